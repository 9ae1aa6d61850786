/*
 * Gathers the app's small UI helpers: toasts, a single shared progress dialog for network waits,
 * Glide image loading (plain, with placeholder, round or without animation), the two-button
 * dialog, dp conversion, refresh control and a two-decimal price filter. The progress dialog lives
 * in one static field, so startnet and endnet act on whatever dialog was shown last, from any
 * screen.
 */
package com.obrefen.base.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.obrefen.base.wigdet.GeneralDialog;

import java.io.File;

/**
 * Toasts, the network progress indicator, image loading and small view helpers.
 */
public class UiUtils {

    /**
     * Static, so it holds the dialog and its context until endnet runs; a dialog left open is only
     * dismissed by a later startnet or endnet.
     */
    private static ProgressDialog progress;

    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNetErr(Context context) {
        shortToast(context, "网络错误，请稍后重试");
    }

    public static void startnet(Context context) {
        startnet(context, "加载中...");
    }

    /**
     * Shows the progress indicator with a message; one at a time, ended by endnet.
     */
    public static void startnet(Context context, String msg) {
        // Closes any dialog still open first, so two calls never stack two dialogs.
        endnet();
        try {
            // Indeterminate and cancelable, so the user may close it with back while progress
            // still points at it. If showing throws, progress is left null.
            progress = ProgressDialog.show(context, null, msg, true, true);
        } catch (RuntimeException e) {
            progress = null;
        }
    }

    public static void endnet() {
        if (progress != null) {
            try {
                progress.dismiss();
            } catch (RuntimeException ignored) {
            }
            progress = null;
        }
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadImage(Context context, File file, ImageView view) {
        Glide.with(context).load(file).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /**
     * shape "circle" shows the picture round; any other value shows it as it is.
     */
    public static void loadImage(Context context, String url, final ImageView view, String shape) {
        if (!"circle".equals(shape)) {
            loadImage(context, url, view);
            return;
        }
        // The bitmap is center-cropped, then wrapped in a circular drawable instead of being shown
        // directly.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                round.setCircular(true);
                view.setImageDrawable(round);
            }
        });
    }

    public static void loadImageDontAnimate(Context context, String url, ImageView view) {
        Glide.with(context).load(url).dontAnimate().into(view);
    }

    public static void ShowGeneralDialog(Context context, String msg, GeneralDialog.OnCancelListener cancel,
                                         GeneralDialog.OnConfirmListener confirm) {
        new GeneralDialog.Builder(context)
                .setMsg(msg)
                .setCancelButton("取消", cancel)
                .setConfrimButton("确定", confirm)
                .show();
    }

    public static int dip2px(Context context, int dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static void StartSwipeRefresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
    }

    public static void StopSwipeRefresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(false);
    }

    /**
     * Keeps a price to two decimals: extra digits after the point are dropped as they are typed.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first point counts. For "12.345" the point is at 2 and 6 - 2 - 1 = 3
                // digits follow, so 5 to 6 is deleted, leaving "12.34"; the delete fires this
                // method again, which then finds two digits and stops, so there is no loop.
                int point = s.toString().indexOf('.');
                if (point >= 0 && s.length() - point - 1 > 2) {
                    s.delete(point + 3, s.length());
                }
            }
        });
    }
}
