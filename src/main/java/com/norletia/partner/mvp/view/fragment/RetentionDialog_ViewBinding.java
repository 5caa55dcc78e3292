/*
 * Butter Knife binding that fills the dialog's message and commit views and routes clicks on the
 * commit and cancel views to onClick, which tells them apart by id. unbind reverses all of this
 * and may run only once.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class RetentionDialog_ViewBinding implements Unbinder {
  public RetentionDialog target;

  public View cancelView;

  public View commitView;

  @UiThread
  public RetentionDialog_ViewBinding(final RetentionDialog target, View source) {
    this.target = target;

    View view;
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.x5, "field 'tv_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vw, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.vw, "field 'tv_commit'", TextView.class);
    // The view is kept so unbind can detach its listener later.
    commitView = view;
    // Debouncing drops a click that follows too quickly after the previous one, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vi, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetentionDialog target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;
    target.tv_commit = null;

    commitView.setOnClickListener(null);
    commitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
