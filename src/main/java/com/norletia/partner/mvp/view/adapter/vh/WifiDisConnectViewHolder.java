/*
 * Binds a WifiBean to a row with two clickable children and handles their clicks.
 * WifiDisConnectViewHolder_ViewBinding attaches the listeners and forwards each click to onClick
 * here.
 */
package com.norletia.partner.mvp.view.adapter.vh;

import android.support.v7.app.ActionBarDrawerToggle.homecards.MvpViewHolder;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.mvp.view.fragment.SettingsPageFragment;
import com.norletia.partner.wifi.WifiBean;
import com.norletia.partner.wifi.WifiSupportManager;

public class WifiDisConnectViewHolder extends MvpViewHolder<WifiBean> {

    protected WifiDisConnectViewHolder() {
        super(null, null);
    }

    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicks are dispatched by view id. xe passes the fragment's context to
        // WifiSupportManager.openWifiSettings. k8 starts a SettingsPageFragment built with true,
        // and is skipped while activity is null.
        switch (view.getId()) {
            case R.id.xe:
                WifiSupportManager.openWifiSettings(fragment.getContext());
                break;
            case R.id.k8:
                if (activity != null) {
                    activity.startFragment(fragment, SettingsPageFragment.newInstance(true));
                }
                break;
        }
    }

    @Override
    public void bind(WifiBean bean) {
        // bind only stores the bean; nothing on this row is filled from it.
        this.bean = bean;
    }
}
