package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.app.ActionBarDrawerToggle.s.a;
import android.support.v7.app.ActionBarDrawerToggle.s.b;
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
    target.mEtPwd = b.b(source, R.id.fj, "field 'mEtPwd'", EditText.class);
    target.mTvWifiName = b.b(source, R.id.za, "field 'mTvWifiName'", TextView.class);
    // Cancel and confirm both route to onClick, which tells them apart by view id (vi and vx).
    view = b.a(source, R.id.vi, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = b.a(source, R.id.vx, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiConnectDialog target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mTvWifiName = null;

    // Detaching the listeners means they no longer keep the dialog reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
