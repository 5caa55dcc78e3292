/*
 * Binds FloatGuideActivity's Lottie view from the inflated layout into target.lottieGuide and
 * clears it again on unbind.
 */
package com.norletia.partner.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

public class FloatGuideActivity_ViewBinding implements Unbinder {
    public FloatGuideActivity target;

    @UiThread
    public FloatGuideActivity_ViewBinding(FloatGuideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a LottieAnimationView,
        // and names the field in the error message.
        target.lottieGuide = Utils.findRequiredViewAsType(source, R.id.m7, "field 'lottieGuide'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FloatGuideActivity target = this.target;
        // The first unbind sets target to null, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieGuide = null;
    }
}
