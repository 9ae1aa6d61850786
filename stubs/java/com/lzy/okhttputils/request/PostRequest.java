// Stand-in for the OkHttpUtils library's PostRequest: collects params and sends one POST.
// String params only -> urlencoded form body; any File param -> multipart/form-data (text parts
// plus file parts named by the File's own name); no params -> an empty form body.
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return this;
    }

    public PostRequest params(String key, File file) {
        if (key != null && file != null) {
            fileKeys.add(key);
            files.add(file);
        }
        return this;
    }

    public PostRequest params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        }
        return this;
    }

    RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            String type = URLConnection.guessContentTypeFromName(f.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            multi.addFormDataPart(fileKeys.get(i), f.getName(), RequestBody.create(mediaType, f));
        }
        return multi.build();
    }

    /** Sends the request; see AbsCallback for which thread runs what. */
    public <T> void execute(final AbsCallback<T> callback) {
        final Request request;
        try {
            request = new Request.Builder().url(OkHttpUtils.serverUrl(url)).post(body()).build();
        } catch (final RuntimeException e) {
            OkHttpUtils.runOnMain(() -> callback.onError(false, null, null, e));
            return;
        }
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                OkHttpUtils.runOnMain(() -> callback.onError(false, call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (response.code() >= 400) {
                    response.close();
                    final Exception e = new IOException("HTTP " + response.code() + " " + call.request().url());
                    OkHttpUtils.runOnMain(() -> callback.onError(false, call, response, e));
                    return;
                }
                try {
                    final T result = callback.parseNetworkResponse(response);
                    // isFromCache is always false because this stub neither reads nor writes a
                    // cache, whereas the library's cache modes can answer from a stored response
                    // and pass true.
                    OkHttpUtils.runOnMain(() -> callback.onResponse(false, result, call.request(), response));
                } catch (final Exception e) {
                    OkHttpUtils.runOnMain(() -> callback.onError(false, call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
