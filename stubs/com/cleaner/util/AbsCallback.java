// Stand-in for the native cleaning library's com.cleaner.util.AbsCallback: an ICallback whose methods all default to doing nothing.
package com.cleaner.util;

import java.util.List;

public abstract class AbsCallback implements ICallback {

    @Override
    public void onInit(int status) {
    }

    @Override
    public void result(double size) {
    }

    @Override
    public void result(List<AppJunkPackageSets> list) {
    }

    @Override
    public void result2(List<AppFileItem> list) {
    }

    @Override
    public void scan(String name, double size, float percent) {
    }
}
