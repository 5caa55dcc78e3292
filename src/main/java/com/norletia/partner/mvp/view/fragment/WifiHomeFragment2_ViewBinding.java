/*
 * Binds twelve views of the second home fragment's layout to its public fields by id, checking
 * each type, and sets no listeners. unbind nulls the same twelve fields and throws if it is called
 * a second time, so each binding supports exactly one bind/unbind cycle.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import butterknife.internal.Utils;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class WifiHomeFragment2_ViewBinding implements Unbinder {
  public WifiHomeFragment2 target;

  @UiThread
  public WifiHomeFragment2_ViewBinding(WifiHomeFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so layout
    // ids and field types must stay in step.
    target.mRvWifi = Utils.findRequiredViewAsType(source, R.id.rb, "field 'mRvWifi'", RecyclerView.class);
    target.home_btn_container1 = Utils.findRequiredViewAsType(source, R.id.h5, "field 'home_btn_container1'", LinearLayoutCompat.class);
    target.home_btn_container2 = Utils.findRequiredViewAsType(source, R.id.h6, "field 'home_btn_container2'", LinearLayoutCompat.class);
    target.home_btn_container3 = Utils.findRequiredViewAsType(source, R.id.h7, "field 'home_btn_container3'", LinearLayoutCompat.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.yk, "field 'tvStatus'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.za, "field 'tvWifiName'", TextView.class);
    target.tvBtnTips1 = Utils.findRequiredViewAsType(source, R.id.uy, "field 'tvBtnTips1'", TextView.class);
    target.tvBtnTips2 = Utils.findRequiredViewAsType(source, R.id.uz, "field 'tvBtnTips2'", TextView.class);
    target.tvBtnTips3 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'tvBtnTips3'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.i9, "field 'ivSetting'", ImageView.class);
    target.circleBtn = Utils.findRequiredViewAsType(source, R.id.cq, "field 'circleBtn'", ImageView.class);
    target.ctlTopContainer = Utils.findRequiredViewAsType(source, R.id.dr, "field 'ctlTopContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiHomeFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the released views.
    target.mRvWifi = null;
    target.home_btn_container1 = null;
    target.home_btn_container2 = null;
    target.home_btn_container3 = null;
    target.tvStatus = null;
    target.tvWifiName = null;
    target.tvBtnTips1 = null;
    target.tvBtnTips2 = null;
    target.tvBtnTips3 = null;
    target.ivSetting = null;
    target.circleBtn = null;
    target.ctlTopContainer = null;
  }
}
