// Stand-in for com.money.common.app.BaseApplication (money-common SDK): routes activity lifecycle callbacks to overridable *Inner hooks.
package com.money.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchActivityCreatedInner(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                dispatchActivityStartedInner(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                dispatchActivityResumedInner(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                dispatchActivityPausedInner(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                dispatchActivityStoppedInner(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                dispatchActivitySaveInstanceStateInner(activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchActivityDestroyedInner(activity);
            }
        });
    }

    // Hooks for subclasses; the base class itself keeps no per-activity state.
    public void dispatchActivityCreatedInner(Activity activity, Bundle savedInstanceState) {
    }

    public void dispatchActivityStartedInner(Activity activity) {
    }

    public void dispatchActivityResumedInner(Activity activity) {
    }

    public void dispatchActivityPausedInner(Activity activity) {
    }

    public void dispatchActivityStoppedInner(Activity activity) {
    }

    public void dispatchActivitySaveInstanceStateInner(Activity activity, Bundle outState) {
    }

    public void dispatchActivityDestroyedInner(Activity activity) {
    }
}
