/*
 * Connects the two buttons of PermissionDescFragment's layout, R.id.vi and R.id.xc, to its
 * onViewClicked through debouncing click listeners, and keeps both views so unbind can detach
 * them.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class PermissionDescFragment_ViewBinding implements Unbinder {
  public PermissionDescFragment target;

  public View negativeView;

  public View positiveView;

  @UiThread
  public PermissionDescFragment_ViewBinding(final PermissionDescFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, so the layout must contain both
    // buttons.
    view = Utils.findRequiredView(source, R.id.vi, "method 'onViewClicked'");
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xc, "method 'onViewClicked'");
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners hold the constructor's target argument, so clearing them, not the
    // field, is what drops those references.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
