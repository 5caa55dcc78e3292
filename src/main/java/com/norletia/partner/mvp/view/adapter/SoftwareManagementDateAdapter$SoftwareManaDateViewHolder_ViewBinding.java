/*
 * Wires a SoftwareManaDateViewHolder's six row views by id and clears them on unbind. Each lookup
 * goes through findRequiredViewAsType, which throws if the id is missing from the row or the view
 * has a different type, so the row layout must keep all six views.
 */
package com.norletia.partner.mvp.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class SoftwareManagementDateAdapter$SoftwareManaDateViewHolder_ViewBinding implements Unbinder {

    public SoftwareManagementDateAdapter$SoftwareManaDateViewHolder target;

    @UiThread
    public SoftwareManagementDateAdapter$SoftwareManaDateViewHolder_ViewBinding(SoftwareManagementDateAdapter$SoftwareManaDateViewHolder target, View source) {
        this.target = target;

        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.i2, "field 'relativeLayout'", RelativeLayout.class);
        // The icon id comes from the support library's R class rather than the app's own R.
        target.icon = Utils.findRequiredViewAsType(source, android.support.v4.R.id.icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.nb, "field 'name'", TextView.class);
        target.firstInstallTime = Utils.findRequiredViewAsType(source, R.id.ft, "field 'firstInstallTime'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, R.id.sa, "field 'size'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.rx, "field 'checkBox'", AppCompatCheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SoftwareManagementDateAdapter$SoftwareManaDateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target before clearing the fields makes any second unbind throw.
        this.target = null;

        target.relativeLayout = null;
        target.icon = null;
        target.name = null;
        target.firstInstallTime = null;
        target.size = null;
        target.checkBox = null;
    }
}
