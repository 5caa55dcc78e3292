/*
 * Butter Knife binding for the settings page. It looks up each required view in the inflated
 * layout, stores it on the fragment and attaches the handler for that view. The back view and the
 * quick-clean row go through the fragment's shared onClick. The agreement, privacy and about rows
 * and the storage and mail views each call their own method, and the switch reports state changes
 * to handleSwitchStateChanged. Views holding listeners are kept here so unbind can detach them and
 * clear the fragment's fields; unbind works once and then throws.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;

public class SettingsPageFragment_ViewBinding implements Unbinder {
  public SettingsPageFragment target;

  public View backView;

  public View quickCleanView;

  public View userContractView;

  public View privatePolicyView;

  public View aboutView;

  public View quickCleanSwitchView;

  public View memoryAnalyzeView;

  public View sendMailView;

  @UiThread
  public SettingsPageFragment_ViewBinding(final SettingsPageFragment target, View source) {
    this.target = target;

    View view;
    // A missing view makes these lookups throw, and the quoted description names the field or
    // method in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.yv, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.il, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.il, "field 'ivBack'", ImageView.class);
    backView = view;
    // Debouncing drops a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s3, "field 'layoutQuickClean' and method 'onClick'");
    target.layoutQuickClean = Utils.castView(view, R.id.s3, "field 'layoutQuickClean'", RelativeLayout.class);
    quickCleanView = view;
    // This row shares onClick with the back view. onClick tells them apart by id and turns a tap
    // on the row into a flip of the switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s5, "field 'layoutUserContract' and method 'jumpUserContractPage'");
    target.layoutUserContract = Utils.castView(view, R.id.s5, "field 'layoutUserContract'", RelativeLayout.class);
    userContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpUserContractPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.s2, "field 'layoutPrivatePolicy' and method 'jumpPrivatePolicyPage'");
    target.layoutPrivatePolicy = Utils.castView(view, R.id.s2, "field 'layoutPrivatePolicy'", RelativeLayout.class);
    privatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpPrivatePolicyPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.s0, "field 'layoutAbout' and method 'jumpAboutPage'");
    target.layoutAbout = Utils.castView(view, R.id.s0, "field 'layoutAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpAboutPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.s4, "field 'switchQuickClean' and method 'handleSwitchStateChanged'");
    target.switchQuickClean = Utils.castView(view, R.id.s4, "field 'switchQuickClean'", Switch.class);
    quickCleanSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        target.handleSwitchStateChanged(isChecked);
      }
    });
    // These views are bound as fields only, with no listener, so unbind clears them but has
    // nothing to detach.
    target.mAdContainerView = Utils.findRequiredViewAsType(source, R.id.fw, "field 'mAdContainerView'", ViewGroup.class);
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.k1, "field 'ivRedDot'", ImageView.class);
    // This view and the mail view are bound only for their click handlers, and the fragment gets
    // no field for them.
    view = Utils.findRequiredView(source, R.id.s1, "method 'onAppMemorySpaceAnalyzeClick'");
    memoryAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppMemorySpaceAnalyzeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fo, "method 'sendMail'");
    sendMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.layoutQuickClean = null;
    target.layoutUserContract = null;
    target.layoutPrivatePolicy = null;
    target.layoutAbout = null;
    target.switchQuickClean = null;
    target.mAdContainerView = null;
    target.ivRedDot = null;

    backView.setOnClickListener(null);
    backView = null;
    quickCleanView.setOnClickListener(null);
    quickCleanView = null;
    userContractView.setOnClickListener(null);
    userContractView = null;
    privatePolicyView.setOnClickListener(null);
    privatePolicyView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    ((CompoundButton) quickCleanSwitchView).setOnCheckedChangeListener(null);
    quickCleanSwitchView = null;
    memoryAnalyzeView.setOnClickListener(null);
    memoryAnalyzeView = null;
    sendMailView.setOnClickListener(null);
    sendMailView = null;
  }
}
