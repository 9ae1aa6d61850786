package com.obrefen.makeup.net.util;

import android.app.Activity;
import android.content.Intent;

import com.obrefen.makeup.net.R;

/**
 * Sharing through the system share sheet.
 */
public class ShareSDKUtil {

    /**
     * Opens the share sheet with the app's name and a line recommending it.
     */
    public static void showShare(Activity activity) {
        String appName = activity.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + "：发现了不错的美妆服务，快来看看吧！");
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
