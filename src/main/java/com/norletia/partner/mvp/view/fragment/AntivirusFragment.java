/*
 * Plays a timed virus-scan screen. A looping Lottie animation, a percentage and a virus count rise
 * together over five seconds, and then the view switches to a result state with a pulsing result
 * button. The final count is chosen at random in initView, between 1 and 3. Tapping the result
 * records the time and first-use flags, sends analytics and switches to FinishCleanFragment2 with
 * the shown count. The animator listeners null-check the view fields, and onDestroyView stops all
 * three animations.
 */
package com.norletia.partner.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import com.gyf.barlibrary.ImmersionBar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;

import java.util.List;

public class AntivirusFragment extends BaseMvpFragment {
    public static final String TAG = "Virus";
    /**
     * Argument key for the entry point; its value also goes into every analytics event as
     * functionEntrance.
     */
    public static final String FUNCTION_ENTRANCE = "functionEntrance";
    private static final String EVENT_VALUE_HOME_PAGE_BTN = "HomePageBtn";

    public ViewGroup ctlContainer;
    public View ivAntivirusBack;
    public ImageView ivVirusAlert;
    public LottieAnimationView lavAnim;
    public TextView tvProgress;
    public TextView tvScanResult;
    public TextView tvScanningTips;
    public TextView tvVirusNum;
    public ValueAnimator countAnimator = null;
    /**
     * Replaced in initView by the argument when arguments exist, and becomes null if the Bundle
     * lacks the key.
     */
    public String entrance = EVENT_VALUE_HOME_PAGE_BTN;
    public AnimatorSet pulseAnimator = null;
    public static AntivirusFragment newInstance(String functionEntrance) {
        AntivirusFragment fragment = new AntivirusFragment();
        Bundle args = new Bundle();
        args.putString(FUNCTION_ENTRANCE, functionEntrance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bw;
    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void initView(View rootView) {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            entrance = bundle.getString(FUNCTION_ENTRANCE);
        }
        // Top padding equal to the status bar height keeps the content below the status bar.
        ctlContainer.setPadding(0, getStatusBarHeight(), 0, 0);
        // Math.random() is in [0,1), so the ceiling of three times it is 1, 2 or 3. For example,
        // 0.4 × 3 = 1.2 becomes 2.
        startCountAnimation((int) Math.ceil(Math.random() * 3));
        startPulseAnimation();
        startScanAnimation();
        ivAntivirusBack.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The cast requires the host activity to be a BaseMvpActivity.
            BaseMvpActivity activity = (BaseMvpActivity) getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        tvScanResult.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            BaseMvpActivity activity = (BaseMvpActivity) getActivity();
            // The count is read from the screen; after the count animation ends it equals the
            // chosen total.
            String virusNum = tvVirusNum.getText().toString();
            Log.d(TAG, "goto params:" + virusNum);

            AppStateStore.setAntivirusTime(System.currentTimeMillis());
            activity.switchFragment(this, FinishCleanFragment2.newInstance(virusNum, "antivirus", false, entrance, isFirstIn()));
            // The flag defaults to true, so only the first tap ever reports "firstin". It is then
            // stored as false.
            boolean virusClickFlag = SharedPrefs.getGlobalPreferences().getBoolean("virusClick", true);
            if (virusClickFlag) {
                SharedPrefs.getGlobalPreferences().putBoolean("virusClick", false);
            }

            if (!AppStateStore.isAntivirusUsed()) {
                AppStateStore.markAntivirusUsed();
            }
            Analytics.track("virusClick", new String[]{"ifFirst", virusClickFlag ? "firstin" : "UnFirstin", "functionEntrance", entrance});
        });

