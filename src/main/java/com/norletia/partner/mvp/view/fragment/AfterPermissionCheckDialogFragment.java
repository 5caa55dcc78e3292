/*
 * Shows a full-screen dialog whose two buttons call the matching PermissionDialogListener method,
 * clear shouldHandle and close the dialog. When an IsAppBackEvent arrives on the main thread and
 * shouldHandle is still true, it sends exitAppfromPage analytics. The permission item in those
 * events depends on the exitType set through setExitType. onDestroyView unregisters the fragment
 * from the default EventBus if it is registered there.
 */
package com.norletia.partner.mvp.view.fragment;

import android.app.Dialog;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpDialogFragment;
import com.norletia.partner.bean.event.IsAppBackEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AfterPermissionCheckDialogFragment extends BaseMvpDialogFragment {
    public static AfterPermissionCheckDialogFragment newInstance() {
        return new AfterPermissionCheckDialogFragment();
    }

    /**
     * Recognized codes are 100, 32, 999 and -1; any other value sends no analytics event.
     */
    public int exitType;

    /**
     * Cleared by either button, so an app-exit event after the user answers is not counted.
     */
    public boolean shouldHandle = true;//是否仍需上报退出事件

    //权限弹框回调
    public interface PermissionDialogListener {
        void cancel();

        void onConfirm();
    }

    public PermissionDialogListener listener;

    public void setListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.b7;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View rootView) {
        rootView.findViewById(R.id.vi).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener set, a tap neither closes the dialog nor clears shouldHandle.
                if (listener != null) {
                    listener.cancel();
                    shouldHandle = false;
                    // dismissAllowingStateLoss is used so closing after the activity has saved its
                    // state does not throw.
                    dismissAllowingStateLoss();
                }
            }
        });

        rootView.findViewById(R.id.xc).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.onConfirm();
                    shouldHandle = false;
                    dismissAllowingStateLoss();
                }
            }
        });
    }


    @Override
    public void initView(View rootView) {
    }


    @Override
    public void addPresenters(List<BasePresenter> localItems) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width and height are reset to MATCH_PARENT on every resume, so the dialog fills the
        // screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public void setExitType(int exitType) {
        this.exitType = exitType;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsAppBackEvent event) {
        // After a button press, later app-exit events are ignored entirely, including the debug
        // log.
        if (!shouldHandle) {
            return;
        }
        switch (exitType) {
            // Code 100 sends two separate events, one for background_show and one for lock_screen,
            // whereas 999 sends a single combined item.
            case 100:
                Analytics.track("exitAppfromPage", new String[]{"exitAppFrom", "permissionRetainPage", "permissionItem", "background_show"});
                Analytics.track("exitAppfromPage", new String[]{"exitAppFrom", "permissionRetainPage", "permissionItem", "lock_screen"});
                break;
            case 32:

                Analytics.track("exitAppfromPage", new String[]{"exitAppFrom", "permissionRetainPage", "permissionItem", "lock_screen"});
                break;
            case 999:
                Analytics.track("exitAppfromPage", new String[]{"exitAppFrom", "permissionRetainPage", "permissionItem", "background_show|lock_screen"});

                break;
            case -1:
                Analytics.track("exitAppfromPage", new String[]{"exitAppFrom", "permissionRetainPage", "permissionItem", "background_run"});

                break;
            default:
        }
        // This debug line runs for every code, including unrecognized ones, as long as
        // shouldHandle is true.
        Logger.debug("IsAppBackEvent", "AfterPermissionCheckDialogFragment");
    }
}
