/*
 * Shows a page of permission rows and keeps its count of missing permissions current.
 * updatePermissionState checks storage access, the permission2Granted flag and overlay access. It
 * hides each granted row with its divider, writes the number still missing into tvCountValue, and
 * leaves the page two seconds after that number reaches zero. Clicks forwarded from the binding
 * class go to onClick, which opens the matching request or system page. The state is rechecked on
 * every resume after the first and from the storage request callback through refreshAfterGrant,
 * while permissionRequest is the one subscription the fragment holds and is disposed in
 * onDestroyView.
 */
package com.norletia.partner.mvp.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.support.v7.app.ActionBarDrawerToggle.toast.ToastUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.money.common.utils.thread.ThreadPool;
import com.test.rommatch.util.PermissionUtil;
import com.wifi5G.companion.R;
import com.norletia.partner.MyApplication;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.mvp.view.activity.FloatGuideActivity;
import com.norletia.partner.mvp.view.activity.FloatPermissionDialogActivity;

import java.util.List;

public class PermissionHelpFragment extends BaseMvpFragment {


    /**
     * Shows the count of missing permissions as text; written only by updatePermissionState.
     */
    public TextView tvCountValue;

    public ImageView ivBack;

    public RelativeLayout rlPermission1;

    public RelativeLayout rlPermission2;

    public RelativeLayout rlPermission3;
    public RelativeLayout rlPermission4;
    public View statusBarView;


    /**
     * Subscription of the storage permission request started from the qf row, kept so
     * onDestroyView can dispose it if it is still pending.
     */
    public Disposable permissionRequest;
    public boolean cleanTipShown;
    /**
     * False until the first onResume, which comes right after initView's own check, so that resume
     * skips a second check.
     */
    public boolean resumedOnce;
    /**
     * Chooses the qd row's path: true opens the permission list through PermissionUtil, false
     * opens system settings followed by the floating guide.
     */
    public boolean useFloatOverlay = true;
    /**
     * Rebuilt from zero on each updatePermissionState call, so it ranges from 0 to 3, one per
     * checked permission.
     */
    public int unauthorizedCount;
    public boolean permission2Granted;
    public View viewDivision;
    public View viewDivision1;

    public PermissionHelpFragment() {
    }

    @Override
    public void onAdsLoaded(List<BasePresenter> ads) {

    }


    /**
     * Static entry used by the storage request callback to rerun the state check on the given
     * fragment.
     */
    public static void refreshAfterGrant(PermissionHelpFragment fragment) {

        fragment.updatePermissionState();

    }

    public static PermissionHelpFragment newInstance() {
        PermissionHelpFragment fragment = new PermissionHelpFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ci;
    }

    @Override
    public void initView(View view) {

        // Sets the first row state as soon as views exist; relies on the row, divider and count
        // fields having been assigned, as the binding class does.
        updatePermissionState();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10 is the request code of the live wallpaper page started from the qe row, so only that
        // result is logged here.
        if (requestCode == 10) {
            MyApplication.getInstance().onStatisticsChanged(false);
            // -1 is Activity.RESULT_OK: a user who confirms the wallpaper returns -1 and is logged
            // as allow, while backing out returns 0 and logs reject.
            if (resultCode == -1) {
                EventTracker.onEvent("sysPermissionResult", new String[]{"functionItem", "pmsionEtr", "permissionItem", "wallpaper", "permissionResult", "allow"});
            } else {
                EventTracker.onEvent("sysPermissionResult", new String[]{"functionItem", "pmsionEtr", "permissionItem", "wallpaper", "permissionResult", "reject"});
            }

        }
    }

