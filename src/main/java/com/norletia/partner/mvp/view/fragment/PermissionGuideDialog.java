/*
 * Full-screen dialog that sends the user to the system permission settings and records in
 * analytics what it asks for. initView arms the retain popup flag, wires the main and close
 * buttons, and at once computes permissionType for the current ROM and tracks a show event. A
 * main-button click repeats that computation at click time and tracks click events. Then,
 * depending on the ROM, it schedules a retain guide or starts a guide activity before dismissing.
 * permissionType and reportExit are shared by the handlers and onMessageEvent, which tracks an
 * exit from this popup only while reportExit is still true.
 */
package com.norletia.partner.mvp.view.fragment;

import android.os.Build;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.rom.RomUtil;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.money.common.utils.thread.ThreadPool;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpDialogFragment;
import com.norletia.partner.bean.event.IsAppBackEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen permission prompt. The main button branches on isVivo(), isMiui() and isOppo() in that order.
 * The close button also turns retain popups off.
 */
public class PermissionGuideDialog extends BaseMvpDialogFragment {

    /**
     * Stays empty when no ROM branch assigns it or none of the checks matches on first
     * computation; each later computation overwrites it only in a matching case.
     */
    public String permissionType = "";
    /**
     * Every dismissal path in this dialog clears this first, so an IsAppBackEvent after a button
     * press no longer counts as leaving the app from this popup.
     */
    public boolean reportExit = true;

