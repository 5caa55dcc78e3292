/*
 * Binds NewsFragment's tab RecyclerView and news container from the root view and nulls both in
 * unbind. No listeners are set, and a second unbind throws because target is null by then.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class NewsFragment_ViewBinding implements Unbinder {
    public NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        // initView uses rvType directly for the layout manager and adapter, so it relies on this
        // lookup having run.
        target.rvType = Utils.findRequiredViewAsType(source, R.id.ra, "field 'rvType'", RecyclerView.class);
        target.containerNews = Utils.findRequiredViewAsType(source, R.id.dd, "field 'containerNews'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvType = null;
        target.containerNews = null;
    }
}
