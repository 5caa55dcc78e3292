/*
 * A dialog-style activity that asks the user to grant the overlay permission and turns quick clean
 * on once it is granted. Tapping the positive view opens the system permission page and, 300 ms
 * later, launches FloatGuideActivity. When the user returns, onResume checks the permission and,
 * if it is still missing, polls every 600 ms; once it is granted, quick clean is enabled and the
 * activity finishes. A "force" intent extra hides the close view and ignores both back presses and
 * close clicks. Analytics events record the show, the button click and each result, with the
 * entrance tagged "main" when forced and "setting" otherwise.
 */
package com.norletia.partner.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import io.reactivex.Observable;
import android.support.v7.app.ActionBarDrawerToggle.j5.QuickCleanPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.permission5.OverlayPermissionUtil;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.money.common.utils.thread.ThreadPool;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FloatPermissionDialogActivity extends BaseMvpActivity {

    public TextView tvPositive;
    public TextView tvTitle;
    public View mCloseView;

    public QuickCleanPresenter floatHelper;

    /**
     * waitingResult is set when the guide is launched and cleared after one denial is tracked, so
     * each trip to the permission page reports at most one denial. firstResume makes the first
     * onResume skip the check. forced comes from the "force" extra. resumed is true only between
     * onResume and onPause.
     */
    public boolean waitingResult;
    public boolean firstResume;
    public boolean forced;
    public boolean resumed;

    /**
     * The polling subscription is created at most once per activity instance, because onResume
     * only starts it while this is null and nothing sets it back to null. onDestroy disposes it.
     */
    public Disposable timerDisposable;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and SINGLE_TOP reuses an
     * instance already on top instead of stacking a new one. This starter puts no "force" extra on
     * the intent, so forced is false for dialogs opened through it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FloatPermissionDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Creates the presenter with this activity as its context only when none exists;
     * checkPermissionGranted falls back to one built with the application context.
     */
    @Override
    public void initPresenters(List<BasePresenter> list) {
        if (floatHelper == null) {
            floatHelper = new QuickCleanPresenter(this);
        }
    }

    /**
     * Tracks the show event, then clears the AppStateStore flag for showing this dialog.
     */
    @Override
    public void onShow() {
        Analytics.track("speedCleaningPopWindowShow",
                new String[]{"floatingPageEntrance", forced ? "main" : "setting"});
        AppStateStore.setShowFloatPermissionDialog(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_;
    }

    /**
     * Handles clicks on the close view; it does nothing when forced, and in that case onCreate has
     * also hidden the view.
     */
    public void finishDialog(View view) {
        if (!forced) {
            finish();
        }
    }

    /**
     * 检测悬浮窗口权限是否申请通过
     */
    public final boolean checkPermissionGranted() {
        boolean allowed = PermissionPageManager.grantOverlayPermission(getApplicationContext());
        if (allowed) {
            if (floatHelper == null) {
                floatHelper = new QuickCleanPresenter(getApplicationContext());
            }
            floatHelper.setQuickCleanEnabled(true);

            finish();
            Analytics.track("floatSetResult",
                    new String[]{"success", String.valueOf(allowed),
                            "floatingPageEntrance", forced ? "main" : "setting"});
        } else {
            if (resumed && waitingResult) {
                Analytics.track("floatSetResult",
                        new String[]{"success", String.valueOf(allowed),
                                "floatingPageEntrance", forced ? "main" : "setting"});
                waitingResult = false;
            }
        }
        return allowed;
    }

    /**
     * 监听权限设置页面
     */
    public void jumpPermissionMonitorPage(View view) {
        Analytics.track("speedCleaningPopOpenButtonClick",
                new String[]{"floatingPageEntrance", forced ? "main" : "setting"});
        floatHelper.setIgnored(true);
        OverlayPermissionUtil.requestOverlayPermission(getApplicationContext());
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                waitingResult = true;
                Intent intent = new Intent(getApplicationContext(), FloatGuideActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }, 300L);
    }


    /**
     * When forced, back presses are swallowed, so the dialog stays until the permission is
     * granted.
     */
    @Override
    public void onBackPressed() {
        if (!forced) {
            super.onBackPressed();
        }
    }

    /**
     * mCloseView must be non-null when this code runs, so the view binding has to happen inside
     * super.onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstResume = true;
        forced = getIntent().getBooleanExtra("force", false);
        if (forced) {
            mCloseView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCloseView, View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * The first resume only clears firstResume. A later resume with no timer checks the permission
     * once and returns if it is granted; otherwise it starts polling. For example, if the user
     * denies on the permission page and comes back, resumed and waitingResult are both true, so
     * the denial is tracked and polling begins; a grant made later is then picked up on the next
     * tick, within 600 ms.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (!firstResume && timerDisposable == null) {
            if (checkPermissionGranted()) {
                return;
            }
            // observeOn delivers each tick on the main thread, so checkPermissionGranted and
            // finish run on the UI thread. The filter does all the work; the success consumer is
            // empty, and the error consumer ends the stream quietly.
            timerDisposable = Observable.interval(600L, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .filter(new Predicate<Long>() {
                        @Override
                        public boolean test(Long tick) throws Exception {
                            return checkPermissionGranted();
                        }
                    })
                    .subscribe(new Consumer<Long>() {
                                   @Override
                                   public void accept(Long tick) throws Exception {

                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });


        } else {
            firstResume = false;
        }
    }
}
