// Stand-in for the SwipeMenuListView library: a ListView whose rows slide left when swiped to show
// the menu that the SwipeMenuCreator fills; a tap on a menu button (or performMenuItemClick in
// code) reports (position, menu, index) to the OnMenuItemClickListener, and the menu closes
// unless the listener returns true.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** @return true to keep the menu open */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int openPosition = -1;
    private final int touchSlop;
    private float downX, downY;
    private SwipeMenuLayout touchRow;
    private int startOffset;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = -1;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * The menu item click of row position: the path a tap on an opened menu's button takes.
     * Calls the listener, then closes the menu unless the listener returned true.
     */
    public boolean performMenuItemClick(int position, int index) {
        SwipeMenuLayout row = visibleRow(position);
        SwipeMenu menu = row != null && row.getMenu() != null ? row.getMenu() : buildMenu();
        if (index < 0 || index >= menu.getMenuItems().size()) {
            throw new IndexOutOfBoundsException("menu item " + index + " of " + menu.getMenuItems().size());
        }
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(position, menu, index);
        if (!keepOpen) closeMenu();
        return keepOpen;
    }

    /** Opens the menu of row position (as a finished swipe does); other rows close. */
    public void openMenu(int position) {
        closeMenu();
        openPosition = position;
        SwipeMenuLayout row = visibleRow(position);
        // The row jumps straight to fully open here, and closeMenu snaps rows shut the same way,
        // unlike the library, which scrolls rows open and closed with an animation.
        if (row != null) row.setOffset(Integer.MAX_VALUE);
    }

    public void closeMenu() {
        openPosition = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeMenuLayout) ((SwipeMenuLayout) child).setOffset(0);
        }
    }

    /** The adapter position whose menu is open, or -1. */
    public int getOpenPosition() {
        return openPosition;
    }

    private SwipeMenu buildMenu() {
        SwipeMenu menu = new SwipeMenu(getContext());
        if (menuCreator != null) menuCreator.create(menu);
        return menu;
    }

    private SwipeMenuLayout visibleRow(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeMenuLayout && ((SwipeMenuLayout) child).getPosition() == position) {
                return (SwipeMenuLayout) child;
            }
        }
        return null;
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int p = pointToPosition((int) x, (int) y);
        if (p == INVALID_POSITION) return null;
        View child = getChildAt(p - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchRow = rowAt(downX, downY);
                if (openPosition != -1 && (touchRow == null || touchRow.getPosition() != openPosition)) closeMenu();
                startOffset = touchRow != null ? touchRow.getOffset() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    // Only leftward drags move the row, because the offset is clamped at 0; the
                    // library can also be set to swipe rows to the right.
                    touchRow.setOffset(Math.max(0, startOffset + (int) (downX - ev.getX())));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Only the drag distance decides here, so the menu opens once the row is past
                    // half the menu width; the library also opens it after a quick fling, which
                    // this stub does not detect.
                    if (touchRow.getOffset() > touchRow.menuWidth() / 2) {
                        openMenu(touchRow.getPosition());
                    } else {
                        touchRow.setOffset(0);
                        if (openPosition == touchRow.getPosition()) openPosition = -1;
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startSwipe(MotionEvent ev) {
        if (swiping) return true;
        if (touchRow == null || touchRow.menuWidth() == 0) return false;
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return false;
    }

    /** Wraps each row of the caller's adapter in a SwipeMenuLayout. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = inner.getView(position, row != null ? row.getContent() : null, parent);
            if (row == null) row = new SwipeMenuLayout(SwipeMenuListView.this);
            row.setContent(content);
            if (row.getMenu() == null || row.getCreator() != menuCreator) row.setMenu(buildMenu(), menuCreator);
            row.setPosition(position);
            row.setOffset(position == openPosition ? Integer.MAX_VALUE : 0);
            return row;
        }

        @Override public ListAdapter getWrappedAdapter() { return inner; }
        @Override public boolean areAllItemsEnabled() { return inner.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return inner.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { inner.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { inner.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return inner.getCount(); }
        @Override public Object getItem(int position) { return inner.getItem(position); }
        @Override public long getItemId(int position) { return inner.getItemId(position); }
        @Override public boolean hasStableIds() { return inner.hasStableIds(); }
        @Override public int getItemViewType(int position) { return inner.getItemViewType(position); }
        @Override public int getViewTypeCount() { return inner.getViewTypeCount(); }
        @Override public boolean isEmpty() { return inner.isEmpty(); }
    }
}
