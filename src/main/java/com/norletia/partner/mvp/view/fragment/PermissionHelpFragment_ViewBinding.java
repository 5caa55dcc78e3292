/*
 * Connects PermissionHelpFragment's public view fields to a view hierarchy and routes clicks from
 * it to the fragment. The constructor looks each view up by id in source, casts it to the field's
 * type and assigns it on the target. For the back button and the four permission rows it also
 * installs a debouncing listener that calls target.onClick. It keeps its own references to those
 * five clickable views so unbind can clear their listeners after nulling the target's fields, and
 * unbind may run only once per binding.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class PermissionHelpFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bound views; set to null by unbind, which marks the binding as cleared.
   */
  public PermissionHelpFragment target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  public View ivBackView;

  public View rlPermission1View;

  public View rlPermission2View;

  public View rlPermission3View;

  public View rlPermission4View;

  @UiThread
  public PermissionHelpFragment_ViewBinding(final PermissionHelpFragment target, View source) {
    this.target = target;

    // Required lookup: the description string names the field in the error raised when the id is
    // absent from source or the view has another type.
    target.tvCountValue = Utils.findRequiredViewAsType(source, R.id.w0, "field 'tvCountValue'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.il, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.il, "field 'ivBack'", ImageView.class);
    this.ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the pending one is handled,
    // then passes the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qd, "field 'rlPermission1' and method 'onClick'");
    target.rlPermission1 = Utils.castView(view, R.id.qd, "field 'rlPermission1'", RelativeLayout.class);
    this.rlPermission1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qe, "field 'rlPermission2' and method 'onClick'");
    target.rlPermission2 = Utils.castView(view, R.id.qe, "field 'rlPermission2'", RelativeLayout.class);
    this.rlPermission2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qf, "field 'rlPermission3' and method 'onClick'");
    target.rlPermission3 = Utils.castView(view, R.id.qf, "field 'rlPermission3'", RelativeLayout.class);
    this.rlPermission3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qg, "field 'rlPermission4' and method 'onClick'");
    target.rlPermission4 = Utils.castView(view, R.id.qg, "field 'rlPermission4'", RelativeLayout.class);
    this.rlPermission4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The status bar and both divider views are bound without listeners; the dividers are toggled
    // by updatePermissionState.
    target.statusBarView = Utils.findRequiredView(source, R.id.t4, "field 'statusBarView'");
    target.viewDivision = Utils.findRequiredView(source, R.id.zx, "field 'viewDivision'");
    target.viewDivision1 = Utils.findRequiredView(source, R.id.zy, "field 'viewDivision1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionHelpFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountValue = null;
    target.ivBack = null;
    target.rlPermission1 = null;
    target.rlPermission2 = null;
    target.rlPermission3 = null;
    target.rlPermission4 = null;
    target.statusBarView = null;
    target.viewDivision = null;
    target.viewDivision1 = null;

    // Detaching listeners stops a later click on a still-attached view from calling onClick on a
    // fragment whose view fields are now null.
    this.ivBackView.setOnClickListener(null);
    this.ivBackView = null;
    this.rlPermission1View.setOnClickListener(null);
    this.rlPermission1View = null;
    this.rlPermission2View.setOnClickListener(null);
    this.rlPermission2View = null;
    this.rlPermission3View.setOnClickListener(null);
    this.rlPermission3View = null;
    this.rlPermission4View.setOnClickListener(null);
    this.rlPermission4View = null;
  }
}
