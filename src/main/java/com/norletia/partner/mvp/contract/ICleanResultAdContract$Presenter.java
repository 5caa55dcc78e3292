package com.norletia.partner.mvp.contract;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.ActionBarDrawerToggle.c.c;
import android.support.v7.app.ActionBarDrawerToggle.c.k;

/**
 * Each callback is tagged with its Lifecycle event: onResume with ON_RESUME, onDestroy with
 * ON_DESTROY.
 */
public interface ICleanResultAdContract$Presenter extends c {
    //--------------------------------------Lifecycle开始---------------------------------

    /**
     * 恢复阶段
     */
    @k(Lifecycle.Event.ON_RESUME)
    void onResume();

    /**
     * 销毁阶段
     */
    @k(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

    //--------------------------------------Lifecycle结束---------------------------------
}
