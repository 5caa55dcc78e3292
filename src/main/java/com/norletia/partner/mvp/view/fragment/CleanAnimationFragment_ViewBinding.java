/*
 * Binds three views of the CleanAnimationFragment layout to its fields and routes clicks on the
 * back view to onBackClicked. The back view is kept in backButton so that unbind() can remove its
 * listener as well as nulling the fields. unbind() works once and throws IllegalStateException
 * when the target is already cleared.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

public class CleanAnimationFragment_ViewBinding implements Unbinder {
  public CleanAnimationFragment target;

  public View backButton;

  @UiThread
  public CleanAnimationFragment_ViewBinding(final CleanAnimationFragment target, View source) {
    this.target = target;

    target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.kx, "field 'mBgLayout'", ConstraintLayout.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.m2, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mTvCleaning = Utils.findRequiredViewAsType(source, R.id.vv, "field 'mTvCleaning'", TextView.class);
    View view;
    // The quoted text names the target method in the error raised if this view is missing.
    backButton = view = Utils.findRequiredView(source, R.id.il, "method 'onBackClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so rapid taps reach onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanAnimationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgLayout = null;
    target.mLottieAnimationView = null;
    target.mTvCleaning = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
