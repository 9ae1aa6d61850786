// Stand-in for the OkHttpUtils library's AbsCallback: parseNetworkResponse runs on the HTTP
// thread; onResponse / onError are delivered on the Android main looper.
package com.lzy.okhttputils.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Background thread: turns the HTTP response into T. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /** Main looper: the parsed answer of a response with status below 400. */
    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    /**
     * Main looper: a failed call (response is null), an HTTP status of 400 or more, or an
     * exception thrown while parsing. e is never null.
     */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        Log.w("OkHttpUtils", "request failed: " + (call != null ? call.request().url() : "") + " " + e);
    }
}
