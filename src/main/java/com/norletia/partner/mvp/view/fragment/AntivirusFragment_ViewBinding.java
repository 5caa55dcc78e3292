/*
 * Binds the views of an AntivirusFragment layout to the fragment's public fields, and clears them
 * again later. The constructor looks up each required view under source by resource id, casts it
 * to the given type where one is passed, and writes it straight into the target's field. unbind()
 * nulls those same fields and drops its own target reference, so it works only once: a second call
 * finds target null and throws IllegalStateException.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

public class AntivirusFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as cleared.
   */
  public AntivirusFragment target;

  @UiThread
  public AntivirusFragment_ViewBinding(AntivirusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null when the id is missing or the view
    // has another type. The quoted text names the field in that error.
    target.tvVirusNum = Utils.findRequiredViewAsType(source, R.id.v6, "field 'tvVirusNum'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.v3, "field 'tvProgress'", TextView.class);
    target.tvScanningTips = Utils.findRequiredViewAsType(source, R.id.v5, "field 'tvScanningTips'", TextView.class);
    target.tvScanResult = Utils.findRequiredViewAsType(source, R.id.v4, "field 'tvScanResult'", TextView.class);
    target.ivVirusAlert = Utils.findRequiredViewAsType(source, R.id.i_, "field 'ivVirusAlert'", ImageView.class);
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.dq, "field 'ctlContainer'", ViewGroup.class);
    target.lavAnim = Utils.findRequiredViewAsType(source, R.id.kv, "field 'lavAnim'", LottieAnimationView.class);
    // Uses findRequiredView without a type, so this field receives an uncast View.
    target.ivAntivirusBack = Utils.findRequiredView(source, R.id.i6, "field 'ivAntivirusBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AntivirusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVirusNum = null;
    target.tvProgress = null;
    target.tvScanningTips = null;
    target.tvScanResult = null;
    target.ivVirusAlert = null;
    target.ctlContainer = null;
    target.lavAnim = null;
    target.ivAntivirusBack = null;
  }
}
