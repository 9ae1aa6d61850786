/*
 * Callback that receives a loaded result as an untyped object.
 */
package com.melroza.circledemo.mvp.modle;

public interface IDataRequestListener {
    void loadSuccess(Object object);
}
