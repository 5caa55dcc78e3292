/*
 * Fills VideoCleanFragment's view fields and attaches one debounced listener to three views: the
 * back icon, a permission request view and a permission close view. The binding keeps its own
 * references to those three, because only the back icon is also a fragment field. unbind clears
 * the fields, then detaches and drops the three references, and a second call throws.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

/**
 * Binds VideoCleanFragment's views. Back, the permission request and the permission close view
 * all go to click, which tells them apart by id.
 */
public class VideoCleanFragment_ViewBinding implements Unbinder {
  public VideoCleanFragment target;

  /**
   * The same view object as target.ivBack, kept separately because unbind nulls the field before
   * it detaches listeners.
   */
  public View backView;

  /**
   * The views with ids oy and hm have no fragment field, so these references are the only way
   * unbind reaches them.
   */
  public View permissionRequestView;

  public View permissionCloseView;

  @UiThread
  public VideoCleanFragment_ViewBinding(final VideoCleanFragment target, View source) {
    this.target = target;

    View view;
    // p0 is the tapped view. All three views share this listener, and DebouncingOnClickListener's
    // enabled flag is shared too.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    };
    // findRequiredView plus castView is used because il is both a field and a click target. The
    // description names both uses, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.il, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.il, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(click);
    target.rlTopBanner = Utils.findRequiredViewAsType(source, R.id.pf, "field 'rlTopBanner'", RelativeLayout.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.v9, "field 'tvTotalSize'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.v_, "field 'tvUnit'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.y9, "field 'tvScan'", TextView.class);
    target.tvSelectedSize = Utils.findRequiredViewAsType(source, R.id.vm, "field 'tvSelectedSize'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.pk, "field 'rlBottom'", RelativeLayout.class);
    target.cleanProgress = Utils.findRequiredViewAsType(source, R.id.cs, "field 'cleanProgress'", ProgressBar.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.vp, "field 'tvClean'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.pq, "field 'container'", RelativeLayout.class);
    target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.qh, "field 'rlPermissionLayout'", RelativeLayout.class);
    target.tvReadAndWrite = Utils.findRequiredViewAsType(source, R.id.xs, "field 'tvReadAndWrite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oy, "method 'click'");
    permissionRequestView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.hm, "method 'click'");
    permissionCloseView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCleanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing fields first works because listener removal below goes through the binding's own
    // references, not the fragment's fields.
    target.ivBack = null;
    target.rlTopBanner = null;
    target.tvTotalSize = null;
    target.tvUnit = null;
    target.tvScan = null;
    target.tvSelectedSize = null;
    target.rlBottom = null;
    target.cleanProgress = null;
    target.tvClean = null;
    target.container = null;
    target.rlPermissionLayout = null;
    target.tvReadAndWrite = null;

    backView.setOnClickListener(null);
    backView = null;
    permissionRequestView.setOnClickListener(null);
    permissionRequestView = null;
    permissionCloseView.setOnClickListener(null);
    permissionCloseView = null;
  }
}
