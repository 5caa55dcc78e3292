/*
 * Binds the views of the ArpCheckFragment layout to its public fields on construction, and nulls
 * them in unbind(). After unbind() the binding no longer refers to the fragment, and a second call
 * throws IllegalStateException.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

public class ArpCheckFragment_ViewBinding implements Unbinder {
  public ArpCheckFragment target;

  @UiThread
  public ArpCheckFragment_ViewBinding(ArpCheckFragment target, View source) {
    this.target = target;

    target.tvDevNumber = Utils.findRequiredViewAsType(source, R.id.wf, "field 'tvDevNumber'", TextView.class);
    target.rvDev = Utils.findRequiredViewAsType(source, R.id.r7, "field 'rvDev'", RecyclerView.class);
    target.mLottie = Utils.findRequiredViewAsType(source, R.id.ly, "field 'mLottie'", LottieAnimationView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.yv, "field 'mTvTitle'", TextView.class);
    // Bound as an uncast View. ArpCheckFragment only changes its visibility.
    target.mIncludeWifiCloseView = Utils.findRequiredView(source, R.id.hu, "field 'mIncludeWifiCloseView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArpCheckFragment target = this.target;
    // This check runs before any field is touched, so a repeated unbind() changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevNumber = null;
    target.rvDev = null;
    target.mLottie = null;
    target.mTvTitle = null;
    target.mIncludeWifiCloseView = null;
  }
}
