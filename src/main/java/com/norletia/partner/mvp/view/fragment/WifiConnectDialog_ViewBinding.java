/*
 * Binds WifiConnectDialog's password field and network-name label, and sends clicks from a cancel
 * view and a confirm view to the same onClick, which tells them apart by id. unbind, which may run
 * only once, nulls both fields and removes both listeners so the views stop referring to the
 * dialog.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class WifiConnectDialog_ViewBinding implements Unbinder {
  public WifiConnectDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public WifiConnectDialog_ViewBinding(final WifiConnectDialog target, View source) {
    this.target = target;

    View view;
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.fj, "field 'mEtPwd'", EditText.class);
    target.mTvWifiName = Utils.findRequiredViewAsType(source, R.id.za, "field 'mTvWifiName'", TextView.class);
    // These method-only bindings give the dialog no field for the view; it is kept here only so
    // that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.vi, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vx, "method 'onClick'");
    confirmView = view;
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
    WifiConnectDialog target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mTvWifiName = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