        // Sent on every initView, using the base class's isFirstIn for the ifFirst value.
        Analytics.track("virusScanPageShow", new String[]{"ifFirst", isFirstIn() ? "firstin" : "UnFirstin", "functionEntrance", entrance});
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the update listeners first stops the text from changing. cancel still runs the
        // end listener, and that listener's null checks cover views that are already gone.
        if (countAnimator != null) {
            countAnimator.removeAllUpdateListeners();
            countAnimator.cancel();
        }
        // Cancelling calls the pulse set's end listener, which restarts it only while isVisible()
        // is true and tvScanResult is non-null.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (lavAnim != null) {
            lavAnim.cancelAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The set is built once and reused. Each run scales the result view from 1 to 1.15 in 300 ms
     * and back in 300 ms, and the end listener restarts it, giving a 600 ms loop.
     */
    public final void startPulseAnimation() {
        if (tvScanResult == null) {
            return;
        }
        if (pulseAnimator == null) {
            PropertyValuesHolder beforeX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f);
            PropertyValuesHolder beforeY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f);
            ObjectAnimator beforeAni = ObjectAnimator.ofPropertyValuesHolder(tvScanResult, beforeX, beforeY);
            beforeAni.setDuration(300);
            PropertyValuesHolder afterX = PropertyValuesHolder.ofFloat("scaleX", 1.15f, 1f);
            PropertyValuesHolder afterY = PropertyValuesHolder.ofFloat("scaleY", 1.15f, 1f);
            ObjectAnimator afterAni = ObjectAnimator.ofPropertyValuesHolder(tvScanResult, afterX, afterY);
            afterAni.setDuration(300);
            pulseAnimator = new AnimatorSet();
            pulseAnimator.play(beforeAni).before(afterAni);
            pulseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (isVisible() && tvScanResult != null) {
                        pulseAnimator.start();
                    }
                }
            });
        }
        // The pulse starts while the count animator keeps tvScanResult GONE, so it becomes visible
        // only once the count ends.
        pulseAnimator.start();
    }

    public final void startScanAnimation() {
        // The image folder and JSON are loaded from the app's assets by these relative paths.
        lavAnim.setImageAssetsFolder("anti_virus/images");
        lavAnim.setAnimation("anti_virus/data.json");
        lavAnim.enableMergePathsForKitKatAndAbove(true);
        lavAnim.useHardwareAcceleration(true);
        lavAnim.setRepeatMode(ValueAnimator.RESTART);
        // The loop is stopped by the count animator's end callback or by onDestroyView.
        lavAnim.setRepeatCount(LottieDrawable.INFINITE);
        lavAnim.playAnimation();
    }

    /**
     * Uses the system status_bar_height dimen if it is positive. Otherwise it uses
     * ImmersionBar.getStatusBarHeight(getActivity()), and ScreenUtils.dpToPx(25.0F) when that is 0 as well.
     */
    public final int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = AppContextHolder.getContext().getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = AppContextHolder.getContext().getResources()
                    .getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight == 0) {
            if (ImmersionBar.getStatusBarHeight(getActivity()) == 0) {
                statusBarHeight = ScreenUtils.dpToPx(25.0F);
            } else {
                statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
            }
        }
        return statusBarHeight;
    }

    public final void startCountAnimation(final int total) {
        // AccelerateInterpolator makes the 0→100 progress slow at first and faster toward the 5000
        // ms end.
        countAnimator = ValueAnimator.ofFloat(0f, 100f);
        countAnimator.setDuration(5000);
        countAnimator.setInterpolator(new AccelerateInterpolator());
        countAnimator.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            int progress = (int) Math.floor(value);
            // The count is floored from the progress. With total 3 and value 50, floor(1.5) = 1,
            // and 3 is reached only at 100.
            int virusCurrent = (int) Math.floor(total * value / 100);
            if (tvVirusNum != null && tvProgress != null) {
                tvVirusNum.setText(String.valueOf(virusCurrent));
                tvProgress.setText(progress + "%");
            }
        });
        countAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // At the start, progress and tips are shown and the alert and result views are
                // hidden.
                if (ivVirusAlert != null && tvProgress != null && tvScanningTips != null && tvScanResult != null) {
                    tvProgress.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvProgress, View.VISIBLE);
                    ivVirusAlert.setVisibility(View.GONE);
                    tvScanningTips.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvScanningTips, View.VISIBLE);
                    tvScanResult.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvScanResult, View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (tvVirusNum != null && tvProgress != null && ivVirusAlert != null && tvScanningTips != null && tvScanResult != null) {
                    // The exact total is set here because the last update frame may not land on
                    // 100.
                    tvVirusNum.setText(String.valueOf(total));
                    tvProgress.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvProgress, View.GONE);
                    ivVirusAlert.setVisibility(View.VISIBLE);
                    tvScanningTips.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvScanningTips, View.GONE);
                    tvScanResult.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvScanResult, View.VISIBLE);
                }

                if (lavAnim != null) {
                    lavAnim.cancelAnimation();
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        countAnimator.start();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Here the status bar is set to fit system windows; the base class's initStatusBar is not
        // called.
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    @Override
    public void addPresenters(List<BasePresenter> localItems) {

    }

}
