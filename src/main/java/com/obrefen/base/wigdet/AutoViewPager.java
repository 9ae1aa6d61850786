/*
 * Shows a row of image urls as swipeable pages and moves to the next page every four seconds
 * through a Runnable on the main looper that re-posts itself while switching is on and there are
 * at least two urls. Pages are ImageViews filled by a caller-supplied ImageLoader and report
 * clicks by position. Touches on the banner turn off a linked SwipeRefreshLayout until the finger
 * lifts, and the timer stops on closeSwitch or when the view is detached.
 */
package com.obrefen.base.wigdet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A banner: one page per image url, switched every few seconds until closeSwitch().
 */
public class AutoViewPager extends FrameLayout {

    public interface ImageLoader {
        void loadImg(Context context, String url, ImageView imageView, String placeholder);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final long SWITCH_MS = 4000;
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] urls = new String[0];
    private ImageLoader imageLoader;
    private OnItemClickListener onItemClickListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean switching;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (switching && urls.length > 1) {
                // Wraps around: with three urls, page 2 goes to (2 + 1) % 3 = 0. With one url or
                // after closeSwitch it does not re-post, so the loop ends.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.length);
                handler.postDelayed(this, SWITCH_MS);
            }
        }
    };

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // With no loader yet the page stays blank; setImageLoader refreshes the adapter so
                // such pages are rebuilt.
                if (imageLoader != null) {
                    imageLoader.loadImg(container.getContext(), urls[position], image, null);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Every page is treated as gone on notifyDataSetChanged, so new urls or a new
                // loader rebuild all pages rather than keeping old images.
                return POSITION_NONE;
            }
        });
    }

    public void setImageUrls(String[] imageUrls) {
        urls = imageUrls == null ? new String[0] : imageUrls;
        pager.getAdapter().notifyDataSetChanged();
        // The pending callback is removed before posting a new one; otherwise each call would add
        // another loop and the pages would switch faster.
        closeSwitch();
        switching = true;
        handler.postDelayed(next, SWITCH_MS);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * The refresh layout is held off while the banner is dragged.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        swipeRefreshLayout = layout;
    }

    public void closeSwitch() {
        switching = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeRefreshLayout != null) {
            int action = ev.getActionMasked();
            // Disabled on down and move, enabled again only on up or cancel, so a drag across the
            // banner is not taken as a pull to refresh.
            swipeRefreshLayout.setEnabled(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting loop so the handler no longer runs it after the view is gone.
        closeSwitch();
        super.onDetachedFromWindow();
    }
}
