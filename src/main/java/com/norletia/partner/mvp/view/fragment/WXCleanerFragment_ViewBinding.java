/*
 * Wires the views of WXCleanerFragment's layout into that fragment's fields and sends four views'
 * clicks to its handler methods. The constructor finds each view under the source view, casts it
 * to the field's type and stores it on the target. Clickable views are also kept in this binder's
 * own fields so unbind can detach their listeners. unbind reverses the work once: it drops the
 * target, nulls every bound fragment field and clears the listeners.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;
import com.norletia.partner.widget.SpreadItem;

public class WXCleanerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  public WXCleanerFragment target;

  /**
   * This field and the next three hold the clickable views so that unbind can remove their
   * listeners.
   */
  public View cleanProgressView;

  public View imgClose2View;

  public View permissionRequestView;

  public View backView;

  @UiThread
  public WXCleanerFragment_ViewBinding(final WXCleanerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the view is
    // absent or has the wrong type, so a layout without one of these ids fails here rather than
    // leaving a null field.
    target.mTvAllTotalSize = Utils.findRequiredViewAsType(source, R.id.v9, "field 'mTvAllTotalSize'", TextView.class);
    target.mTvAllUnit = Utils.findRequiredViewAsType(source, R.id.v_, "field 'mTvAllUnit'", TextView.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.y9, "field 'mTvScan'", TextView.class);
    target.mTvSelectedSize = Utils.findRequiredViewAsType(source, R.id.vm, "field 'mTvSelectedSize'", TextView.class);
    target.mViewSafeJunk = Utils.findRequiredViewAsType(source, R.id.a06, "field 'mViewSafeJunk'", SpreadItem.class);
    target.mViewUselessCache = Utils.findRequiredViewAsType(source, R.id.a07, "field 'mViewUselessCache'", SpreadItem.class);
    target.mViewChatImages = Utils.findRequiredViewAsType(source, R.id.zw, "field 'mViewChatImages'", SpreadItem.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.vp, "field 'tvClean'", TextView.class);
    // The progress bar is both a field and a click target, so it is found once, then cast, and
    // that same view gets the listener that calls onClearClicked.
    view = Utils.findRequiredView(source, R.id.cs, "field 'cleanProgress' and method 'onClearClicked'");
    target.cleanProgress = Utils.castView(view, R.id.cs, "field 'cleanProgress'", ProgressBar.class);
    cleanProgressView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap runs onClearClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
    target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.qh, "field 'rlPermissionLayout'", RelativeLayout.class);
    target.mTvRW = Utils.findRequiredViewAsType(source, R.id.xs, "field 'mTvRW'", TextView.class);
    target.mTvUserSituation = Utils.findRequiredViewAsType(source, R.id.z4, "field 'mTvUserSituation'", TextView.class);
    target.tvWxCleanTips = Utils.findRequiredViewAsType(source, R.id.zc, "field 'tvWxCleanTips'", TextView.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.pm, "field 'rlBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hm, "field 'imgClose2' and method 'onPermissionCloseClicked'");
    target.imgClose2 = Utils.castView(view, R.id.hm, "field 'imgClose2'", ImageView.class);
    imgClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPermissionCloseClicked(p0);
      }
    });
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.ba, "field 'mTopBg'", ConstraintLayout.class);
    // This view and the back view below are bound only for their clicks, so the fragment has no
    // field for them and unbind nulls nothing on the target for them.
    view = Utils.findRequiredView(source, R.id.oy, "method 'onPermissionRequest'");
    permissionRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPermissionRequest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.il, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXCleanerFragment target = this.target;
    // The target is cleared before anything else, so a second call throws here instead of
    // dereferencing click views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAllTotalSize = null;
    target.mTvAllUnit = null;
    target.mTvScan = null;
    target.mTvSelectedSize = null;
    target.mViewSafeJunk = null;
    target.mViewUselessCache = null;
    target.mViewChatImages = null;
    target.tvClean = null;
    target.cleanProgress = null;
    target.rlPermissionLayout = null;
    target.mTvRW = null;
    target.mTvUserSituation = null;
    target.tvWxCleanTips = null;
    target.rlBtn = null;
    target.imgClose2 = null;
    target.mTopBg = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so these
    // views no longer keep the fragment reachable.
    cleanProgressView.setOnClickListener(null);
    cleanProgressView = null;
    imgClose2View.setOnClickListener(null);
    imgClose2View = null;
    permissionRequestView.setOnClickListener(null);
    permissionRequestView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
