/*
 * Application subclass whose start-up runs the base class setup and then initialises the Sugar ORM
 * context with this application. It also holds a lifecycle callback object that writes a debug log
 * line for activity transitions.
 */
package com.obrefen.makeup.net.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.orm.SugarContext;
import com.obrefen.base.MApplication;

public class ClientApplication extends MApplication {

    /**
     * Log tag shared by every line the lifecycle callbacks write.
     */
    private static final String TAG="test";

    /**
     * Each callback except save-instance-state logs the activity's fully qualified class name
     * joined to the event name, such as "com.example.MainActivity-onActivityResumed".
     */
    private ActivityLifecycleCallbacks activityLifecycleCallbacks = new  ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStopped(Activity activity) {
            Log.d(TAG, activity.getClass().getName()+"-onActivityStopped");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.d(TAG, activity.getClass().getName()+"-onActivityStarted");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.d(TAG, activity.getClass().getName()+"-onActivityResumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.d(TAG, activity.getClass().getName()+"-onActivityPaused");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.d(TAG, activity.getClass().getName()+"-onActivityDestroyed");
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

            Log.d(TAG, activity.getClass().getName()+"-onActivityCreated");
        }
    };

    public void onCreate() {
        super.onCreate();
        // SugarContext.init runs after super.onCreate, so the base application setup is finished
        // before the ORM is set up.
        SugarContext.init(this);
    }

    /** 程序终止的时候执行 */
    public void onTerminate() {
        super.onTerminate();

    }
}
