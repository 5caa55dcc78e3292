/*
 * Holds the views of one software list row: container, icon, name, first install time, size and
 * checkbox. The matching _ViewBinding class fills these fields from the row view.
 */
package com.norletia.partner.mvp.view.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SoftwareManagementDateAdapter$SoftwareManaDateViewHolder extends RecyclerView.ViewHolder {
    public AppCompatCheckBox checkBox;

    public TextView firstInstallTime;

    public ImageView icon;

    public TextView name;

    public RelativeLayout relativeLayout;

    public TextView size;

    protected SoftwareManagementDateAdapter$SoftwareManaDateViewHolder() {
        super(null);
    }

}
