/*
 * Draws thirty entries in equal vertical cells and maps each touch's y to a cell index; choose
 * holds the highlighted index, -1 while no finger is down. Down and move events report only when
 * the index changes, while up and cancel reset choose, hide the show view and call onTouchUp; both
 * paths redraw.
 */
package com.obrefen.makeup.net.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A–Z side index of the city list, with the header entries (定位, 最近, 热门, 全部) on top.
 * Touching or sliding over it reports the letter under the finger and shows it in the show view;
 * lifting the finger hides that view again.
 */
public class MyLetterListView extends View {

    private static final String[] LETTERS = {"定位", "最近", "热门", "全部",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);

        void onTouchUp();
    }

    private OnTouchingLetterChangedListener listener;
    private TextView showView;
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled pixels, so the labels follow the user's font size setting.
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setShowView(TextView showView) {
        this.showView = showView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each entry gets an equal share of the height; e.g. at 600 px a cell is 20 px.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#E8457C") : Color.parseColor("#666666"));
            // Half the text size is added so the baseline sits below the cell's middle and the
            // text appears centered; e.g. entry 2 with 20 px cells and 33 px text draws at 40 + 10
            // + 16.5 = 66.5.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same mapping as drawing: y 65 on a 600 px view gives 65 / 600 × 30 = 3.25, truncated to
        // 3, 全部. Truncation toward zero maps a y slightly above the top to 0; larger out-of-range
        // values are filtered below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moves inside one cell do nothing, so the listener fires once per entry crossed.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (showView != null) {
                        showView.setText(LETTERS[index]);
                        showView.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for the down event keeps the later move and up events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (showView != null) {
                    showView.setVisibility(GONE);
                }
                if (listener != null) {
                    listener.onTouchUp();
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
