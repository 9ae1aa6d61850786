/*
 * Base activity that gives screens a common top bar, RxJava thread switching and list-loading
 * helpers. setContentView inflates the layout and also caches the bar's back, right, title,
 * extra-view container and bar views by fixed ids, so it must run before any bar helper is used.
 * baseClick routes clicks on the back and right images to MBack and onTopBarRightImgClick, which
 * subclasses override. The stopLoad methods end an XListView or MXListView refresh and load, then
 * call UiUtils.endnet, which onDestroy also calls.
 */
package com.obrefen.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.obrefen.base.util.DensityUtils;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.base.wigdet.XListView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MBaseActivity extends FragmentActivity {
    public RelativeLayout topbar;

    /**
     * Used with compose(): upstream work is subscribed on the IO scheduler and results are
     * delivered on the Android main thread, so subscribers may touch views.
     */
    public <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    //设置沉浸式状态栏
    public void applyKitKatTranslucency(int color) {
        // Below API 19 this does nothing. From API 19 on, the status bar is made translucent and a
        // tint of the given color is drawn behind both the status bar and the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            mTintManager.getConfig();
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(true);
            mTintManager.setTintColor(color);
        }
    }

    //沉浸式
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Passing true ORs the translucent-status flag into the window flags, while false clears
        // only that bit and leaves the other flags as they were. The attributes must be set back
        // on the window for the change to apply.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void baseClick(View view) {
        int i = view.getId();
        // Ids that match neither image are ignored.
        if (i == R.id.top_bar_back) {
            MBack();
        } else if (i == R.id.top_bar_right) {
            onTopBarRightImgClick();
        }
    }

    /**
     * Closes the screen by default; subclasses override it to add steps before leaving.
     */
    protected void MBack() {
        finish();
    }

    protected void onTopBarRightImgClick() {
    }

    private ImageView back;
    private ImageView right;
    private TextView title;
    /**
     * Set to this activity in setContentView and null before that.
     */
    public Context context;
    private LinearLayout view_layout;
    /**
     * Right margin for views added to the bar: 16dp converted to pixels once the layout is set.
     */
    private int margin;

    @Override
    protected void onDestroy() {
        // Calls the same UiUtils.endnet that stopLoad uses after a load, before the activity is
        // torn down.
        UiUtils.endnet();
        super.onDestroy();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        context = this;
        // A lookup returns null when the layout lacks that id. addTextView and addImgView check
        // their container, and setTopBarRightImg checks the right image, but the other helpers use
        // their view directly.
        back = (ImageView) findViewById(R.id.top_bar_back);
        right = (ImageView) findViewById(R.id.top_bar_right);
        title = (TextView) findViewById(R.id.top_bar_title);
        view_layout = (LinearLayout) findViewById(R.id.view_layout);
        topbar = (RelativeLayout) findViewById(R.id.topbar);
        margin = DensityUtils.dip2px(context, 16);
    }

    /**
     * 通用xlistView加载停止
     */
    public void stopLoad(XListView xListView) {
        // A null list is skipped, but endnet still runs.
        if (xListView != null) {
            xListView.stopRefresh();
            xListView.stopLoadMore();
        }
        UiUtils.endnet();
    }

    /**
     * 通用xlistView加载停止
     */
    public void stopLoad(MXListView xListView, boolean isEmpty, boolean haveMore) {
        if (xListView != null) {
            xListView.stopRefresh();
            // isEmpty (nothing to show) and haveMore let the list show the right footer state.
            xListView.stopLoadMore(isEmpty, haveMore);
        }
        UiUtils.endnet();
    }

    //标题操作方法
    public TextView addTextView(String text) {
        // Returns null when the layout has no view_layout container.
        if (view_layout == null) {
            return null;
        }

        TextView textView = new TextView(this);
        // The view wraps the text width and fills the bar height. Views are added left to right,
        // each followed by the 16dp margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = margin;
        params.gravity = Gravity.CENTER;
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        textView.setTextColor(getResources().getColor(R.color.title_color));
        textView.setText(text);
        view_layout.addView(textView);
        return textView;
    }

    public ImageView addImgView(int id) {
        if (view_layout == null) {
            return null;
        }

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(id);
        // A fixed 30dp square; the image is scaled down to fit inside it without cropping.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 30), DensityUtils.dip2px(context, 30));
        params.rightMargin = margin;
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view_layout.addView(imageView);

        return imageView;
    }

    public void removeView(View v) {
        view_layout.removeView(v);
    }

    public void removeAll() {
        view_layout.removeAllViews();
    }

    public void showBack() {
        back.setVisibility(View.VISIBLE);
    }

    public void hideBack() {
        back.setVisibility(View.GONE);
    }

    public void setBack(int resId) {
        back.setImageResource(resId);
    }

    public void bar2transparent() {
        topbar.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setBgColor(int color) {
        topbar.setBackgroundColor(color);
    }

    public void setBgColorResource(int id) {
        topbar.setBackgroundResource(id);
    }

    public void setTopBarTitle(String titleStr) {
        title.setText(titleStr);
    }

    public void setTextColor(int color) {
        title.setTextColor(color);
    }

    public void setTopBarRightImg(int resid) {
        if (right != null) {
            right.setImageResource(resid);
            right.setVisibility(View.VISIBLE);
        }
    }

    public void setTopBarRightImg(Bitmap bitmap) {
        if (right != null) {
            right.setImageBitmap(bitmap);
            right.setVisibility(View.VISIBLE);
        }
    }
}
