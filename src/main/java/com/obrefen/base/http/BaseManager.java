package com.obrefen.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on UrlConfig.IP. Answers are parsed with Gson and delivered on the
 * main thread. The system property "makeup.server" (for example http://127.0.0.1:8080/), when
 * set, sends every request to that server, keeping path and query.
 */
public class BaseManager {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");
    private static Retrofit retrofit;

    public static synchronized <S> S create(Context context, Class<S> service) {
        if (retrofit == null) {
            final Handler main = new Handler(Looper.getMainLooper());
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            return chain.proceed(request.newBuilder().url(server(request.url())).build());
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConfig.IP)
                    .client(client)
                    // dates in the form the app sends them (begintime, endtime)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create()))
                    .callbackExecutor(main::post)
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * The url itself, or the same path and query on the "makeup.server" server when it is set.
     */
    public static HttpUrl server(HttpUrl url) {
        String server = System.getProperty("makeup.server");
        HttpUrl to = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        return to == null ? url : url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    /**
     * A text part; a null value (a field the form has not filled) is sent empty.
     */
    public static RequestBody createBody(String value) {
        return RequestBody.create(TEXT, value == null ? "" : value);
    }

    public static RequestBody createBody(File file) {
        return RequestBody.create(FILE, file);
    }

    /**
     * A @PartMap key that makes the part a file part: name="field"; filename="fileName".
     */
    public static String getFileKey(String field, String fileName) {
        return String.format(Http.fileKey, field, fileName);
    }
}
