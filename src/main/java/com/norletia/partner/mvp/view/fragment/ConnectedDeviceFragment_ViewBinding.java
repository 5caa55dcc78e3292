/*
 * Binds the title and device list views of ConnectedDeviceFragment and routes clicks on the back
 * view to its OnClick, which checks the id before popping. unbind() nulls those fields, removes
 * the click listener and throws IllegalStateException on a second call.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class ConnectedDeviceFragment_ViewBinding implements Unbinder {
  public ConnectedDeviceFragment target;

  public View backButton;

  @UiThread
  public ConnectedDeviceFragment_ViewBinding(final ConnectedDeviceFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.yv, "field 'mTvTitle'", TextView.class);
    target.mRvDevice = Utils.findRequiredViewAsType(source, R.id.r8, "field 'mRvDevice'", RecyclerView.class);
    View view;
    // Kept in backButton so that unbind() can detach the listener it sets below.
    backButton = view = Utils.findRequiredView(source, R.id.il, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectedDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvDevice = null;

    // Reached only after the target check, so it never runs on a binding that has already been
    // cleared.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
