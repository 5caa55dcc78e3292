/*
 * Wires the detail fragment's views for ButterKnife: the constructor finds each required view by
 * id, stores it in the fragment's public fields, and sends clicks on the action button and back
 * view to the fragment's onClick through debouncing listeners. unbind undoes this by clearing the
 * fields and the listeners, and may run only once.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class WifiDetailFragment_ViewBinding implements Unbinder {
  public WifiDetailFragment target;

  /**
   * Kept only so unbind can detach the action button's click listener.
   */
  public View viewTvButton;

  /**
   * Kept only so unbind can detach the back view's click listener.
   */
  public View viewBack;

  @UiThread
  public WifiDetailFragment_ViewBinding(final WifiDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.lk, "field 'mLlContainer'", LinearLayout.class);
    // The action button is looked up once and used both as the mTvButton field and as a click
    // source; the description string appears in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.vh, "field 'mTvButton' and method 'onClick'");
    target.mTvButton = Utils.castView(view, R.id.vh, "field 'mTvButton'", TextView.class);
    viewTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlTitleTop = Utils.findRequiredViewAsType(source, R.id.qu, "field 'mRlTitleTop'", RelativeLayout.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.t4, "field 'mStatusBarView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.yv, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.il, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiDetailFragment target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.mTvButton = null;
    target.mRlTitleTop = null;
    target.mStatusBarView = null;
    target.mTvTitle = null;

    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
