/*
 * Shows a non-cancellable two-button dialog and passes the user's choice to an optional
 * OnDescActionListener. showDialog returns the instance already registered under the
 * "permission_desc" tag, or shows a new one; the caller then attaches a listener with setListener.
 * The generated view binding sends both buttons to onViewClicked, which notifies the listener and
 * then dismisses the dialog.
 */
package com.norletia.partner.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseDialogFragment;

public class PermissionDescFragment extends BaseDialogFragment {

    public OnDescActionListener listener;

    public static PermissionDescFragment showDialog(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Reuses a dialog already added under this tag instead of showing a second copy over it.
        Fragment f = fragmentManager.findFragmentByTag("permission_desc");
        if (f instanceof PermissionDescFragment) {
            return (PermissionDescFragment) f;
        }
        PermissionDescFragment fragment = new PermissionDescFragment();
        fragment.show(fragmentManager, "permission_desc");
        // Reports the same show to the GrowingIO agent, with the manager and tag just passed to
        // show.
        VdsAgent.showDialogFragment(fragment, fragmentManager, "permission_desc");
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bb;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Neither an outside touch nor the back key closes the dialog, so it stays up until
        // onViewClicked dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vi:
                if (listener != null) {
                    listener.onNegativeClick();
                }
                break;
            case R.id.xc:
                if (listener != null) {
                    listener.onPositiveClick();
                }
                break;
        }
        // Runs after the listener for every click, even an id that matches neither case; the
        // state-loss variant avoids an exception when the activity has already saved its state.
        dismissAllowingStateLoss();
    }

    public void setListener(OnDescActionListener listener) {
        this.listener = listener;
    }

    public interface OnDescActionListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
