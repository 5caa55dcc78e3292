/*
 * A lifecycle observer contract for a presenter. Once it is registered with a Lifecycle, the
 * annotations make onResume run on ON_RESUME and onDestroy run on ON_DESTROY, so the host does not
 * have to forward these calls itself.
 */
package com.norletia.partner.mvp.contract;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

public interface ICleanResultAdContract$Presenter extends LifecycleObserver {
    //--------------------------------------Lifecycle开始---------------------------------

    /**
     * 恢复阶段
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    /**
     * 销毁阶段
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

    //--------------------------------------Lifecycle结束---------------------------------
}
