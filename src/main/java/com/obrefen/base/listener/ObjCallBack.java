/*
 * Converts an HTTP response body into an instance of the class given as the subclass's type
 * argument: the constructor finds that class once, and each parse hands the body text and the
 * class to GsonHelper.
 */
package com.obrefen.base.listener;

import com.lzy.okhttputils.callback.AbsCallback;
import com.obrefen.base.util.GsonHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class ObjCallBack<T> extends AbsCallback<T> {
    // Concrete class resolved from the subclass's generic type argument
    private Class<T> actCls;

    public ObjCallBack() {
        Type type = getClass().getGenericSuperclass();
        // The cast only holds when the runtime class directly extends ObjCallBack with a concrete
        // class as its argument, e.g. new ObjCallBack<ImgListResult>(){}.
        ParameterizedType p = (ParameterizedType) type;
        actCls = (Class<T>) p.getActualTypeArguments()[0];
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        return GsonHelper.fromJson(response.body().string(),actCls);
    }
}
