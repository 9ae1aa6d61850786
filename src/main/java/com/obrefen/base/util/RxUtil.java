/*
 * Thin static helpers over RxPermissions. The String overloads request at once; the View overloads
 * ask again on every click of the view.
 */
package com.obrefen.base.util;

import android.content.Context;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;

public class RxUtil {
    public static Observable<Boolean> requestPermission(String permissions,Context context) {
        // Emits true only when every requested permission is granted.
        return RxPermissions.getInstance(context).request(permissions);
    }

    public static Observable<Boolean> requestPermission(View view,String permissions,Context context) {
        // ensure turns each click into a permission request, so nothing is asked until the view is
        // tapped.
        return RxView.clicks(view).compose(RxPermissions.getInstance(context).ensure(permissions));
    }

    public static Observable<Permission> requestPermission(String[] permissions,Context context) {
        // Emits one Permission per name, each with its own grant state.
        return RxPermissions.getInstance(context).requestEach(permissions);
    }

    public static Observable<Permission> requestPermission(View view,String[] permissions,Context context) {
        return RxView.clicks(view).compose(RxPermissions.getInstance(context).ensureEach(permissions));
    }
}
