/*
 * Holds the four view fields of a notification permission dialog, which its binding class fills,
 * and the method the binding calls for clicks on the cancel and positive views.
 */
package com.norletia.partner.mvp.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norletia.partner.base.BaseDialogFragment;

public class NotificationPermissionDialogFragment extends BaseDialogFragment {

    public TextView tvTitle;
    public TextView tvCancel;
    public TextView tvPositive;
    public LinearLayout llTv;

    public void onViewClicked(View view) {
        throw null;
    }
}
