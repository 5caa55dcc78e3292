package com.norletia.partner;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

/**
 * The app as the tests start it. Robolectric creates a new application for every test in one
 * process, while LeakCanary may be installed once per process: forget the previous test's install.
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        super.onCreate();
    }
}
