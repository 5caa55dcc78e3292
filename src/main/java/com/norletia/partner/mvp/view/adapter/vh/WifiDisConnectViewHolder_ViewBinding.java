/*
 * Looks up the two clickable children of a WifiDisConnectViewHolder row and routes their clicks
 * into its onClick. It keeps both views so that unbind can detach the listeners again; each
 * instance can be unbound once.
 */
package com.norletia.partner.mvp.view.adapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class WifiDisConnectViewHolder_ViewBinding implements Unbinder
{
  public WifiDisConnectViewHolder viewHolder;

  public View wifiSettingsView;

  public View settingsPageView;

  @UiThread public WifiDisConnectViewHolder_ViewBinding(final WifiDisConnectViewHolder target,
      View source)
  {
    this.viewHolder = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.xe, "method 'onClick'");
    wifiSettingsView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.k8, "method 'onClick'");
    settingsPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }

  @CallSuper @Override public void unbind()
  {
    WifiDisConnectViewHolder target = viewHolder;
    // Nulling viewHolder first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    viewHolder = null;

    wifiSettingsView.setOnClickListener(null);
    wifiSettingsView = null;
    settingsPageView.setOnClickListener(null);
    settingsPageView = null;
  }
}
