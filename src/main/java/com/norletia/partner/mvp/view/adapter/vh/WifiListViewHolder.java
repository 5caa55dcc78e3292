/*
 * Shows one network as a row: its name and a signal icon chosen from an open or a secured set. A
 * tap opens WifiDetailFragment for the network. mTvName and mIvIcon must be filled by the view
 * binding before bind runs.
 */
package com.norletia.partner.mvp.view.adapter.vh;

import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.homecards.MvpViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.mvp.view.fragment.WifiDetailFragment;
import com.norletia.partner.wifi.WifiBean;
import com.norletia.partner.wifi.WifiSupportManager;

public class WifiListViewHolder extends MvpViewHolder<WifiBean> {
    /**
     * Each set has four icons indexed by level minus one, so getLevel() must be 1 to 4. For
     * example, level 3 on a secured network picks securedIcons[2].
     */
    public int[] securedIcons = {R.drawable.nh, R.drawable.ni, R.drawable.nj, R.drawable.nk};
    public int[] openIcons = {R.drawable.nl, R.drawable.nm, R.drawable.nn, R.drawable.no};

    public TextView mTvName;
    public ImageView mIvIcon;

    public WifiListViewHolder(@NonNull View rootView, BaseMvpFragment fragment) {
        super(rootView, fragment);
    }

    @Override
    public void bind(WifiBean bean) {
        this.bean = bean;
        WifiSupportManager.WifiCipherType cipherType = WifiSupportManager.getCipherType(bean.getCapabilities());
        mTvName.setText(bean.getWifiName());
        if (cipherType == WifiSupportManager.WifiCipherType.WIFICIPHER_NOPASS) {
            mIvIcon.setImageResource(openIcons[bean.getLevel() - 1]);
        } else {
            mIvIcon.setImageResource(securedIcons[bean.getLevel() - 1]);
        }
        // The lambda reads this.bean when tapped, not the bean passed in, so after the row is
        // rebound a tap opens the network the row now shows.
        rootView.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            Analytics.trackEvent("wifiStatusIconClick");
            activity.startFragment(fragment, WifiDetailFragment.newInstance(this.bean));
        });
    }

}
