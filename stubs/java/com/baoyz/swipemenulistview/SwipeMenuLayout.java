// Stand-in for the SwipeMenuListView library: one row of the list, the adapter's own view with the
// menu buttons to its right; a horizontal offset slides the row left to show them.
package com.baoyz.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuLayout extends ViewGroup {
    private final SwipeMenuListView list;
    private final LinearLayout menuView;
    private View content;
    private SwipeMenu menu;
    private SwipeMenuCreator creator;
    private int position = -1;
    private int offset;

    SwipeMenuLayout(SwipeMenuListView list) {
        super(list.getContext());
        this.list = list;
        menuView = new LinearLayout(list.getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView);
    }

    void setContent(View view) {
        if (view == content) return;
        if (content != null) removeView(content);
        content = view;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        addView(view, 0);
    }

    View getContent() {
        return content;
    }

    void setMenu(SwipeMenu menu, SwipeMenuCreator creator) {
        this.menu = menu;
        this.creator = creator;
        menuView.removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTitleSize());
            button.setGravity(Gravity.CENTER);
            if (item.getBackground() != null) button.setBackground(item.getBackground());
            final int index = i;
            button.setOnClickListener(v -> list.performMenuItemClick(position, index));
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
    }

    SwipeMenu getMenu() {
        return menu;
    }

    SwipeMenuCreator getCreator() {
        return creator;
    }

    /** The adapter position this row shows. */
    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    /** The menu buttons, one child per menu item. */
    public ViewGroup getMenuView() {
        return menuView;
    }

    int menuWidth() {
        int width = 0;
        if (menu != null) for (SwipeMenuItem item : menu.getMenuItems()) width += item.getWidth();
        return width;
    }

    /** How far the row is slid left, 0 (closed) to the menu's width (open). */
    public int getOffset() {
        return Math.max(0, Math.min(offset, menuWidth()));
    }

    /**
     * Unlike the library's row, which the list slides with touch drags and a scroller animation,
     * this stub moves only when setOffset is called, and it jumps there at once.
     */
    void setOffset(int offset) {
        this.offset = offset;
        place(getWidth(), getHeight());
    }

    public boolean isOpen() {
        return menuWidth() > 0 && getOffset() == menuWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            int childWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeight = getChildMeasureSpec(heightMeasureSpec, 0, lp != null ? lp.height : LayoutParams.WRAP_CONTENT);
            content.measure(childWidth, childHeight);
            height = content.getMeasuredHeight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = content.getMeasuredWidth();
        }
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, b - t);
    }

    private void place(int width, int height) {
        int off = getOffset();
        if (content != null) content.layout(-off, 0, width - off, height);
        menuView.layout(width - off, 0, width - off + menuView.getMeasuredWidth(), height);
    }
}
