/*
 * Runs a phone speed-up screen in two phases: a timed scan, then a rocket animation, after which
 * this fragment is replaced by a finish page. onViewCreated either jumps straight to the finish
 * page or builds the scan view through setupScanView. onFirstVisible, or onUserAgreeEvent after
 * consent, then starts startProgressAnimation, which schedules loadInstalledApps 500 ms later. A
 * throttled tap on rlBottom runs startCleanAnimation, then playRocketAnimation, and openFinishPage
 * once the rocket ends. Three shared flags steer the callbacks: ready gates scanning, isScanning
 * blocks taps and back presses during the rocket, and isDestroyed silences late animation and load
 * callbacks.
 */
package com.norletia.partner.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.h5.PhoneAccelerationView;
import android.support.v7.app.ActionBarDrawerToggle.j5.QuickCleanPresenter;
import android.support.v7.app.ActionBarDrawerToggle.treeview.NodeTreeView;
import android.support.v7.app.ActionBarDrawerToggle.adapter.TextImageMultiTypeProvider;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.support.v7.app.ActionBarDrawerToggle.junk.IconTextNode;
import android.support.v7.app.ActionBarDrawerToggle.u4.UserAgreeEvent;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.money.common.utils.thread.ThreadPool;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class PhoneAccelerationFragment extends BaseMvpFragment implements PhoneAccelerationView {

    /**
     * Root node of the scanned-app tree. It stays null until setupScanView runs with a non-empty
     * getAgreement(), and onFirstVisible and loadInstalledApps check for that.
     */
    public android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode appListAdapter;
    public ObjectAnimator bannerColorAnimator;

    public io.reactivex.disposables.Disposable clickDisposable;
    public boolean isScanning;
    public boolean ready;
    public TextView tvPhoneCooling;
    /**
     * Number of installed non-system apps other than this package. It is 0 until loadInstalledApps
     * runs, and is passed to the finish page.
     */
    public int appCount;
    public String entrance;
    public ValueAnimator lottieAnimator;
    /**
     * Captured once when the class loads, from the context AppContextHolder returns.
     */
    public static PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
    public ValueAnimator percentAnimator;
    public RelativeLayout rlBanner;
    public RelativeLayout rlBottom;
    public RelativeLayout rlContainer;
    public RelativeLayout rlMemoryInfo;
    public NodeTreeView scanHelper;
    public View scanView;
    public View statusBarView;
    public LottieAnimationView lottieHelp;
    public LottieAnimationView lottieRocket;
    public ProgressBar mCleanProgress;
    public TextView mTvScanTips;
    public IconTextNode runningAppItem;
    public int lastValue;
    public boolean firstEntry;
    /**
     * Static, so the last value read in onViewCreated is shared by every instance of this
     * fragment.
     */
    public static boolean isFirstUseSpeed = true;
    public AnimatorSet animatorSet;
    public TextView tvTitle;
    public TextView tvUsePercent;
    /**
     * Percentage shown by the scan. It is read from AppStateStore or picked once at random in the
     * range 50 to 82, then stored.
     */
    public int targetPercent;
    public boolean isDestroyed;

    @Override
    public int getLayoutId() {
        return R.layout.cl;
    }

    @Override
    @RequiresApi(api = 19)
    public void onViewCreated(View view) {

        // Within 20 minutes (1,200,000 ms) of the value getPhoneSpeedUpTime() returns, the scan is skipped and the
        // finish page opens with isback=true.
        if (System.currentTimeMillis() - AppStateStore.getPhoneSpeedUpTime() < 20 * 60 * 1000) {
            openFinishPage(true);
            return;
        }
        // The stored flag defaults to true and is cleared at once, so only the first view ever
        // sees true here.
        isFirstUseSpeed = SharedPrefs.getGlobalPreferences().getBoolean("sp_first_use_speed", true);
        if (isFirstUseSpeed) {
            SharedPrefs.getGlobalPreferences().putBoolean("sp_first_use_speed", false);
        }
        Bundle bd = getArguments();
        if (bd != null) {
            entrance = bd.getString("functionEntrance");
        }

        // When getPhoneSpeedUpTime() is 0, scanning is allowed only if getAgreement() is non-empty.
        // setupScanView returns early in that same case, so no adapter or helper exists yet.
        if (AppStateStore.getPhoneSpeedUpTime() == 0) {
            setupScanView();
            ready = !TextUtils.isEmpty(AppStateStore.getAgreement());//不为空时才开启扫描
        } else {
            ready = true;
            setupScanView();
        }

        // throttleFirst passes only the first tap in each one-second window. Taps during the
        // rocket are ignored, and taps while the banner colour scan is still running only show a
        // toast.
        clickDisposable = com.jakewharton.rxbinding2.view.RxView.clicks(rlBottom).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((io.reactivex.functions.Consumer<Object>) o -> {
            if (isScanning) {
                return;
            }
            if (bannerColorAnimator != null && bannerColorAnimator.isRunning()) {
                Toast toast = Toast.makeText(getActivity(), "正在扫描...", Toast.LENGTH_SHORT);
                toast.show();VdsAgent.showToast(toast);
                return;
            }

            // Read-then-clear, so analytics reports "firstin" for the first button tap only and
            // "UnFirstin" afterwards.
            boolean firstUse = SharedPrefs.getGlobalPreferences().getBoolean("speedingSpeedingButtonClick", true);
            if (firstUse) {
                SharedPrefs.getGlobalPreferences().putBoolean("speedingSpeedingButtonClick", false);
            }
            Analytics.track("speedingSpeedingButtonClick",
                    new String[]{"ifFirst", firstUse ? "firstin" : "UnFirstin", "functionEntrance", entrance});

            startCleanAnimation();
        });

    }

    public final void startCleanAnimation() {
        isScanning = true;
        playRocketAnimation(targetPercent);
    }

    //播放加速动画
    public void playRocketAnimation(final int percentValue) {
        // rlBanner is null once the view binding is cleared, so nothing is played after unbind.
        if (rlBanner == null) return;
        ScreenUtils.getScreenWidth();
        //显示加速小视频
        lottieHelp.cancelAnimation();
        lottieHelp.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlBottom, View.GONE);
        rlContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rlContainer, View.GONE);
        lottieRocket.setVisibility(View.VISIBLE);
        lottieRocket.useHardwareAcceleration(true);
        lottieRocket.cancelAnimation();
        lottieRocket.setImageAssetsFolder("phone_accelarate_anim");
        lottieRocket.setAnimation("phone_accelarate_anim.json");
        isScanning = true;
        lottieRocket.playAnimation();
        // The listener is added after playAnimation. It still fires on the end event, and its null
        // check covers the case where unbind cleared lottieRocket before the end.
        lottieRocket.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (lottieRocket != null) {
                    lottieRocket.cancelAnimation();
                    isScanning = false;
                    lastValue = -1;
                    openFinishPage(false);
                }
            }
        });
        // The current time is passed to setPhoneSpeedUpTime() when the rocket starts, not when it ends.
        AppStateStore.setPhoneSpeedUpTime(System.currentTimeMillis());
    }

    /**
     * Does nothing once isDestroyed is set or when the host is not a BaseMvpActivity. On the
     * 20-minute shortcut path, firstEntry and appCount still hold their defaults, false and 0,
     * when they are passed on.
     */
    public void openFinishPage(boolean isback) {
        if (!isDestroyed) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {
                ((BaseMvpActivity) activity).replaceFragment(PhoneAccelerationFragment.this,
                        FinishCleanFragment2.newInstance("手机已加速", "speedup", isback, entrance,
                                firstEntry, appCount));
            }
        }
    }

    public void hideLottieViews() {
        lottieRocket.cancelAnimation();
        lottieRocket.setVisibility(View.GONE);
        lottieHelp.cancelAnimation();
        lottieHelp.setVisibility(View.GONE);
    }


    /**
     * Returns before creating the adapter and helper when getAgreement() is empty. Scans and loadInstalledApps
     * rely on those staying null in that case.
     */
    public void setupScanView() {
        String appStrings = AppStateStore.getAgreement();
        if (TextUtils.isEmpty(appStrings)) {
            return;
        }
        hideLottieViews();
        // The root node is wrapped by NodeTreeView, and the view it produces is added into
        // rlContainer.
        appListAdapter = android.support.v7.app.ActionBarDrawerToggle.treeview.TreeNode.createRoot();
        scanHelper = new NodeTreeView(appListAdapter, getActivity(), new TextImageMultiTypeProvider());
        scanView = scanHelper.getView();

        rlContainer.addView(scanView);

        int fromColor = getResources().getColor(R.color.e5);
        setStatusBarColor(fromColor);
        // A stored 0 means no percent has been saved yet. For example, if nextInt(33) returns 10,
        // targetPercent becomes 60 and is persisted, so later visits show 60 again.
        int oldposition = AppStateStore.getSpeedUpPercent();
        targetPercent = oldposition;
        if (oldposition == 0) {
            targetPercent = new Random().nextInt(33) + 50;
            AppStateStore.setSpeedUpPercent(targetPercent);
        }
        // Keeps the memory info panel above the scan view that was just added to the container.
        rlMemoryInfo.bringToFront();
        // The first-entry flag is read for analytics and then cleared, so later visits report
        // "UnFirstin".
        firstEntry = AppStateStore.isSpeedUpFirstEntry();
        Analytics.track("speedingScanningMotionPageShow",
                new String[]{"ifFirst", firstEntry ? "firstin" : "UnFirstin", "functionEntrance", entrance});
        AppStateStore.clearSpeedUpFirstEntry();
    }

    @Override
    public void onViewReady(View view) {

    }

    @Override
    public void addAppListItems(List<BasePresenter> listItems) {
        // Adds a QuickCleanPresenter to the presenter list passed in by the base class.
        listItems.add(new QuickCleanPresenter(getContext()));
    }

    @Override
    public void onDestroyView() {
        isDestroyed = true;
        // Listeners go before each cancel: cancel runs the end listeners, which would restart the
        // pulse, start a new one or record the scan result as shown.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (lottieAnimator != null) {
            lottieAnimator.removeAllUpdateListeners();
            lottieAnimator.cancel();
        }
        if (lottieHelp != null) {
            lottieHelp.cancelAnimation();
            lottieHelp.removeAllAnimatorListeners();
        }
        if (lottieRocket != null) {
            lottieRocket.cancelAnimation();
            lottieRocket.removeAllAnimatorListeners();
        }
        if(bannerColorAnimator!=null){
            bannerColorAnimator.removeAllListeners();
            bannerColorAnimator.cancel();
        }
        if(percentAnimator!=null){
            percentAnimator.removeAllListeners();
            percentAnimator.cancel();
        }
        // Disposing stops the click stream, so throttled taps no longer reach this fragment after
        // its view is gone.
        if (clickDisposable != null && !clickDisposable.isDisposed()) {
            clickDisposable.dispose();
        }
        // The superclass call comes last, after every animator and subscription has been stopped.
        super.onDestroyView();
    }


    /**
     * The entrance is stored under "functionEntrance". onViewCreated reads it back, and it is then
     * sent with analytics and to the finish page.
     */
    public static PhoneAccelerationFragment newInstanceWithEntrance(String entrance) {
        PhoneAccelerationFragment fragment = new PhoneAccelerationFragment();
        Bundle args = new Bundle();
        args.putString("functionEntrance", entrance);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No arguments are set, so entrance stays null.
     */
    public static PhoneAccelerationFragment newInstance() {
        return new PhoneAccelerationFragment();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAgreeEvent(UserAgreeEvent event) {
        // Builds the scan view, marks the fragment ready, and starts the scan in that order. The
        // scan returns early unless ready is true.
        if (event.isAgreed()) {
            setupScanView();
            ready = true;
            onFirstVisible();
        }
    }

    @Override
    public boolean onBackPressed() {
        // While the rocket plays, the press is consumed and nothing happens. Otherwise isDestroyed
        // is set first, so pending loads, percent updates and openFinishPage calls do nothing.
        // Both paths return true.
        if (isScanning) {
            return true;
        }
        isDestroyed=true;
        onBack();
        return true;//消费掉事件，只提供一个返回出口
    }

    //开始扫描正在运行的应用
    @Override
    public void onFirstVisible() {
        // ready is false on first use until the user agrees, so no scan runs before that.
        if (!ready) return;
        // A hidden, checked parent node for running apps. It is attached only when the tree root
        // exists.
        runningAppItem = new IconTextNode("正在运行的应用", 0);
        runningAppItem.name = "正在运行的应用";
        runningAppItem.type = 1;
        runningAppItem.setVisible(false);
        runningAppItem.setChecked(true);
        if (appListAdapter != null) {
            appListAdapter.addChild(runningAppItem);
            appListAdapter.setChecked(true);
            scanHelper.refresh();
        }
        // Both the colour and percent animations run for 4000 ms.
        startProgressAnimation(targetPercent, 4000);


    }

    /**
     * A percentValue of 50 or below fades the banner between two colours. Above 50, a third colour
     * is added at the end of the fade.
     */
    public void startProgressAnimation(int percentValue, long duration) {
        if (percentValue <= 40) {
            bannerColorAnimator = ObjectAnimator.ofInt(rlBanner, "backgroundColor",
                    0xff00abff, 0xfff99a10);
        } else if (percentValue <= 50) {
            bannerColorAnimator = ObjectAnimator.ofInt(rlBanner, "backgroundColor",
                    0xff00abff, 0xfff99a10);
        } else {
            bannerColorAnimator = ObjectAnimator.ofInt(rlBanner, "backgroundColor",
                    0xff00abff, 0xfff99a10, 0xfff31616);
        }
        bannerColorAnimator.setDuration(duration);
        bannerColorAnimator.setEvaluator(new ArgbEvaluator());
        // At the end of the colour fade, the result-page analytics fires with a read-then-clear
        // first-use flag, and the result time is saved.
        bannerColorAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                boolean firstUse = SharedPrefs.getGlobalPreferences().getBoolean("speedingScanningResultPageShow", true);
                if (firstUse) {
                    SharedPrefs.getGlobalPreferences().putBoolean("speedingScanningResultPageShow", false);
                }
                Analytics.track("speedingScanningResultPageShow",
                        new String[]{"ifFirst", firstUse ? "firstin" : "UnFirstin",
                        "functionEntrance", entrance});
                AppStateStore.saveSpeedUpResultTime();
            }
        });
        //延迟500ms加载所有应用,与进度动画并行

        bannerColorAnimator.start();
        // Posts loadInstalledApps to the UI thread after 500 ms, so the app list fills in while
        // the 4000 ms animations run.
        ThreadPool.runUITask(PhoneAccelerationFragment.this::loadInstalledApps, 500);
        //设置百分比进度
        if (percentAnimator != null) {
            percentAnimator.cancel();
            percentAnimator.removeAllUpdateListeners();
            percentAnimator = null;
        }
        // The animation counts from 0 up to the targetPercent field, not to the percentValue
        // argument.
        percentAnimator = ValueAnimator.ofInt(0, targetPercent);
        percentAnimator.setDuration(duration);
        percentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        percentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTvScanTips.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvScanTips, View.VISIBLE);
                tvPhoneCooling.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvPhoneCooling, View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Swaps the scan tip for the cooling label, then pulses that label.
                percentAnimator.removeAllListeners();
                mTvScanTips.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvScanTips, View.GONE);
                tvPhoneCooling.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvPhoneCooling, View.VISIBLE);
                tvPhoneCooling.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_progress));
                PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.07f);
                PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.07f);
                ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(tvPhoneCooling, pvhScaleX, pvhScaleY);
                scaleAnimator.setDuration(300);
                PropertyValuesHolder pvhScaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1.07f, 1f);
                PropertyValuesHolder pvhScaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1.07f, 1f);
                ObjectAnimator scaleAnimator1 = ObjectAnimator.ofPropertyValuesHolder(tvPhoneCooling, pvhScaleX1, pvhScaleY1);
                scaleAnimator1.setDuration(300);
                // The label scales up in 300 ms and back down in 300 ms. The end listener restarts
                // the set, so it pulses every 600 ms until onDestroyView removes its listeners.
                animatorSet = new AnimatorSet();
                animatorSet.play(scaleAnimator).before(scaleAnimator1);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animatorSet.start();
                    }
                });
                animatorSet.start();
            }
        });
        percentAnimator.addUpdateListener(animation -> {
            if (!isDestroyed) {
                int value = (int) percentAnimator.getAnimatedValue();
                // The bar is scaled so it reaches full at targetPercent. For example, with
                // targetPercent 60, a value of 30 gives ceil(50.0) = 50, and a value of 60 gives
                // 100.
                int max = (int) Math.ceil((double) value / targetPercent * 100);
                mCleanProgress.setProgress(max);
                tvUsePercent.setText(String.valueOf(value));
                // appCount reads 0 here until loadInstalledApps has run, which happens 500 ms
                // after start.
                mTvScanTips.setText(appCount + "个应用正在后台运行，手机内存已经被占用" + value + "%");
            }
        });
        percentAnimator.start();
    }


    public void setStatusBarColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    /**
     * Returns early when the fragment is not ready or already destroyed. Otherwise it counts the
     * installed apps and, when the tree exists, adds each one as a checked child node.
     */
    public void loadInstalledApps() {
        if (!ready || isDestroyed) return;
        List<PackageInfo> pkgs = packageManager.getInstalledPackages(0);
        appCount = 0;
        for (int i = 0; i < pkgs.size(); i++) {
            PackageInfo pkg = pkgs.get(i);
            // An app is kept when its FLAG_SYSTEM bit is clear and its package is not this app's
            // own.
            if ((pkg.applicationInfo.flags & pkg.applicationInfo.FLAG_SYSTEM) <= 0 & !"com.wifi5G.companion".equals(pkg.packageName)) {
                IconTextNode appItem = new IconTextNode(pkg.applicationInfo.loadLabel(packageManager).toString(), 1);
                appItem.label = pkg.applicationInfo.loadLabel(packageManager).toString();
                if (pkg != null) appItem.icon = pkg.applicationInfo.loadIcon(packageManager);
                // Nodes are added only when the tree was built, but appCount is incremented either
                // way.
                if (scanHelper != null && runningAppItem != null) {
                    scanHelper.addNode(appItem);
                    appListAdapter.addChild(appItem);
                    appListAdapter.setChecked(true);
                }
                appCount++;
            }
        }
        Analytics.trackEvent("coolDownScanningResultPageShow");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes the hint through to the superclass unchanged.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
