/*
 * A guide page that plays a looping Lottie animation when shown and closes when a click reaches
 * onClick. lottieGuide is assigned by FloatGuideActivity_ViewBinding and must be set before onShow
 * uses it. FloatPermissionDialogActivity starts this page shortly after it opens the
 * overlay-permission page.
 */
package com.norletia.partner.mvp.view.activity;

import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;

import java.util.List;

public class FloatGuideActivity extends BaseMvpActivity {
    public LottieAnimationView lottieGuide;

    @Override
    public void initPresenters(List<BasePresenter> list) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.b5;
    }

    @Override
    public void onShow() {
        lottieGuide.useHardwareAcceleration(true);
        lottieGuide.playAnimation();
        lottieGuide.loop(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Closes the guide no matter which view v was clicked.
     */
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        finish();
    }
}
