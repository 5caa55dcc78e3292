/*
 * Shows a two-button alert and passes the choice to the callback set with setListener. The
 * positive button calls onConfirm and the negative button calls cancel. With no listener set,
 * either button only dismisses the dialog.
 */
package com.norletia.partner.mvp.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks whether the user has turned on the background-running permission in the system settings;
 * the answer goes to the callback.
 */
public class IfOpenPermissionDialog extends DialogFragment {

    /**
     * Exactly one of these runs per button tap; leaving by back or by an outside touch calls
     * neither, because no cancel listener is set.
     */
    public interface PermissionCallback {
        void onConfirm();

        void cancel();
    }

    /**
     * Not kept in the arguments, so a fragment the system recreates has null here until
     * setListener is called again.
     */
    public PermissionCallback listener;

    public static IfOpenPermissionDialog newInstance() {
        return new IfOpenPermissionDialog();
    }

    public void setListener(PermissionCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("是否已开启后台运行权限？")
                .setPositiveButton("已开启", (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("未开启", (dialog, which) -> {
                    if (listener != null) {
                        listener.cancel();
                    }
                })
                .create();
    }
}
