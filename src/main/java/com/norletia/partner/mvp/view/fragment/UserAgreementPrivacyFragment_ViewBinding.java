/*
 * Fills UserAgreementPrivacyFragment's five view fields and routes taps on the two link texts and
 * the agree and disagree texts to onViewClicked. The checkbox is bound but gets no listener here.
 * unbind removes the listeners and clears every field, and a second call throws.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wifi5G.companion.R;

/**
 * Binds the agreement dialog's views and sends the four clickable ones to onViewClicked.
 */
public class UserAgreementPrivacyFragment_ViewBinding implements Unbinder {
  public UserAgreementPrivacyFragment target;

  @UiThread
  public UserAgreementPrivacyFragment_ViewBinding(final UserAgreementPrivacyFragment target, View source) {
    this.target = target;

    // One debounced listener is shared by all four views. p0 is the tapped view, so onViewClicked
    // must tell the four apart by its id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each lookup throws if the id is missing or the view is of another class, naming the field in
    // the message.
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.os, "field 'tvUserAgreement'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.or, "field 'tvPrivacy'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.em, "field 'tvAgreement'", TextView.class);
    target.tvDisAgreement = Utils.findRequiredViewAsType(source, R.id.en, "field 'tvDisAgreement'", TextView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.ep, "field 'mCbCheck'", CheckBox.class);
    target.tvUserAgreement.setOnClickListener(click);
    target.tvPrivacy.setOnClickListener(click);
    target.tvAgreement.setOnClickListener(click);
    target.tvDisAgreement.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is null.
    UserAgreementPrivacyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the fields are nulled, because the fields are the only way to
    // reach these views.
    target.tvUserAgreement.setOnClickListener(null);
    target.tvPrivacy.setOnClickListener(null);
    target.tvAgreement.setOnClickListener(null);
    target.tvDisAgreement.setOnClickListener(null);
    target.tvUserAgreement = null;
    target.tvPrivacy = null;
    target.tvAgreement = null;
    target.tvDisAgreement = null;
    target.mCbCheck = null;
  }
}
