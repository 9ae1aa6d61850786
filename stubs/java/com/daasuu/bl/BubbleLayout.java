// Stand-in for the BubbleLayout library: a FrameLayout that draws a speech-bubble background
// (rounded box with a small arrow on its top edge, near the left) behind its children.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final float arrowHeight;
    private final float arrowWidth;
    private final float arrowLeft;
    private final float radius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes and colour are fixed, and no bubble attributes are read from attrs, unlike the
        // library, which takes arrow size, position and direction, corner radius and colour from
        // XML.
        float density = context.getResources().getDisplayMetrics().density;
        arrowHeight = 6 * density;
        arrowWidth = 12 * density;
        arrowLeft = 16 * density;
        radius = 4 * density;
        paint.setColor(Color.rgb(0xF1, 0xF1, 0xF1));
        paint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
        // room for the arrow above the children
        setPadding(getPaddingLeft(), getPaddingTop() + (int) arrowHeight, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        box.set(0, arrowHeight, w, h);
        path.reset();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        path.moveTo(arrowLeft, arrowHeight);
        path.lineTo(arrowLeft + arrowWidth / 2, 0);
        path.lineTo(arrowLeft + arrowWidth, arrowHeight);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