    public void onClick(View v) {
        // Each case matches a row id bound in PermissionHelpFragment_ViewBinding; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.il:
                goBack();
                break;

            case R.id.qd:
                if (useFloatOverlay) {
                    // The statistics flag is set true before each hand-off to an outside page and
                    // set false again in onResume and onActivityResult.
                    MyApplication.getInstance().onStatisticsChanged(true);
                    PermissionUtil.showPermissionList(getActivity(), "clickhomeEMark", "");
                } else {
                    PermissionPageManager.openPermissionSettings(getActivity());
                    // Show the floating guide on top of the system settings page once it has opened
                    ThreadPool.runUITask(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getActivity(), FloatGuideActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            MyApplication.getInstance().onStatisticsChanged(true);
                        }
                    }, 300);

                }
                break;
            case R.id.qe:
                EventTracker.onEvent("permissionGivenButtonClick", new String[]{"functionItem", "pmsionEtr", "permissionItem", "wallpaper"});
                // Implicit intent for the system live wallpaper chooser, started for result with
                // code 10 so onActivityResult can log the outcome.
                Intent intent = new Intent();
                intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                // If no activity handles the action the exception is caught and the click ends, so
                // neither the page-show event nor the flag change is recorded.
                try {
                    startActivityForResult(intent, 10);
                    EventTracker.onEvent("sysPermissionPageShow", new String[]{"functionItem", "pmsionEtr", "permissionItem", "wallpaper"});
                    MyApplication.getInstance().onStatisticsChanged(true);
                    return;
                } catch (Throwable e) {
                    return;
                }
            case R.id.qf:
                // Asks for both storage permissions together; the main-thread observer refreshes
                // the rows whatever the granted value is, and errors are dropped.
                permissionRequest = new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                refreshAfterGrant(PermissionHelpFragment.this);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {

                            }
                        });
                PermissionPageManager.isPermissionPermanentlyDenied(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, getActivity());
                break;
            case R.id.qg:
                // The overlay row state is rechecked when this fragment resumes after the dialog
                // activity.
                FloatPermissionDialogActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops a late permission result from running
        // updatePermissionState, which touches the view fields, once the view is gone.
        if (permissionRequest != null && !permissionRequest.isDisposed()) {
            permissionRequest.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().onStatisticsChanged(false);
        // On the first resume initView has just checked, so only the flag is set; later resumes
        // follow a return from a settings or request page and recheck.
        if (resumedOnce) {

            updatePermissionState();
            // Shows the confirmation toast when permission2Granted is set and cleanTipShown is
            // still false; neither flag changes here, so it repeats on each later resume while
            // both hold.
            if (!cleanTipShown && permission2Granted) {
                ToastUtil.showToast(getContext(),"实时后台清理已开启");
            }
        } else {
            resumedOnce = true;
        }
    }

    public final void updatePermissionState() {
        // Example: storage granted, permission2Granted false and overlay missing give 0 + 1 + 1 =
        // 2, with rows 2 and 4 and viewDivision shown.
        unauthorizedCount = 0;
        if (PermissionPageManager.hasStoragePermission(getActivity())) {
            rlPermission3.setVisibility(View.GONE);
            viewDivision1.setVisibility(View.GONE);
        } else {
            rlPermission3.setVisibility(View.VISIBLE);
            viewDivision1.setVisibility(View.VISIBLE);
            unauthorizedCount++;

        }

        if (permission2Granted) {
            rlPermission2.setVisibility(View.GONE);
            viewDivision.setVisibility(View.GONE);
        } else {
            rlPermission2.setVisibility(View.VISIBLE);
            viewDivision.setVisibility(View.VISIBLE);
            unauthorizedCount++;

        }
        // A true result hides the overlay row, which has no divider of its own.
        if (PermissionPageManager.grantOverlayPermission(getActivity())) {
            rlPermission4.setVisibility(View.GONE);
        } else {
            rlPermission4.setVisibility(View.VISIBLE);
            unauthorizedCount++;

        }

        tvCountValue.setText(String.valueOf(unauthorizedCount));

        // Everything is granted: leave the page after a short delay
        if (unauthorizedCount == 0) {
            // The Handler binds to the calling thread's looper, the main thread in each call path
            // here; every call that reaches zero posts its own delayed goBack.
            new Handler().postDelayed(() -> goBack(), 2000);
        }
    }
}
