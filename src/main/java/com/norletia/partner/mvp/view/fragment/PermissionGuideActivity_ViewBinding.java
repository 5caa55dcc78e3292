/*
 * Fills PermissionGuideActivity's view fields from its layout and sends clicks on the close icon
 * and the help view to onViewClicked, which finishes the activity. Every lookup is required, so a
 * missing id or a view of the wrong type fails during binding. unbind reverses this by clearing
 * the activity's fields and both click listeners, and it may run only once.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

public class PermissionGuideActivity_ViewBinding implements Unbinder {
  public PermissionGuideActivity target;

  public View closeView;

  public View helpView;

  @UiThread
  public PermissionGuideActivity_ViewBinding(final PermissionGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.j2, "field 'ivClose' and method 'onViewClicked'");
    // castView checks that the view found for R.id.j2 is an ImageView before it is stored in
    // ivClose.
    target.ivClose = Utils.castView(view, R.id.j2, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlGuideContent = Utils.findRequiredViewAsType(source, R.id.py, "field 'rlGuideContent'", RelativeLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.t4, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.zz, "field 'viewHelp' and method 'onViewClicked'");
    target.viewHelp = view;
    // This view is both the viewHelp field and a click target, so it is also kept in helpView for
    // unbind.
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lottieSz = Utils.findRequiredViewAsType(source, R.id.mn, "field 'lottieSz'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared at once while the activity's fields are still
    // reached through it.
    PermissionGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rlGuideContent = null;
    target.statusBarView = null;
    target.viewHelp = null;
    target.lottieSz = null;

    // The listeners capture the constructor's target argument, so removing them is what lets the
    // views drop the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
