/*
 * Binds the scan fragment's twelve view fields to their views in the inflated layout, and clears
 * them again on unbind. The constructor looks up each id in source and assigns it to the matching
 * field of target. The lookup helpers are given the field name, so a missing or wrongly typed view
 * fails at bind time. unbind sets target's view fields back to null, which the fragment's null
 * checks on rlBanner and lottieRocket rely on.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

public class PhoneAccelerationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, then null.
   */
  public PhoneAccelerationFragment target;

  @UiThread
  public PhoneAccelerationFragment_ViewBinding(PhoneAccelerationFragment target, View source) {
    this.target = target;

    // Looked up as a plain View without a type check, because setStatusBarColor only sets its
    // background.
    target.statusBarView = Utils.findRequiredView(source, R.id.t4, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.yv, "field 'tvTitle'", TextView.class);
    target.tvUsePercent = Utils.findRequiredViewAsType(source, R.id.z3, "field 'tvUsePercent'", TextView.class);
    target.lottieRocket = Utils.findRequiredViewAsType(source, R.id.md, "field 'lottieRocket'", LottieAnimationView.class);
    target.lottieHelp = Utils.findRequiredViewAsType(source, R.id.m8, "field 'lottieHelp'", LottieAnimationView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.pf, "field 'rlBanner'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.pq, "field 'rlContainer'", RelativeLayout.class);
    target.tvPhoneCooling = Utils.findRequiredViewAsType(source, R.id.xo, "field 'tvPhoneCooling'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.pk, "field 'rlBottom'", RelativeLayout.class);
    target.rlMemoryInfo = Utils.findRequiredViewAsType(source, R.id.q8, "field 'rlMemoryInfo'", RelativeLayout.class);
    target.mCleanProgress = Utils.findRequiredViewAsType(source, R.id.cs, "field 'mCleanProgress'", ProgressBar.class);
    target.mTvScanTips = Utils.findRequiredViewAsType(source, R.id.y_, "field 'mTvScanTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAccelerationFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated unbind call is caught by the check
    // above.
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
