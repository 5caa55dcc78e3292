/*
 * Fills NotificationPermissionDialogFragment's fields from the dialog's root view and sends clicks
 * on the cancel and positive views to onViewClicked, which gets the clicked view so it can tell
 * the two apart. unbind nulls the four fields, removes both listeners and drops the target, and
 * calling it twice throws.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class NotificationPermissionDialogFragment_ViewBinding implements Unbinder {
  public NotificationPermissionDialogFragment target;

  /**
   * The clickable views are kept here because unbind clears the fragment's fields before it
   * detaches the listeners.
   */
  public View cancelClickView;

  public View positiveClickView;

  @UiThread
  public NotificationPermissionDialogFragment_ViewBinding(
      NotificationPermissionDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vi, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.vi, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked, so repeated
    // taps in quick succession are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.xp, "field 'tvPositive' and method 'onViewClicked'");
    target.tvPositive = Utils.castView(view, R.id.xp, "field 'tvPositive'", TextView.class);
    positiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.llTv = Utils.findRequiredViewAsType(source, R.id.lq, "field 'llTv'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.yv, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationPermissionDialogFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvPositive = null;
    target.llTv = null;
    target.tvTitle = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    positiveClickView.setOnClickListener(null);
    positiveClickView = null;
  }
}
