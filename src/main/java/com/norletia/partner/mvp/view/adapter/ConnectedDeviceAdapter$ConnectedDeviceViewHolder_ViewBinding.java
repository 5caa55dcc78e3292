/*
 * Fills a ConnectedDeviceViewHolder's view fields from its row view and clears them on unbind,
 * following ButterKnife's binder contract. ButterKnife.bind in the holder finds this class by its
 * name.
 */
package com.norletia.partner.mvp.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class ConnectedDeviceAdapter$ConnectedDeviceViewHolder_ViewBinding implements Unbinder {

    public ConnectedDeviceAdapter.ConnectedDeviceViewHolder target;

    @UiThread
    public ConnectedDeviceAdapter$ConnectedDeviceViewHolder_ViewBinding(ConnectedDeviceAdapter.ConnectedDeviceViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not a TextView;
        // mIvIcon is looked up as a TextView too.
        target.mTvIpAddress = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mTvIpAddress'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.jl, "field 'mIvIcon'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConnectedDeviceAdapter.ConnectedDeviceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.mTvIpAddress = null;
        target.mIvIcon = null;
    }
}
