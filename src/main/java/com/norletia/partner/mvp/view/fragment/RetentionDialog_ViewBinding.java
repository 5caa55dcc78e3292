package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.app.ActionBarDrawerToggle.s.a;
import android.support.v7.app.ActionBarDrawerToggle.s.b;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

/**
 * Wires the message, commit and cancel views. Both clicks go to RetentionDialog.onClick, which
 * tells them apart by view id.
 */
public class RetentionDialog_ViewBinding implements Unbinder {
  public RetentionDialog target;

  public View cancelView;

  public View commitView;

  @UiThread
  public RetentionDialog_ViewBinding(final RetentionDialog target, View source) {
    this.target = target;

    View view;
    target.tv_msg = b.b(source, R.id.x5, "field 'tv_msg'", TextView.class);
    view = b.a(source, R.id.vw, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = b.a(view, R.id.vw, "field 'tv_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    // The cancel view gets only a click handler, and no field in the dialog holds it.
    view = b.a(source, R.id.vi, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetentionDialog target = this.target;
    // A second unbind fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;
    target.tv_commit = null;

    // Clearing the listeners stops the views from holding the dialog after unbind.
    commitView.setOnClickListener(null);
    commitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
