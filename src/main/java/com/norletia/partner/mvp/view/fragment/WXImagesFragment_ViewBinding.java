/*
 * Binds WXImagesFragment's image list and clear button, and sends clicks from the clear button and
 * a back view to onClearClicked and onBackClicked. The constructor stores the views on the
 * fragment and keeps the clickable ones in this binder. unbind, which may run only once, nulls the
 * fragment's fields and removes both listeners.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class WXImagesFragment_ViewBinding implements Unbinder {
  public WXImagesFragment target;

  public View clearView;

  public View backView;

  @UiThread
  public WXImagesFragment_ViewBinding(final WXImagesFragment target, View source) {
    this.target = target;

    View view;
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.r9, "field 'mRvImages'", RecyclerView.class);
    // The clear button is found once, stored as mBtnClear and given the listener, so one view both
    // shows the size label and starts the clean.
    view = Utils.findRequiredView(source, R.id.by, "field 'mBtnClear' and method 'onClearClicked'");
    target.mBtnClear = Utils.castView(view, R.id.by, "field 'mBtnClear'", Button.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.il, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXImagesFragment target = this.target;
    // Because target is cleared first, any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImages = null;
    target.mBtnClear = null;

    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
