/*
 * Binds eight view fields of the home fragment and one click handler: the view with id c3 calls
 * oneKeySpeed through a debouncing listener, without passing the view. unbind clears the fields
 * and that listener and may run only once.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class WifiHomeFragment_ViewBinding implements Unbinder {
  public WifiHomeFragment target;

  public View viewOneKeySpeed;

  @UiThread
  public WifiHomeFragment_ViewBinding(final WifiHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRvWifi = Utils.findRequiredViewAsType(source, R.id.rb, "field 'mRvWifi'", RecyclerView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.pk, "field 'mRlBottom'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.yk, "field 'tvStatus'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.za, "field 'tvWifiName'", TextView.class);
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.lf, "field 'llTopContainer'", ViewGroup.class);
    // ivSetting is looked up as a plain View with no type check, so its field accepts any view
    // type.
    view = Utils.findRequiredView(source, R.id.i9, "field 'ivSetting'");
    target.ivSetting = view;
    target.tvWifiSpeed = Utils.findRequiredViewAsType(source, R.id.zb, "field 'tvWifiSpeed'", TextView.class);
    target.ivRobotIcon = Utils.findRequiredViewAsType(source, R.id.i8, "field 'ivRobotIcon'", ImageView.class);
    // c3 is bound only for its click, not to a field; the reference is kept in viewOneKeySpeed so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.c3, "method 'oneKeySpeed'");
    viewOneKeySpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneKeySpeed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiHomeFragment target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvWifi = null;
    target.mRlBottom = null;
    target.tvStatus = null;
    target.tvWifiName = null;
    target.llTopContainer = null;
    target.ivSetting = null;
    target.tvWifiSpeed = null;
    target.ivRobotIcon = null;

    // Detaching the listener stops a late click from reaching the fragment after unbinding.
    viewOneKeySpeed.setOnClickListener(null);
    viewOneKeySpeed = null;
  }
}