    public static PermissionGuideDialog newInstance() {
        return new PermissionGuideDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ch;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Set on every view initialization; within this dialog only the close button turns it off
        // again.
        MainPageFragment.retainPopupEnabled = true;
        view.findViewById(R.id.bx).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Stays -1 when neither Vivo state is 1, and then no retain guide is scheduled.
                int code = -1;
                // On a ROM matching none of the three checks, a click only reports to the agent
                // and the dialog stays open.
                if (RomUtil.isVivo()){
                    PermissionPageManager.openPermissionSettings(getActivity());
                    int startBg = PermissionPageManager.getVivoBackgroundStartState(getActivity());
                    int lock = PermissionPageManager.getVivoLockScreenState(getActivity());
                    // Example: startBg 1 and lock 0 give code 100 and type "background_show"; both
                    // 1 give 999; any other pair leaves code at -1 and permissionType as it was.
                    if (startBg == 1 && lock == 1) {
                        code = 999;
                        permissionType = "background_show|lock_screen";
                    } else if (startBg == 1) {
                        code = 100;
                        permissionType = "background_show";
                    } else if (lock == 1) {
                        code = 32;
                        permissionType = "lock_screen";
                    }
                    // The anonymous Runnable can only read an effectively final local, hence the
                    // copy.
                    final int finalCode = code;
                    if (code != -1) {
                        // showRetainGuide is static, so the delayed call still runs after the
                        // dismissal a few lines below.
                        ThreadPool.runUITask(new Runnable() {
                            @Override
                            public void run() {
                                MainPageFragment.showRetainGuide(finalCode,"PermitPopup");
                            }
                        },300L);
                    }
                    // 权限引导按钮点击
                    Analytics.track("systemAppManagerShow",new String[]{"permissionguideEntrance","PermitPopup","permissionItem",permissionType,"phoneBrand",Build.MANUFACTURER.toLowerCase()});
                    Analytics.track("PermitPopupClick",new String[]{"phoneBrand",Build.MANUFACTURER.toLowerCase(),"permissionPopupShowcount",String.valueOf(AppStateStore.getPermissionPopupCount()),"permissionItem",permissionType});
                    reportExit = false;
                    PermissionGuideDialog.this.dismissAllowingStateLoss();
                } else if (RomUtil.isMiui()){
                    PermissionPageManager.openPermissionSettings(getActivity());
                    boolean backgroundShowAllowed = PermissionPageManager.canStartInBackground(AppContextHolder.getContext());
                    boolean lockScreenAllowed = PermissionPageManager.canShowOnLockScreen(AppContextHolder.getContext());
                    // Here the flags are true when a permission is allowed, so the tests are
                    // negated. The isVivo() branch instead selects a type on a value of 1.
                    if (!backgroundShowAllowed && !lockScreenAllowed) {
                        permissionType = "background_show|lock_screen";
                    } else if (!backgroundShowAllowed) {
                        permissionType = "background_show";
                    } else if (!lockScreenAllowed) {
                        permissionType = "lock_screen";
                    }
                    Analytics.track("systemAppManagerShow",new String[]{"permissionguideEntrance","PermitPopup","permissionItem",permissionType,"phoneBrand",Build.MANUFACTURER.toLowerCase()});
                    Analytics.track("PermitPopupClick",new String[]{"phoneBrand",Build.MANUFACTURER.toLowerCase(),"permissionPopupShowcount",String.valueOf(AppStateStore.getPermissionPopupCount()),"permissionItem",permissionType});
                    // Unlike the Vivo branch, reportExit stays true for the 300 ms until this
                    // runs, so an IsAppBackEvent in that window is still tracked as an exit.
                    ThreadPool.runUITask(new Runnable() {
                        @Override
                        public void run() {
                            com.norletia.partner.mvp.view.activity.PermissionGuideActivity.start(getActivity(), "PermitPopup");
                            reportExit = false;
                            dismissAllowingStateLoss();
                        }
                    },300L);
                } else if (RomUtil.isOppo()){
                    PermissionPageManager.openPermissionSettings(getActivity());
                    Analytics.track("PermitPopupClick",new String[]{"phoneBrand",Build.MANUFACTURER.toLowerCase(),"permissionPopupShowcount",String.valueOf(AppStateStore.getPermissionPopupCount()),"permissionItem","后台运行"});
                    Analytics.track("systemAppManagerShow",new String[]{"permissionguideEntrance","PermitPopup","permissionItem","后台运行","phoneBrand",Build.MANUFACTURER.toLowerCase()});
                    PermissionGuideDialog.this.log("FSDFSDFFS");
                    com.norletia.partner.mvp.view.activity.PermissionGuideActivity.start(getActivity(), "PermitPopup");
                    reportExit = false;
                    dismissAllowingStateLoss();
                }
            }
        });
        // The close icon only dismisses: it opens no settings page and tracks no click event.
        view.findViewById(R.id.j2).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                reportExit = false;
                MainPageFragment.retainPopupEnabled = false;
                PermissionGuideDialog.this.dismissAllowingStateLoss();
            }
        });
        // Checked in a different order than the click handler. The show event and the click event
        // take the same branch only when at most one of isMiui(), isOppo() and isVivo() is true.
        if (RomUtil.isMiui()){
            // Same computation as the MIUI click path, but at show time, so a permission that is
            // already allowed is left out of PermitPopupShow.
            boolean backgroundShowAllowed = PermissionPageManager.canStartInBackground(AppContextHolder.getContext());
            boolean lockScreenAllowed = PermissionPageManager.canShowOnLockScreen(AppContextHolder.getContext());
            if (!backgroundShowAllowed && !lockScreenAllowed) {
                permissionType = "background_show|lock_screen";
            } else if (!backgroundShowAllowed) {
                permissionType = "background_show";
            } else if (!lockScreenAllowed) {
                permissionType = "lock_screen";
            }
            Analytics.track("PermitPopupShow",new String[]{"phoneBrand",Build.MANUFACTURER.toLowerCase(),"permissionPopupShowcount",String.valueOf(AppStateStore.getPermissionPopupCount()),"permissionItem",permissionType});
        } else if (RomUtil.isOppo()){
            permissionType = "background_run";
            Analytics.track("PermitPopupShow",new String[]{"phoneBrand",Build.MANUFACTURER.toLowerCase(),"permissionPopupShowcount",String.valueOf(AppStateStore.getPermissionPopupCount()),"permissionItem",permissionType});
        } else if (RomUtil.isVivo()){
            // Same mapping as the Vivo click path: a state of 1 adds that item, and if neither is
            // 1 the show event carries whatever permissionType already holds, which is empty on
            // first show.
            int startBg = PermissionPageManager.getVivoBackgroundStartState(getActivity());
            int lock = PermissionPageManager.getVivoLockScreenState(getActivity());
            if (startBg == 1 && lock == 1) {
                permissionType = "background_show|lock_screen";
            } else if (startBg == 1) {
                permissionType = "background_show";
            } else if (lock == 1) {
                permissionType = "lock_screen";
            }
            Analytics.track("PermitPopupShow",new String[]{"phoneBrand",Build.MANUFACTURER.toLowerCase(),"permissionPopupShowcount",String.valueOf(AppStateStore.getPermissionPopupCount()),"permissionItem",permissionType});
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is unregistered only when it is registered, before the base teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void initPresenters(List<BasePresenter> list) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretches the dialog window over the whole screen each time it resumes; the window
        // already exists here because DialogFragment shows its dialog in onStart.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void initListener(View view) {

    }

    /**
     * Delivered on the main thread, the same thread as the click handlers that change reportExit
     * and permissionType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsAppBackEvent event) {
        if (reportExit){
            // permissionItem is whatever the last computation left, for example "lock_screen" on
            // MIUI when only lock-screen display is not allowed.
            Analytics.track("exitAppfromPage",new String[]{"exitAppFrom","PermitPopup","permissionItem",permissionType});
            Logger.debug("IsAppBackEvent",PermissionGuideDialog.class.getSimpleName());
        }
    }
}
