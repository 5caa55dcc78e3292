/*
 * Full-screen guide screen that plays a looping Lottie animation and closes itself on either
 * handled click. onCreate inflates the layout, binds its views through ButterKnife, fits the
 * status-bar placeholder with ImmersionBar and starts the animation; onDestroy stops it.
 */
package com.norletia.partner.mvp.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import com.gyf.barlibrary.ImmersionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.money.common.app.BaseActivity;
import com.wifi5G.companion.R;

public class PermissionGuideActivity extends BaseActivity implements View.OnClickListener {
    public ImageView ivClose;
    public RelativeLayout rlGuideContent;
    public View statusBarView;
    public View viewHelp;
    public LottieAnimationView lottieSz;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc);
        // Must come before adjustStatusBar and the lottieSz calls, since those fields are null
        // until the binding fills them.
        ButterKnife.bind(this);
        adjustStatusBar();
        ImmersionBar.with(this).init();
        // The animation JSON and the images it refers to both load from the app's assets, the
        // images from the guide_sz folder.
        lottieSz.setImageAssetsFolder("guide_sz");
        lottieSz.setAnimation("guide_sz.json");
        lottieSz.setRepeatMode(LottieDrawable.RESTART);
        // With RESTART and INFINITE the animation replays from its first frame until
        // cancelAnimation runs in onDestroy.
        lottieSz.setRepeatCount(LottieDrawable.INFINITE);
        lottieSz.playAnimation();
    }

    @Override
    public void onDestroy() {
        lottieSz.cancelAnimation();
        super.onDestroy();
    }

    @RequiresApi(api = 23)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the placeholder to ImmersionBar again after a configuration change.
        adjustStatusBar();
    }

    public final void adjustStatusBar() {
        // statusBarView is null before binding, and the call is skipped in that case.
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(PermissionGuideActivity.this, new View[]{statusBarView});
        }
    }
}
