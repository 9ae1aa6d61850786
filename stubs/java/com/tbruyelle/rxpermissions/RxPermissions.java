// Stand-in for the RxPermissions library (RxJava 1): answers from the context's
// checkSelfPermission, shows no dialog (permissions are granted beforehand, or in tests).
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        Context app = context.getApplicationContext();
        return new RxPermissions(app != null ? app : context);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Boolean when subscribed: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            for (String p : permissions) {
                if (!isGranted(p)) return Observable.just(false);
            }
            return Observable.just(true);
        });
    }

    /** One Permission per name when subscribed. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> list = new ArrayList<>();
            for (String p : permissions) list.add(new Permission(p, isGranted(p)));
            return Observable.from(list);
        });
    }

    /** For a trigger such as RxView.clicks(view): each event gives one combined Boolean. */
    public Observable.Transformer<Object, Boolean> ensure(final String... permissions) {
        return trigger -> trigger.flatMap(o -> request(permissions));
    }

    /** For a trigger: each event gives one Permission per name. */
    public Observable.Transformer<Object, Permission> ensureEach(final String... permissions) {
        return trigger -> trigger.flatMap(o -> requestEach(permissions));
    }
}
