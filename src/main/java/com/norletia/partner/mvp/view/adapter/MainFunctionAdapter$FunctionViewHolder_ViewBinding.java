/*
 * Binds a FunctionViewHolder's icon, name and description views from its row view, and nulls them
 * again on unbind. ButterKnife locates this class by its name when the holder calls bind.
 */
package com.norletia.partner.mvp.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class MainFunctionAdapter$FunctionViewHolder_ViewBinding implements Unbinder {

    public MainFunctionAdapter.FunctionViewHolder target;

    @UiThread
    public MainFunctionAdapter$FunctionViewHolder_ViewBinding(MainFunctionAdapter.FunctionViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row layout or the view has another type,
        // so the row layout must contain all three views.
        target.ivFunctionIcon = Utils.findRequiredViewAsType(source, R.id.ji, "field 'ivFunctionIcon'", ImageView.class);
        target.tvFunctionName = Utils.findRequiredViewAsType(source, R.id.wp, "field 'tvFunctionName'", TextView.class);
        target.tvFunctionDesc = Utils.findRequiredViewAsType(source, R.id.wo, "field 'tvFunctionDesc'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainFunctionAdapter.FunctionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated unbind fails at once.
        this.target = null;

        target.ivFunctionIcon = null;
        target.tvFunctionName = null;
        target.tvFunctionDesc = null;
    }
}
