package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.app.ActionBarDrawerToggle.s.b;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

/**
 * Binds the fragment's view fields by id. unbind nulls them, which is why the fragment null-checks
 * views in late callbacks.
 */
public class PhoneAccelerationFragment_ViewBinding implements Unbinder {
  public PhoneAccelerationFragment target;

  @UiThread
  public PhoneAccelerationFragment_ViewBinding(PhoneAccelerationFragment target, View source) {
    this.target = target;

    // statusBarView is a plain View field, so no target class is passed here.
    target.statusBarView = b.a(source, R.id.t4, "field 'statusBarView'");
    target.tvTitle = b.b(source, R.id.yv, "field 'tvTitle'", TextView.class);
    target.tvUsePercent = b.b(source, R.id.z3, "field 'tvUsePercent'", TextView.class);
    target.lottieRocket = b.b(source, R.id.md, "field 'lottieRocket'", LottieAnimationView.class);
    target.lottieHelp = b.b(source, R.id.m8, "field 'lottieHelp'", LottieAnimationView.class);
    target.rlBanner = b.b(source, R.id.pf, "field 'rlBanner'", RelativeLayout.class);
    target.rlContainer = b.b(source, R.id.pq, "field 'rlContainer'", RelativeLayout.class);
    target.tvPhoneCooling = b.b(source, R.id.xo, "field 'tvPhoneCooling'", TextView.class);
    target.rlBottom = b.b(source, R.id.pk, "field 'rlBottom'", RelativeLayout.class);
    target.rlMemoryInfo = b.b(source, R.id.q8, "field 'rlMemoryInfo'", RelativeLayout.class);
    target.mCleanProgress = b.b(source, R.id.cs, "field 'mCleanProgress'", ProgressBar.class);
    target.mTvScanTips = b.b(source, R.id.y_, "field 'mTvScanTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAccelerationFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a failure below still leaves this
    // binding unusable.
    this.target = null;

    target.statusBarView = null;
    target.tvTitle = null;
    target.tvUsePercent = null;
    target.lottieRocket = null;
    target.lottieHelp = null;
    target.rlBanner = null;
    target.rlContainer = null;
    target.tvPhoneCooling = null;
    target.rlBottom = null;
    target.rlMemoryInfo = null;
    target.mCleanProgress = null;
    target.mTvScanTips = null;
  }
}
