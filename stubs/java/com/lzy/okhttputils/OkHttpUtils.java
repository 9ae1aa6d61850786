// Stand-in for the OkHttpUtils library (com.lzy.okhttputils), written from this app's calls:
// init(...), post(url); POST requests over OkHttp 3, callbacks on the main looper.
package com.lzy.okhttputils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;
    private static Context appContext;

    /** Called once from the Application; keeps the context and builds the shared client. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        getOkHttpClient();
    }

    public static Context getContext() {
        return appContext;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Runs r on the Android main looper. */
    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * With the system property makeup.server set (e.g. http://127.0.0.1:8080/), sends the request
     * to that scheme/host/port and keeps the original path and query; unset, returns url as given.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("makeup.server");
        if (server == null || server.trim().isEmpty()) return url;
        HttpUrl target = HttpUrl.parse(server.trim());
        HttpUrl original = HttpUrl.parse(url);
        if (target == null || original == null) return url;
        return original.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }
}
