/*
 * Drives a cleaning app's home page: a storage scan that counts a figure up from zero, a row of
 * function cards of which at most one is highlighted, and a three-step first-run guide overlay.
 * lazyLoad runs on the first show and either starts the guide or calls updateFunctionStates. Each
 * later show goes through setUserVisibleHint, which either advances the guide through
 * restoreGuideStep or refreshes the cards and sends analytics. Shown sizes and percentages come
 * from AppStateStore, seeded with random values when zero and raised by a time-based step.
 * EventBus handlers, registered in initView and dropped in onDestroyView, open functions or show a
 * floating window.
 */
package com.norletia.partner.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.h5.HomePageView;
import android.support.v7.app.ActionBarDrawerToggle.listener.GenericCallback;
import android.support.v7.app.ActionBarDrawerToggle.listener.FileListCallback;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.h5.MainPageView;
import android.support.v7.app.ActionBarDrawerToggle.j5.QuickCleanPresenter;
import android.support.v7.app.ActionBarDrawerToggle.j5.HomePagePresenter;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.u4.OpenFunctionEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.FloatBallFunClickEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.ShowHomeInitEvent;
import android.support.v7.app.ActionBarDrawerToggle.f0.PermissionGuideMessage;
import android.support.v7.app.ActionBarDrawerToggle.r5.ScreenSize;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.support.v7.app.ActionBarDrawerToggle.r5.InternalStorage;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cleaner.util.AppFileItem;
import com.gyf.barlibrary.ImmersionBar;
import com.money.common.utils.thread.ThreadPool;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.mvp.view.activity.MainActivity;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.bean.event.IsAcceptWritePermission;
import com.norletia.partner.bean.event.IsAppBackEvent;
import com.norletia.partner.bean.event.ShowPermissionGuideEvent;
import com.norletia.partner.mvp.view.floatmenu.FloatScreen;
import com.norletia.partner.widget.HomeMarqueeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the two presenters built in addPresenters and as an EventBus subscriber
 * while its view exists; several of the callback methods it implements have empty bodies here.
 */
public class MainPageFragment2 extends BaseMvpFragment implements HomePageView, MainPageView, GenericCallback, FileListCallback,
        android.support.v7.app.ActionBarDrawerToggle.listener.ListUpdateListener {

    /**
     * Storage figure in MB that the scan counts up to. It is static, so getScanSize and the scan
     * listeners read the same value, and each startScanAnimation reloads it from AppStateStore
     * before adding the time step.
     */
    public static float scanSize;
    /**
     * True from startScanAnimation until showBlueView or onDestroyView. It blocks a second scan
     * while one runs, and analytics report junk cleaning as "cleanable" while it is set.
     */
    public static boolean isScanning;
    /**
     * Read from AppStateStore in lazyLoad and cleared, together with the stored flag, whenever the
     * page is hidden, so only the first stretch of visibility is tagged "firstin" in permission
     * events.
     */
    public boolean isFirstLaunch;
    /**
     * Set only by lazyLoad; setUserVisibleHint ignores every visibility change until it is true.
     */
    public boolean dataReady;

    public ImageView ivWxClean;
    public ImageView ivAutoPermission;
    public ImageView ivAutoPermissionTips;
    public ImageView ivCool;
    public ImageView ivApp;
    public ImageView ivVideoClean;
    public TextView tvDescApp;
    public ImageView ivSpeedup;
    public ImageView ivDeepClean;
    /**
     * Carries the two result views built when the scan line ends; showBlueView stops it and
     * removes them.
     */
    public HomeMarqueeView mHomeMarqueeView;
    /**
     * Lottie
     */
    public LottieAnimationView lottieStorageScan;
    /**
     * Not started in this class; onDestroyView cancels it along with the other animations.
     */
    public LottieAnimationView lottieStorageScroll;
    public LottieAnimationView lottieSpeedup;
    public LottieAnimationView lottieDeepClean;
    public LottieAnimationView lottieScanLine;
    public TextView mTvBottomTips;
    /**
     * Container for the counted value and its unit; shown when the scan line starts and hidden by
     * showScanLabel(false).
     */
    public View mInScanValueView;
    public TextView mScanTvValue;
    public TextView mScanTvUnit;
    /**
     * Result panel shown by showBlueView and hidden again whenever a new scan starts.
     */
    public View mInBlueView;
    /**
     * Its dimension ratio is chosen once, after the first layout pass in initView.
     */
    public View mBgStorage;

    public HomePagePresenter homePresenter;
    public QuickCleanPresenter quickCleanPresenter;

    /**
     * Created on the first scan and reused afterwards; over 3500 ms it counts mScanTvValue from 0
     * up to the current scanSize.
     */
    public ValueAnimator scanAnimator;
    /**
     * Both are reset when each scan line starts; for example a scanSize of 400 gives a step value
     * of 10 and an offset of 0.
     */
    public float scanStepValue;
    public float scanStepOffset;
    /**
     * Built lazily by rotateView and reused for every later call; updateAutoPermissionView cancels
     * it once all permissions are present, and onDestroyView cancels it as well.
     */
    public Animation rotateAnimation;


    /**
     * Set by reportHomePageShow and cleared by every click handler, so only the first click after
     * a show carries "firstin".
     */
    public boolean isFirstIn;

    public TextView tvDescWxClean;
    public TextView tvDescCool;
    public TextView tvDescSpeedup;
    public TextView tvDescDeepClean;
    public TextView tvDescVideoClean;

    /**
     * Id of the highlighted card, or -1 for none. updateFunctionStates uses 1002 speed-up, 1010
     * deep clean, 1003 cool, 1008 video and 1001 WeChat. Because the field is static, it outlives
     * this fragment instance, and a card can only highlight while the field is -1 or already holds
     * that card's id.
     */
    public static int activeFunctionId = -1;

    /**
     * Guide System
     */

    public ConstraintLayout rootLayout;
    /**
     * These overlay views are shown by the show*Guide methods and hidden together by hideGuides;
     * the guide methods call their view methods directly, so they must be bound before any guide
     * runs.
     */
    public ImageView ivCloseGuide;
    public LinearLayout containerSpeedup;
    public View containerSpeedupGuide;
    public LottieAnimationView lottieSpeedupGuide;
    public LinearLayout containerDeepClean;
    public View containerDeepCleanGuide;
    public LottieAnimationView lottieDeepCleanGuide;
    public ImageView ivArrowGuideSpeedup;
    public ImageView ivArrowGuideDeepClean;
    public ImageView ivArrowGuideStorage;
    public ImageView ivDescGuideSpeedup;
    public ImageView ivDescGuideDeepClean;
    public ImageView ivDescGuideStorage;
    public View bgOverLayGuide;
    public TextView tvDescSpeedupGuide;
    public TextView tvDescDeepCleanGuide;

    /**
     * The scan animation plays once, then hands over to the looping scroll animation in
     * showStorageGuide.
     */
    public LottieAnimationView lottieStorageScanGuide;
    public LottieAnimationView lottieStorageScrollGuide;

    /**
     * Guide Control
     */
    public int guideIndex = -1;
    /**
     * Set when the guide was skipped because storage permission was missing. While it is set and a
     * scan runs, the deep clean card stays plain; the card's plain branch clears it again.
     */
    public boolean deepCleanSkipped;
    /**
     * Id of the guide function already opened. The guide click handlers open a function only when
     * this differs, so a double tap opens it once; each request*Guide resets it to -1.
     */
    public int pendingGuideFunction = -1;
    /**
     * True while the guide flow is active or pending. While it is set, back presses close the
     * guide, and setUserVisibleHint chooses its branch from it.
     */
    public boolean guideShowing;
    /**
     * Set only by showGuide. It tells a guide that was actually drawn apart from the path that
     * opened the acceleration page without storage permission.
     */
    public boolean guideStarted;
    /**
     * restoreGuideStep moves 0 to 1, 1 to 2, and 2 to finishGuide, which sets it back to -1.
     */
    public int guideStep = -1; // -1 结束 0-存储 1-加速 2-深度


    /**
     * Deep clean figure last computed by updateFunctionStates, in MB before formatting.
     */
    public static float deepCleanSize;

    public boolean blueShown;

    /**
     * Read by the scan line listeners after the scan has started, so they see the size raised by
     * the time step.
     */
    public static float getScanSize() {
        return scanSize;
    }

    /**
     * The scan runs in this order: load the stored size and time, seed a size if there is none,
     * add the time step, then mark scanning. The looping breathing animation and the one-shot scan
     * line are started next. The line's start starts the count-up; its end stops the count-up and
     * fills the marquee with the final figure.
     */
    public final void startScanAnimation() {
        if (isScanning) {
            return;
        }
        scanSize = AppStateStore.getStorageScanSize();
        // Read before any seeding, so a freshly seeded size is still stepped against the
        // previously stored time, not the time just written.
        long storageScanLastScanTime = AppStateStore.getStorageScanTime();

        if (mInBlueView.getVisibility() == View.VISIBLE) {
            mInBlueView.setVisibility(View.GONE);
        }

        // When AppStateStore.getStorageScanSize() gives zero or less, a size of 53 to 898 is drawn, passed to setStorageScanSize, and the
        // current time is passed to setStorageScanTime.
        if (scanSize <= 0) {
            scanSize = new Random().nextInt(846) + 53;
            AppStateStore.setStorageScanSize(scanSize);
            AppStateStore.setStorageScanTime(System.currentTimeMillis());
        }
        // 距上次扫描超过3秒时按时长对数增加, 步长最小为100
        long deltaInSeconds = (System.currentTimeMillis() - storageScanLastScanTime) / 1000;
        // Example: 3600 s since the last scan gives ln 8.19 × 10 = 81.9, raised to 100. The step
        // only exceeds 100 after about 22026 s, where ln reaches 10; 1,000,000 s gives a step of
        // about 138. At 3 s or less nothing is added.
        if (deltaInSeconds > 3) {
            double log = Math.log(deltaInSeconds);
            float step = (float) (log * 10);
            if (step <= 100) {
                step = 100;
            }
            scanSize += step;
        }
        // Set before any animation starts, so a call that arrives while this scan is still setting
        // up returns at the guard.
        isScanning = true;
        blueShown = false;

        // Built and given its update listener only once, so repeated scans do not stack listeners
        // on it; each scan gives it its own target below.
        if (scanAnimator == null) {
            scanAnimator = ValueAnimator.ofFloat(0, scanSize);
            scanAnimator.setDuration(3500);
            scanAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    // The threshold is decimal. 512.4 shows as "512" MB, and 1234 shows as "1.2"
                    // GB because it is divided by 1000. Formatting uses the default locale, so the
                    // decimal mark may be a comma.
                    float value = (float) animation.getAnimatedValue();
                    if (value < 1000) {
                        String format = String.format(Locale.getDefault(),"%.0f",value);
                        mScanTvValue.setText(format);
                        mScanTvUnit.setText("MB");
                    } else {
                        String format = String.format(Locale.getDefault(), "%.1f", value / 1000);
                        mScanTvValue.setText(format);
                        mScanTvUnit.setText("GB");
                    }
                }
            });

        }
        // Retargets the reused animator to this scan's size; without it, each scan would count to
        // the first scan's figure.
        scanAnimator.setFloatValues(0, scanSize);

        // The breathing animation loops for as long as the home shows a scan; showBlueView later
        // loads a different animation into this same view.
        lottieStorageScan.setImageAssetsFolder("home_breathe");
        lottieStorageScan.setAnimation("home_breathe.json");
        lottieStorageScan.enableMergePathsForKitKatAndAbove(true);
        lottieStorageScan.loop(true);
        lottieStorageScan.useHardwareAcceleration(true);
        lottieStorageScan.playAnimation();

        lottieScanLine.setVisibility(View.VISIBLE);
        mInBlueView.setVisibility(View.GONE);

        lottieScanLine.setImageAssetsFolder("home_scan_line");
        lottieScanLine.setAnimation("home_scan_line.json");
        lottieScanLine.enableMergePathsForKitKatAndAbove(true);
        lottieScanLine.useHardwareAcceleration(true);
        // A new listener is added on every scan, and onAnimationEnd removes all of them, so each
        // completed run leaves no listener behind.
        lottieScanLine.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.debug("wsLog", "onAnimationStart");
                scanStepValue = getScanSize() / 40;
                scanStepOffset = 0;
                mInScanValueView.setVisibility(View.VISIBLE);
                homePresenter.showScanLabels(true);
                // The count-up starts here rather than when the animator is built, so it begins
                // together with the visible scan line.
                scanAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.debug("wsLog", "onAnimationEnd");

                lottieScanLine.cancelAnimation();
                lottieScanLine.removeAllAnimatorListeners();
                homePresenter.showScanLabels(false);
                // If the line finishes before 3500 ms, cancel leaves the count-up text at whatever
                // value it had reached.
                scanAnimator.cancel();

                lottieScanLine.setVisibility(View.GONE);
                mHomeMarqueeView.setVisibility(View.VISIBLE);

                // Only the first inflated view receives the size text; the second is added to the
                // marquee as inflated.
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.d0, null);
                View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.d1, null);

                TextView size = (TextView) view1.findViewById(R.id.z5);
                TextView unit = (TextView) view1.findViewById(R.id.yz);

                Typeface typeface = Typeface.createFromAsset(AppContextHolder.getContext().getAssets(), "fonts/dincondbold.otf");
                size.setTypeface(typeface);
                // Uses the same MB/GB rule as the count-up, so the marquee's figure matches the
                // value the count-up was heading to.
                if (getScanSize() < 1000) {
                    size.setText(String.format(Locale.getDefault(), "%.0f", getScanSize()));
                    unit.setText("MB");
                } else {
                    size.setText(String.format(Locale.getDefault(), "%.1f", getScanSize() / 1000));
                    unit.setText("GB");
                }

                List<View> views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                mHomeMarqueeView.setViews(views);
            }
        });
        lottieScanLine.playAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cb;
    }



    @Override
    public void initView(View contentView) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Typeface typeface = Typeface.createFromAsset(AppContextHolder.getContext().getAssets(), "fonts/dincondbold.otf");
        mScanTvValue.setTypeface(typeface);

        mBgStorage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself makes the ratio apply once, after the first layout, when the
                // layout params and the screen size can be read.
                mBgStorage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] ints = ScreenSize.getScreenSize(getActivity());
                int width = ints[0];
                int height = ints[1];
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBgStorage.getLayoutParams();
                // The shorter ratio is used when the height left over after the width and ScreenUtils.dpToPx(68)
                // is below ScreenUtils.dpToPx(230).
                if (height - width - ScreenUtils.dpToPx(68) < ScreenUtils.dpToPx(230)) {
                    // Example: if dpToPx gives 204 and 690 on a 1080×1920 screen, 1920 − 1080 −
                    // 204 = 636 is below 690 and the shorter ratio is used; a 1080×2340 screen
                    // gives 1056 and uses "1:0.95".
                    layoutParams.dimensionRatio = "1:0.85";
                } else {
                    layoutParams.dimensionRatio = "1:0.95";
                }
                mBgStorage.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Runs once, on the first show; dataReady turns on the visibility handling in
        // setUserVisibleHint from then on.
        isFirstLaunch = AppStateStore.isHomeFirstLaunch();
        dataReady = true;
        if (isFirstEnter()) {
            // With PermissionPageManager.hasStoragePermission true the guide starts at step 0. Otherwise the acceleration page opens with
            // guideShowing set but guideStarted not, which setUserVisibleHint later handles as a
            // skipped guide.
            if (PermissionPageManager.hasStoragePermission(getContext())) {
                guideShowing = true;
                requestCleanGuide();
            } else {
                guideShowing = true;
                showFragment(PhoneAccelerationFragment.newInstanceWithEntrance("AutoSpeeding"));
            }
        } else {
            // 1. 更新 (UI) view 状态
            updateFunctionStates();
            // 2. 上报给服务器一条 MainPage 的展现
            reportHomePageShow(isFirstLaunch);
            // 3. 如果权限不完全, 则轮动提示
            updateAutoPermissionView();

            // 4. 如果参数指定了功能, 立即跳转
            Bundle args = getArguments();
            if (args != null) {
                // 1010 opens deep clean, 1002 acceleration and 1009 junk cleaning; -1 or any other
                // value opens nothing.
                int gotoFunctionId = args.getInt("GO_FUNCTION_ID", -1);
                switch (gotoFunctionId) {
                    case 1010:
                        onDeepCleanClick();
                        break;
                    case 1002:
                        onAccelerationClick();
                        break;
                    case 1009:
                        onCleanClick();
                        break;
                }
            }
        }
    }

    /**
     * Step 0 of the guide: the storage card.
     */
    public final void requestCleanGuide() {
        pendingGuideFunction = -1;
        guideStep = 0;
        showGuide(1009);
    }

    /**
     * guideIndex chosen here decides which guide button works and what the close event reports.
     * The tracked index is guideStep + 1, so step 0 reports "1". An unknown id sets the flags and
     * tracks "DeepClean" without drawing any overlay.
     */
    public final void showGuide(int id) {
        guideIndex = id;
        guideStarted = true;
        guideShowing = true;
        String functionName;
        switch (id) {
            case 1009:
                functionName = "junkCleaning";
                showStorageGuide();
                break;
            case 1002:
                functionName = "myPhoneSpeeding";
                showSpeedupGuide();
                break;
            case 1010:
                functionName = "DeepClean";
                showDeepCleanGuide();
                break;
            default:
                functionName = "DeepClean";
                break;
        }
        Analytics.track("NewGuideShow", new String[]{
                "index", String.valueOf(guideStep + 1),
                "guideItem", "Masking",
                "functionItem", functionName,
                "storagePermission", String.valueOf(PermissionPageManager.hasStoragePermission(getActivity()))
        });
    }

    /**
     * Step 1 of the guide: the speed-up card.
     */
    public final void requestAccelerationGuide() {
        pendingGuideFunction = -1;
        guideStep = 1;
        showGuide(1002);
    }

    /**
     * Step 2 of the guide: the deep clean card.
     */
    public final void requestDeepCleanGuide() {
        pendingGuideFunction = -1;
        guideStep = 2;
        showGuide(1010);
    }

    /**
     * Hides the storage and deep-clean guide parts, stops their animations, then shows the
     * speed-up guide. The real speed-up container is made INVISIBLE rather than GONE, so it keeps
     * its space while the guide copy sits above it.
     */
    public final void showSpeedupGuide() {
        ivCloseGuide.setVisibility(View.VISIBLE);
        bgOverLayGuide.setVisibility(View.VISIBLE);
        containerSpeedup.setVisibility(View.INVISIBLE);
        containerDeepClean.setVisibility(View.VISIBLE);
        containerDeepCleanGuide.setVisibility(View.GONE);
        ivArrowGuideDeepClean.setVisibility(View.GONE);
        ivDescGuideDeepClean.setVisibility(View.GONE);
        lottieStorageScanGuide.setVisibility(View.GONE);
        lottieStorageScrollGuide.setVisibility(View.GONE);
        ivArrowGuideStorage.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);
        storageScanJson = null;
        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieDeepCleanGuide.isAnimating()) {
            lottieDeepCleanGuide.cancelAnimation();
        }
        containerSpeedupGuide.setVisibility(View.VISIBLE);
        ivArrowGuideSpeedup.setVisibility(View.VISIBLE);
        ivDescGuideSpeedup.setVisibility(View.VISIBLE);
        lottieSpeedupGuide.playAnimation();
        tvDescSpeedupGuide.setTextColor(getResources().getColor(R.color.c2));
        // 70 to 89, passed to setSpeedUpPercent. The same text goes to tvDescSpeedup, so the card matches once
        // the guide closes.
        int randomSpeedup = new Random().nextInt(20) + 70;
        AppStateStore.setSpeedUpPercent(randomSpeedup);
        String content1 = getString(R.string.e8, randomSpeedup);
        SpannableString ss1 = new SpannableString(content1);
        // The bold span assumes R.string.e8 starts with the number: its digits plus one following
        // character, e.g. 85 bolds the first 3 characters. The rest gets AbsoluteSizeSpan of
        // ScreenUtils.spToPx(12).
        int numLength = String.valueOf(randomSpeedup).length() + 1;
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(12)), numLength, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescSpeedupGuide.setText(ss1);
        tvDescSpeedup.setText(ss1);
        // Update function status

        activeFunctionId = 1002;
    }

    /**
     * Asset paths set by showStorageGuide and read by its listener after the first animation ends.
     */
    public String storageScanFolder;
    public String storageScanJson;
    public String storageScrollFolder;
    public String storageScrollJson;

    /**
     * Plays the one-shot scan animation, then chains the looping scroll animation. The scroll's
     * start listener hides the scan view, so the two swap only once the scroll is being drawn.
     * Each listener removes all listeners on its view, so showing the guide again does not stack
     * callbacks.
     */
    public final void showStorageGuide() {
        containerSpeedupGuide.setVisibility(View.GONE);
        ivArrowGuideSpeedup.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);
        containerDeepCleanGuide.setVisibility(View.GONE);
        ivArrowGuideDeepClean.setVisibility(View.GONE);
        ivDescGuideDeepClean.setVisibility(View.GONE);
        ivCloseGuide.setVisibility(View.VISIBLE);
        bgOverLayGuide.setVisibility(View.VISIBLE);
        ivArrowGuideStorage.setVisibility(View.VISIBLE);
        ivDescGuideStorage.setVisibility(View.VISIBLE);
        lottieStorageScanGuide.setVisibility(View.VISIBLE);

        storageScanFolder = "lottie_storage_scan_1.8/images";
        storageScanJson = "lottie_storage_scan_1.8/1.8.json";
        storageScrollFolder = "lottie_storage_scroll_1.8/images";
        storageScrollJson = "lottie_storage_scroll_1.8/xunhuan.json";
        lottieStorageScanGuide.setImageAssetsFolder(storageScanFolder);
        lottieStorageScanGuide.setAnimation(storageScanJson);
        lottieStorageScanGuide.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieStorageScanGuide.removeAllAnimatorListeners();
                lottieStorageScrollGuide.setVisibility(View.VISIBLE);
                lottieStorageScrollGuide.setImageAssetsFolder(storageScrollFolder);
                lottieStorageScrollGuide.setAnimation(storageScrollJson);
                lottieStorageScrollGuide.setRepeatCount(ObjectAnimator.INFINITE);
                lottieStorageScrollGuide.setRepeatMode(ObjectAnimator.RESTART);
                lottieStorageScrollGuide.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        lottieStorageScrollGuide.removeAllAnimatorListeners();
                        lottieStorageScanGuide.setVisibility(View.GONE);
                    }
                });
                lottieStorageScrollGuide.playAnimation();
                ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams)
                        ivArrowGuideStorage.getLayoutParams();
                // After the swap, the arrow is anchored below view R.id.mm.
                constraintParams.topToBottom = R.id.mm;
                ivArrowGuideStorage.setLayoutParams(constraintParams);
            }
        });
        lottieStorageScanGuide.playAnimation();
    }

    /**
     * Mirror of showSpeedupGuide for step 2: the speed-up container is shown again, the deep-clean
     * container keeps its space as INVISIBLE, and the other guide animations are stopped.
     */
    public final void showDeepCleanGuide() {
        ivCloseGuide.setVisibility(View.VISIBLE);
        bgOverLayGuide.setVisibility(View.VISIBLE);
        containerSpeedup.setVisibility(View.VISIBLE);
        containerSpeedupGuide.setVisibility(View.GONE);
        ivArrowGuideSpeedup.setVisibility(View.GONE);
        ivDescGuideSpeedup.setVisibility(View.GONE);
        containerDeepClean.setVisibility(View.INVISIBLE);
        lottieStorageScanGuide.setVisibility(View.GONE);
        lottieStorageScrollGuide.setVisibility(View.GONE);
        ivArrowGuideStorage.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);
        storageScanJson = null;
        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieSpeedupGuide.isAnimating()) {
            lottieSpeedupGuide.cancelAnimation();
        }
        containerDeepCleanGuide.setVisibility(View.VISIBLE);
        ivArrowGuideDeepClean.setVisibility(View.VISIBLE);
        ivDescGuideDeepClean.setVisibility(View.VISIBLE);
        lottieDeepCleanGuide.playAnimation();
        // 1000 to 1799 MB. Only values above 1000 use GB: 1234 becomes "1.2GB", while exactly 1000
        // stays "1000MB".
        int randomClean = new Random().nextInt(800) + 1000;
        float cleanSize = randomClean;
        AppStateStore.setDeepCleanSize(cleanSize);
        String cleanSizeText = cleanSize > 1000 ?
                new DecimalFormat("#.#GB").format(cleanSize / 1000) :
                new DecimalFormat("#MB").format(cleanSize);
        String content1 = getString(R.string.cc, cleanSizeText);
        SpannableString ss1 = new SpannableString(content1);
        // The bold span covers the size text and assumes R.string.cc begins with it; the rest is
        // set to ScreenUtils.spToPx(12).
        int numLength = cleanSizeText.length();
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(12)), numLength, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescDeepCleanGuide.setText(ss1);
        tvDescDeepClean.setText(ss1);
        // Update function status

        activeFunctionId = 1010;
    }


    public void jumpToSettingsPage() {
        // The settings page receives the presenter's current red-dot state when it is opened.
        showFragment(SettingsPageFragment.newInstance(homePresenter.checkRedDot()));
        Analytics.trackEvent("settingIconClick");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base runs lazyLoad the first time the page shows; a page kept beside the shown one
        // stays unloaded until then.
        boolean loaded = dataReady;
        // loaded is captured before super. The show that triggers lazyLoad inside super therefore
        // returns here instead of being handled a second time.
        super.setUserVisibleHint(isVisibleToUser);
        if (!loaded) {
            return;
        }
        if (isVisibleToUser) {
            initStatusBar();
            // Three cases follow. If the guide finished (step -1), the flag is cleared and the
            // cards refresh. If a guide function is returning, the guide moves on to its next
            // step. If the guide was never drawn, it counts as skipped and the page refreshes
            // normally.
            if (guideShowing) {
                if (guideStarted) {
                    if (guideStep == -1) {
                        guideShowing = false;
                        updateFunctionStates();
                        updateAutoPermissionView();
                    } else {
                        restoreGuideStep();
                    }
                } else {
                    PermissionPageManager.hasStoragePermission(getContext());
                    guideShowing = false;
                    deepCleanSkipped = true;
                    updateFunctionStates();
                    updateAutoPermissionView();
                    reportHomePageShow(isFirstEnter());
                }
            } else {
                // 1. 更新 (UI) view 状态
                updateFunctionStates();
                // 2. 上报给服务器一条 MainPage 的展现
                reportHomePageShow(isFirstLaunch);
                // 3. 如果权限不完全, 则轮动提示
                updateAutoPermissionView();
            }
        } else {
            // Once hidden, later shows report "UnFirstin" both here and after a restart.
            isFirstLaunch = false;
            AppStateStore.clearHomeFirstLaunch();
        }

        if (isVisibleToUser) {
            // Runs on every show, after the guide or refresh handling above.
            quickCleanPresenter.isSupported();
        }
    }

    /**
     * Coming back from a page opened over this one shows this page to the user again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only refreshes when this page is also the pager's visible one, so hiding an overlay
        // fragment does not refresh an off-screen page.
        if (!hidden && getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        if (lottieScanLine != null) {
            lottieScanLine.cancelAnimation();
            lottieScanLine.removeAllAnimatorListeners();
        }
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator.removeAllListeners();
        }
        if (lottieStorageScanGuide != null) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide != null) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieStorageScan != null) {
            lottieStorageScan.cancelAnimation();
        }
        if (lottieStorageScroll != null) {
            lottieStorageScroll.cancelAnimation();
        }
        if (lottieSpeedup != null) {
            lottieSpeedup.cancelAnimation();
        }
        if (lottieSpeedupGuide != null) {
            lottieSpeedupGuide.cancelAnimation();
        }
        if (lottieDeepClean != null) {
            lottieDeepClean.cancelAnimation();
        }
        if (lottieDeepCleanGuide != null) {
            lottieDeepCleanGuide.cancelAnimation();
        }
        isScanning = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


    /**
     * count is how many of the checks hasStoragePermission and grantOverlayPermission return false. When any fails, the icon and tips
     * show and the tips hide again after 3000 ms. The null check guards that delayed task.
     */
    public final void updateAutoPermissionView() {
        int count = 0;
        if (!PermissionPageManager.hasStoragePermission(getActivity())) {
            count++;
        }
        if (!PermissionPageManager.grantOverlayPermission(getActivity())) {
            count++;
        }
        SharedPrefs.getGlobalPreferences().getBoolean("isHomeGarbageCleanClickFirst", true);
        // 权限已经全部开启
        if (count == 0) {
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
            }
            ivAutoPermission.setVisibility(View.GONE);
            ivAutoPermissionTips.setVisibility(View.GONE);
        } else {
            ivAutoPermission.setVisibility(View.VISIBLE);
            ivAutoPermissionTips.setVisibility(View.VISIBLE);
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    if (ivAutoPermissionTips != null) {
                        ivAutoPermissionTips.setVisibility(View.GONE);
                    }
                }
            }, 3000);

            // Starts the same shared rotation each time; after all permissions are present the
            // next call cancels it.
            rotateView(ivAutoPermission);
            // 权限弹窗-入口-展示
            Analytics.track("pmsionEtrShow",
                    new String[]{"ifFirst", isFirstLaunch ? "firstin" : "UnFirstin"});
        }
    }

    /**
     * Recomputes every card in a fixed priority: speed-up, deep clean, cool, video, WeChat. Each
     * later card requires every earlier flag to be false, so at most one card highlights per pass.
     * When AppStateStore.isHomeCardsPlain() is true every card takes its plain state.
     */
    public final void updateFunctionStates() {
        Logger.error("test", "=====> startScan");
        // Last junk clean time. A value of 0 starts a scan; a clean within the last 20 minutes
        // (1,200,000 ms) shows the blue result view, for example one 5 minutes ago; a clean 25
        // minutes ago starts a new scan.
        long storageScanLastClearTime = AppStateStore.getJunkCleanTime();
        storageScanJson = storageScanLastClearTime > 0 ? null : storageScanJson;
        long st = System.currentTimeMillis() - storageScanLastClearTime;
        if (storageScanLastClearTime == 0) {
            startScanAnimation();
        } else if (st < 20 * 60 * 1000) {
            showBlueView();
        } else {
            startScanAnimation();
        }

        // Cleared by the last statement of this method, so the plain state lasts for a single
        // pass.
        boolean hasSystemAuthority = AppStateStore.isHomeCardsPlain();

        // 0. 应用加速
        boolean speedupHasBoost = false;
        // Each card uses the same 20-minute window, measured against its own timestamp (here
        // AppStateStore.getPhoneSpeedUpTime()).
        if (!hasSystemAuthority && (activeFunctionId == -1 || activeFunctionId == 1002) &&
                System.currentTimeMillis() - AppStateStore.getPhoneSpeedUpTime() >= 20 * 60 * 1000) {

            tvDescSpeedup.setVisibility(View.VISIBLE);
            ivSpeedup.setVisibility(View.GONE);
            ivSpeedup.setImageResource(R.drawable.l7);

            // The animation starts only when its view is hidden, so repeated refreshes do not
            // restart it.
            if (lottieSpeedup.getVisibility() != View.VISIBLE) {
                lottieSpeedup.setVisibility(View.VISIBLE);
                lottieSpeedup.playAnimation();
            }

            // Text is built only when no card holds the slot. When the id is already 1002, for
            // example after the speed-up guide, the existing text is kept.
            if (activeFunctionId == -1) {
                int randomSpeedup = AppStateStore.getSpeedUpPercent();
                if (randomSpeedup == 0) {
                    // 50 to 82, passed to setSpeedUpPercent only when getSpeedUpPercent() gave 0.
                    randomSpeedup = new Random().nextInt(33) + 50;
                    AppStateStore.setSpeedUpPercent(randomSpeedup);
                }
                String content1 = getString(R.string.e8, randomSpeedup);
                SpannableString ss1 = new SpannableString(content1);
                // Example: 65 gives a length of 3, so "65" and one following character are bold.
                int numLength = String.valueOf(randomSpeedup).length() + 1;
                ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(12)), numLength, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescSpeedup.setText(ss1);
                activeFunctionId = 1002;
            }
            speedupHasBoost = true;
        } else {

            tvDescSpeedup.setVisibility(View.INVISIBLE);
            lottieSpeedup.cancelAnimation();
            lottieSpeedup.setVisibility(View.GONE);
            ivSpeedup.setVisibility(View.VISIBLE);
            ivSpeedup.setImageResource(R.drawable.l6);

            // Releasing the slot here lets a later card in this same pass claim it.
            if (activeFunctionId == 1002) {
                activeFunctionId = -1;
            }
        }

        // 1. 深度清理
        boolean deepCleanHasBoost = false;
        // Deep clean also stays plain while a skipped guide and a running scan coincide.
        if (!hasSystemAuthority && !speedupHasBoost && !(deepCleanSkipped && isScanning) &&
                (activeFunctionId == -1 || activeFunctionId == 1010) &&
                System.currentTimeMillis() - AppStateStore.getDeepCleanTime() >= 20 * 60 * 1000) {

            tvDescDeepClean.setVisibility(View.VISIBLE);
            ivDeepClean.setVisibility(View.GONE);
            ivDeepClean.setImageResource(R.drawable.l4);

            if (lottieDeepClean.getVisibility() != View.VISIBLE) {
                lottieDeepClean.setVisibility(View.VISIBLE);
                lottieDeepClean.playAnimation();
            }

            if (activeFunctionId == -1) {
                deepCleanSize = AppStateStore.getDeepCleanSize();
                // Read before seeding, as in the storage scan, so a freshly seeded size is still
                // stepped against the old stored time.
                long deepScanLastScanTime = AppStateStore.getDeepScanTime();
                if (deepCleanSize == 0) {
                    // 94 to 898, passed to setDeepCleanSize with the current time to setDeepScanTime.
                    deepCleanSize = new Random().nextInt(805) + 94;
                    AppStateStore.setDeepCleanSize(deepCleanSize);
                    AppStateStore.setDeepScanTime(System.currentTimeMillis());
                }
                // Same log step as the storage scan, measured from AppStateStore.getDeepScanTime(): at least 100 once more
                // than 3 s have passed.
                long deltaInSeconds = (System.currentTimeMillis() - deepScanLastScanTime) / 1000;
                // Example: 7200 s gives ln 8.88 × 10 = 88.8, raised to 100, so a stored 500 shows
                // as 600 MB.
                if (deltaInSeconds > 3) {
                    double log = Math.log(deltaInSeconds);
                    float step = (float) (log * 10);
                    if (step <= 100) {
                        step = 100;
                    }
                    deepCleanSize += step;
                }
                // Values above 1000 become GB with one optional decimal: 1234 gives "1.2GB", 850
                // gives "850MB", and exactly 1000 stays "1000MB".
                String cleanSizeText = deepCleanSize > 1000 ?
                        new DecimalFormat("#.#GB").format(deepCleanSize / 1000) :
                        new DecimalFormat("#MB").format(deepCleanSize);
                String content1 = getString(R.string.cc, cleanSizeText);
                SpannableString ss1 = new SpannableString(content1);
                int numLength = cleanSizeText.length();
                ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(12)), numLength, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescDeepClean.setText(ss1);
                activeFunctionId = 1010;
            }
            deepCleanHasBoost = true;
        } else {
            // Any pass in which deep clean stays plain ends the skip.
            deepCleanSkipped = false;
            tvDescDeepClean.setVisibility(View.INVISIBLE);
            ivDeepClean.setVisibility(View.VISIBLE);
            lottieDeepClean.cancelAnimation();
            lottieDeepClean.setVisibility(View.GONE);
            ivDeepClean.setImageResource(R.drawable.l3);

            if (activeFunctionId == 1010) {
                activeFunctionId = -1;
            }
        }

        // 2. 手机降温
        boolean hasCool = false;
        if (!hasSystemAuthority && !speedupHasBoost && !deepCleanHasBoost && (activeFunctionId == -1 || activeFunctionId == 1003) && System.currentTimeMillis() - AppStateStore.getCoolDownTime() >= 20 * 60 * 1000) {
            ivCool.setImageResource(R.drawable.l1);

            tvDescCool.setVisibility(View.VISIBLE);

            // 4 or 5, drawn again on each pass and never stored. Unlike the other cards, the text
            // is rebuilt even when the id is already 1003.
            int randomCool = new Random().nextInt(2) + 4;
            String cleanSizeText = String.valueOf(randomCool);
            String content1 = getString(R.string.cb, randomCool);
            SpannableString ss1 = new SpannableString(content1);
            // Bolds the digit plus four characters, so 4 bolds the first 5 characters of
            // R.string.cb.
            int numLength = cleanSizeText.length() + 4;
            ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(12)), numLength, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDescCool.setText(ss1);
            activeFunctionId = 1003;
            hasCool = true;
        } else {
            tvDescCool.setVisibility(View.INVISIBLE);
            ivCool.setImageResource(R.drawable.l0);

            if (activeFunctionId == 1003) {
                activeFunctionId = -1;
            }
        }

        // 3. now video clean
        boolean hasVideoClean = false;
        if (!hasSystemAuthority && !speedupHasBoost && !deepCleanHasBoost && !hasCool && (activeFunctionId == -1 || activeFunctionId == 1008) && System.currentTimeMillis() - AppStateStore.getVideoCleanTime() >= 20 * 60 * 1000) {

            // With the id already 1008, the card is left as it is and hasVideoClean stays false,
            // so the WeChat card below does not see it as a highlight.
            if (activeFunctionId == -1) {
                tvDescVideoClean.setVisibility(View.VISIBLE);
                ivVideoClean.setImageResource(R.drawable.lc);
                float randomVideoClean = AppStateStore.getVideoCleanSize();
                if (randomVideoClean == 0) {
                    // 101 to 898, passed to setVideoCleanSize with the current time to setVideoScanTime.
                    randomVideoClean = new Random().nextInt(798) + 101;
                    AppStateStore.setVideoCleanSize(randomVideoClean);
                    AppStateStore.setVideoScanTime(System.currentTimeMillis());
                }
                // Read after seeding, so a freshly seeded size has a delta near 0 and gets no step
                // on that pass; a stored 300 read 7200 s later shows as 400 MB.
                long videoCleanLastScanTime = AppStateStore.getVideoScanTime();
                long deltaInSeconds = (System.currentTimeMillis() - videoCleanLastScanTime) / 1000;
                if (deltaInSeconds > 3) {
                    double log = Math.log(deltaInSeconds);
                    float step = (float) (log * 10);
                    if (step <= 100) {
                        step = 100;
                    }
                    randomVideoClean += step;
                }
                String cleanSizeText = randomVideoClean > 1000 ?
                        new DecimalFormat("#.#GB").format(randomVideoClean / 1000) :
                        new DecimalFormat("#MB").format(randomVideoClean);
                String content1 = getString(R.string.cc, cleanSizeText);
                SpannableString ss1 = new SpannableString(content1);
                int numLength = cleanSizeText.length();
                ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(12)), numLength, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescVideoClean.setText(ss1);
                activeFunctionId = 1008;
                hasVideoClean = true;
            }
        } else {
            tvDescVideoClean.setVisibility(View.INVISIBLE);
            ivVideoClean.setImageResource(R.drawable.lb);

            if (activeFunctionId == 1008) {
                activeFunctionId = -1;
            }
        }

        // 4. wx clean
        if (!hasSystemAuthority && !speedupHasBoost && !deepCleanHasBoost && !hasCool && !hasVideoClean && (activeFunctionId == -1 || activeFunctionId == 1001) && System.currentTimeMillis() - AppStateStore.getWechatCleanTime() >= 20 * 60 * 1000) {

            if (activeFunctionId == -1) {
                ivWxClean.setImageResource(R.drawable.lk);
                tvDescWxClean.setVisibility(View.VISIBLE);
                float randomWxClean = AppStateStore.getWechatCleanSize();
                if (randomWxClean == 0) {
                    // 53 to 898, passed to setWechatCleanSize with the current time to setWechatScanTime.
                    randomWxClean = new Random().nextInt(846) + 53;
                    AppStateStore.setWechatCleanSize(randomWxClean);
                    AppStateStore.setWechatScanTime(System.currentTimeMillis());
                }
                // As with video, the time is read after seeding, so a new size is first shown
                // unstepped.
                long wxScanLastScanTime = AppStateStore.getWechatScanTime();

                long deltaInSeconds = (System.currentTimeMillis() - wxScanLastScanTime) / 1000;
                if (deltaInSeconds > 3) {
                    double log = Math.log(deltaInSeconds);
                    float step = (float) (log * 10);
                    if (step <= 100) {
                        step = 100;
                    }
                    randomWxClean += step;
                }

                String cleanSizeText = randomWxClean > 1000 ?
                        new DecimalFormat("#.#GB").format(randomWxClean / 1000) :
                        new DecimalFormat("#MB").format(randomWxClean);
                String content1 = getString(R.string.cc, cleanSizeText);
                SpannableString ss1 = new SpannableString(content1);
                int numLength = cleanSizeText.length();
                ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(12)), numLength, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescWxClean.setText(ss1);
                activeFunctionId = 1001;
            }

        } else {
            tvDescWxClean.setVisibility(View.INVISIBLE);
            ivWxClean.setImageResource(R.drawable.lj);

            if (activeFunctionId == 1001) {
                activeFunctionId = -1;
            }
        }

        // 5. app
        if (activeFunctionId != -1 && activeFunctionId != 1005 || !hasUsageStatsPermission()) {
            tvDescApp.setVisibility(View.INVISIBLE);
        }

        AppStateStore.setHomeCardsPlain(false);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final boolean hasUsageStatsPermission() {
        boolean granted = false;
        AppOpsManager appOps = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
        int mode = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), AppContextHolder.getPackageName());
        }

        if (mode == AppOpsManager.MODE_DEFAULT) {
            return granted;
        } else {
            return (mode == AppOpsManager.MODE_ALLOWED);
        }

    }

    /**
     * Sends one homePageShow event per function, seven in all. Junk cleaning's status comes from
     * isScanning; every other status comes from whether that card's description is visible. The
     * local string shadows the field, which keeps the boolean for the next click event.
     */
    public final void reportHomePageShow(boolean type) {
        isFirstIn = type;
        String isFirstIn = type ? "firstin" : "UnFirstin";
        // 收集发送
        Analytics.track("homePageShow", new String[]{"ifFirst", isFirstIn, "functionItem", "junkCleaning", "functionStatus",
                isScanning ? "cleanable" : "finishcleaning"});
        Analytics.track("homePageShow", new String[]{"ifFirst", isFirstIn, "functionItem", "wechatCleaning", "functionStatus",
                tvDescWxClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        Analytics.track("homePageShow", new String[]{"ifFirst", isFirstIn, "functionItem", "myPhoneSpeeding", "functionStatus",
                tvDescSpeedup.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        Analytics.track("homePageShow", new String[]{"ifFirst", isFirstIn, "functionItem", "myPhoneCoolDown", "functionStatus",
                tvDescCool.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        Analytics.track("homePageShow", new String[]{"ifFirst", isFirstIn, "functionItem", "appManage", "functionStatus",
                tvDescApp.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        Analytics.track("homePageShow", new String[]{"ifFirst", isFirstIn, "functionItem", "vidCleaning", "functionStatus",
                tvDescVideoClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});

        Analytics.track("homePageShow", new String[]{"ifFirst", isFirstIn, "functionItem", "DeepClean", "functionStatus",
                tvDescDeepClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
    }

    @Override
    public boolean onBackPressed() {
        if (guideShowing) {
            onGuideCloseClick();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Restores the real speed-up and deep-clean containers, stops the guide animations, then
     * always reports a show tagged "firstin" and refreshes the permission icon.
     */
    public final void hideGuides() {
        ivCloseGuide.setVisibility(View.GONE);
        bgOverLayGuide.setVisibility(View.GONE);
        containerSpeedupGuide.setVisibility(View.GONE);
        ivArrowGuideSpeedup.setVisibility(View.GONE);
        ivDescGuideSpeedup.setVisibility(View.GONE);
        containerDeepCleanGuide.setVisibility(View.GONE);
        ivArrowGuideDeepClean.setVisibility(View.GONE);
        ivDescGuideDeepClean.setVisibility(View.GONE);
        lottieStorageScanGuide.setVisibility(View.GONE);
        lottieStorageScrollGuide.setVisibility(View.GONE);
        ivArrowGuideStorage.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);
        containerSpeedup.setVisibility(View.VISIBLE);
        containerDeepClean.setVisibility(View.VISIBLE);
        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieSpeedupGuide.isAnimating()) {
            lottieSpeedupGuide.cancelAnimation();
        }
        if (lottieDeepCleanGuide.isAnimating()) {
            lottieDeepCleanGuide.cancelAnimation();
        }
        reportHomePageShow(true);
        updateAutoPermissionView();
    }

    /**
     * Runs once per scan cycle; startScanAnimation clears blueShown. Clearing isScanning lets the
     * next startScanAnimation run, and 0 goes to setStorageScanSize, the same call the scan uses to store a new
     * size.
     */
    public final void showBlueView() {
        if (blueShown) {
            return;
        }
        blueShown = true;
        isScanning = false;
        // With 0 stored, the next startScanAnimation takes its seeding branch and draws a fresh
        // size.
        AppStateStore.setStorageScanSize(0.0F);
        if (mHomeMarqueeView.getVisibility() == View.VISIBLE) {
            mHomeMarqueeView.setVisibility(View.GONE);
            mHomeMarqueeView.stopFlipping();
            mHomeMarqueeView.removeAllViews();
            mHomeMarqueeView.clearAnimation();
        }
        lottieStorageScan.setImageAssetsFolder("lottie_storage_blue/images");
        lottieStorageScan.setAnimation("lottie_storage_blue/bluebg.json");
        lottieStorageScan.enableMergePathsForKitKatAndAbove(true);
        lottieStorageScan.loop(true);
        lottieStorageScan.useHardwareAcceleration(true);
        lottieStorageScan.playAnimation();
        mInBlueView.setVisibility(View.VISIBLE);
        TextView title = (TextView) mInBlueView.findViewById(R.id.z5);
        TextView storageInfo = (TextView) mInBlueView.findViewById(R.id.vf);
        // Bytes are divided by 1024 three times, so 34,359,738,368 used bytes show as "32". The
        // "#.#" format keeps at most one decimal.
        long usedBytes = InternalStorage.getUsedBytes();
        long totalBytes = InternalStorage.getTotalBytes();
        DecimalFormat format = new DecimalFormat("#.#");
        String content = getString(R.string.gi, format.format(usedBytes / 1024f / 1024f / 1024f),
                format.format(totalBytes / 1024f / 1024f / 1024f));
        title.setText("点击清理");
        storageInfo.setText(content);
    }

    /**
     * Runs when the page is shown again during the guide. The home card animations are stopped
     * first, because the next overlay covers them; the guide then moves one step forward.
     */
    public final void restoreGuideStep() {
        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieSpeedup.isAnimating()) {
            lottieSpeedup.cancelAnimation();
        }
        if (lottieDeepClean.isAnimating()) {
            lottieDeepClean.cancelAnimation();
        }
        switch (guideStep) {
            case 0:
                requestAccelerationGuide();
                break;
            case 1:
                requestDeepCleanGuide();
                break;
            case 2:
                finishGuide(true);
                break;
            default:
                break;
        }
    }

    /**
     * guideShowing is left as it is. After a finish through restoreGuideStep, the next show finds
     * step -1 and clears it there.
     */
    public void finishGuide(boolean refresh) {
        hideGuides();
        guideIndex = -1;
        guideStep = -1;
        if (refresh) {
            updateFunctionStates();
        }
    }

    /**
     * Opens the page that matches the current guide card with entrance "HomePageGuide". An unknown
     * guideIndex opens nothing but is still tracked.
     */
    public final void startGuideFunction() {
        String functionName;
        switch (guideIndex) {
            case 1002:
                showFragment(PhoneAccelerationFragment.newInstanceWithEntrance("HomePageGuide"));
                functionName = "myPhoneSpeeding";
                break;
            case 1009:
                showFragment(GarbageCleaningFragment.newInstanceWithEntrance("HomePageGuide"));
                functionName = "junkCleaning";
                break;
            case 1010:
                showFragment(DeepCleanFragment.newInstance(true, "HomePageGuide"));
                functionName = "DeepClean";
                break;
            default:
                functionName = "DeepClean";
                break;
        }
        Analytics.track("NewGuideBtn", new String[]{
                "index", String.valueOf(guideStep + 1),
                "guideItem", "Masking",
                "functionItem", functionName,
                "storagePermission", String.valueOf(PermissionPageManager.hasStoragePermission(getActivity()))
        });
    }

    public void onGuideAccelerationClick() {
        // Opens only while the speed-up guide is up and it has not already been opened.
        if (pendingGuideFunction != 1002 && guideIndex == 1002) {
            pendingGuideFunction = 1002;
            startGuideFunction();
        }
    }

    public void onGuideCleanClick() {
        // Opens only while the storage guide is up and it has not already been opened.
        if (pendingGuideFunction != 1009 && guideIndex == 1009) {
            pendingGuideFunction = 1009;
            startGuideFunction();
        }
    }

    public void onGuideDeepCleanClick() {
        // Opens only while the deep clean guide is up and it has not already been opened.
        if (pendingGuideFunction != 1010 && guideIndex == 1010) {
            pendingGuideFunction = 1010;
            startGuideFunction();
        }
    }

    /**
     * Closes at any step and ends the whole guide; 1010 and unknown ids both report "DeepClean".
     */
    public void onGuideCloseClick() {
        guideShowing = false;
        String functionName;
        switch (guideIndex) {
            case 1002:
                functionName = "myPhoneSpeeding";
                break;
            case 1009:
                functionName = "junkCleaning";
                break;
            default:
                functionName = "DeepClean";
                break;
        }
        Analytics.track("NewGuideClose", new String[]{
                "index", String.valueOf(guideStep + 1),
                "guideItem", "Masking",
                "functionItem", functionName,
                "storagePermission", String.valueOf(PermissionPageManager.hasStoragePermission(getActivity()))
        });
        finishGuide(true);
    }

    @Override
    public void initStatusBar() {
        // Called on every show, so the status bar setup is applied again against view R.id.t4 each
        // time the page appears.
        ImmersionBar helper = ImmersionBar.with(this);
        helper.titleBar(R.id.t4);
        helper.fitsSystemWindows(true);
        helper.init();
    }

    @Override
    public void addPresenters(List<BasePresenter> adapters) {
        // Both presenters are created here, so both fields stay null until the base class calls
        // this; the scan listeners and jumpToSettingsPage depend on homePresenter.
        homePresenter = new HomePagePresenter(getActivity());
        adapters.add(homePresenter);

        quickCleanPresenter = new QuickCleanPresenter(getContext());
        adapters.add(quickCleanPresenter);
    }

    @Override
    public void initListeners(View contentView) {

    }


    @Override
    public void onSizeChanged(String path, double size) {
    }

    @Override
    public void onFilesLoaded(List<AppFileItem> paths) {

    }

    @Override
    public void onFilesRemoved(List<AppFileItem> paths) {
    }

    @Override
    public void refreshFunctionTiles(boolean isVisible) {

    }

    @Override
    public void updateRedDot(boolean isEnabled) {

    }

    @Override
    public void refreshJunkBanner(boolean hasPermission, boolean hasGrantOperateAlert) {

    }


    @Override
    public void showScanLabel(boolean isStart, String flag) {
        if (isStart) {
            if (mInScanValueView.getVisibility() == View.GONE) {
                mInScanValueView.setVisibility(View.VISIBLE);
            }
            // The flag is appended to the scanning label; stopping hides the whole value
            // container.
            mTvBottomTips.setText(String.format("正在扫描：%s", flag));
        } else {
            mInScanValueView.setVisibility(View.GONE);
        }
    }

    public void showFragment(BaseMvpFragment fragment) {
        FragmentActivity activity = getActivity();
        // Opening works only under a BaseMvpActivity; under any other host the request is dropped.
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).startFragment(this, fragment);
        }
    }

    /**
     * Each click handler tracks homePageClick with the card's current status, then clears
     * isFirstIn, so only the first click after a show is tagged "firstin".
     */
    public void onAccelerationClick() {
        showFragment(PhoneAccelerationFragment.newInstanceWithEntrance("HomePageBtn"));
        Analytics.track("homePageClick", new String[]{
                "ifFirst", isFirstIn ? "firstin" : "UnFirstin",
                "functionItem", "myPhoneSpeeding", "functionStatus",
                tvDescSpeedup.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        isFirstIn = false;
    }

    public void onAppClick() {
        Analytics.track("homePageClick", new String[]{
                "ifFirst", isFirstIn ? "firstin" : "UnFirstin",
                "functionItem", "appManage", "functionStatus",
                tvDescApp.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        isFirstIn = false;
    }

    public void onAutoPermissionClick() {
        showFragment(PermissionHelpFragment.newInstance());
        Analytics.track("pmsionEtrClick",
                new String[]{"ifFirst", isFirstLaunch ? "firstin" : "UnFirstin"});
    }

    public void onCleanClick() {
        // Recorded before opening, so the next updateFunctionStates sees a clean less than 20
        // minutes old and shows the blue view instead of a scan.
        AppStateStore.recordJunkClean();
        showFragment(GarbageCleaningFragment.newInstanceWithEntrance("HomePageBtn"));
        Analytics.track("homePageClick", new String[]{
                "ifFirst", isFirstIn ? "firstin" : "UnFirstin",
                "functionItem", "junkCleaning", "functionStatus",
                isScanning ? "cleanable" : "finishcleaning"});
        isFirstIn = false;
    }

    public void onDeepCleanClick() {
        showFragment(DeepCleanFragment.newInstance(false, "HomePageBtn"));
        Analytics.track("homePageClick", new String[]{
                "ifFirst", isFirstIn ? "firstin" : "UnFirstin",
                "functionItem", "DeepClean", "functionStatus",
                tvDescDeepClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        isFirstIn = false;
    }

    public void onVideoCleanClick() {
        showFragment(VideoCleanFragment.newInstance());
        Analytics.track("homePageClick", new String[]{
                "ifFirst", isFirstIn ? "firstin" : "UnFirstin",
                "functionItem", "vidCleaning", "functionStatus",
                tvDescVideoClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        isFirstIn = false;
    }

    public void onWXClick() {
        showFragment(WXCleanerFragment.newInstance());
        Analytics.track("homePageClick", new String[]{
                "ifFirst", isFirstIn ? "firstin" : "UnFirstin",
                "functionItem", "wechatCleaning", "functionStatus",
                tvDescWxClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        isFirstIn = false;
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void afterWritePermission(IsAcceptWritePermission volatileSize) {
        // A sticky event reaches this subscriber at registration even if it was posted earlier;
        // removing it afterwards stops it from being delivered again.
        refreshJunkBanner(volatileSize.isAccept(), false);
        if (volatileSize != null) {
            EventBus.getDefault().removeStickyEvent(volatileSize);
        }
    }


    public void onCoolClick() {
        showFragment(PhoneCoolingFragment.newInstance());
        Analytics.track("homePageClick", new String[]{
                "ifFirst", isFirstIn ? "firstin" : "UnFirstin",
                "functionItem", "myPhoneCoolDown", "functionStatus",
                tvDescCool.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning"});
        isFirstIn = false;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatBallFunClickEvent(FloatBallFunClickEvent floatBallFunEvent) {
        // Uses the same ids as GO_FUNCTION_ID in lazyLoad; any other id is ignored.
        switch (floatBallFunEvent.functionId) {
            case 1002:
                onAccelerationClick();
                break;
            case 1009:
                onCleanClick();
                break;
            case 1010:
                onDeepCleanClick();
                break;
            default:
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void toFunction(OpenFunctionEvent event) {
        // The function opens over this home, which the pager shows, so back from it lands here.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).viewPager.setCurrentItem(getTabIndex(), false);
        }
        // Codes 0 to 3 open acceleration, junk cleaning, cooling and WeChat cleaning; any other
        // code opens nothing.
        switch (event.function) {
            // 加速
            case 0:
                showFragment(PhoneAccelerationFragment.newInstanceWithEntrance("SetUp"));
                break;
            // 垃圾清理
            case 1:
                showFragment(GarbageCleaningFragment.newInstanceWithEntrance("SetUp"));
                break;
            // 冷却
            case 2:
                showFragment(PhoneCoolingFragment.newInstance());
                break;
            // 微信清理
            case 3:
                showFragment(WXCleanerFragment.newInstance());
                break;
            default:
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void showInit(ShowHomeInitEvent event) {

    }


    public void rotateView(ImageView view) {
        // The animation is created on the first call and reused on every later call.
        if (null != rotateAnimation) {
            view.startAnimation(rotateAnimation);
        } else {
            // Swings between 0 and 20 degrees around the view's centre. CycleInterpolator(3) gives
            // three back-and-forth swings per 1000 ms, repeated without end after a 1000 ms start
            // offset.
            rotateAnimation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new CycleInterpolator(3));
            rotateAnimation.setRepeatCount(ObjectAnimator.INFINITE); //动画的反复次数
            rotateAnimation.setDuration(1000); //设置动画持续时间
            rotateAnimation.setStartOffset(1000);
            view.startAnimation(rotateAnimation);
        }
    }

    public void onHomeRefresh() {

    }

    /**
     * The float shown last; it is removed before a new one is added.
     */
    public FloatScreen floatScreen;

    /**
     * The quick-clean float, shown over other apps once this app has gone to the background while
     * the settings switch is on and the overlay permission granted. A close by the user removes
     * it, a later show replaces it; its two buttons bring the app back to the front.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void showFloat(IsAppBackEvent isAppBackEvent) {
        // Nothing is shown unless the quick-clean switch is on and the overlay permission is
        // granted.
        if (!quickCleanPresenter.isQuickCleanEnabled() || !PermissionPageManager.grantOverlayPermission(getContext())) {
            return;
        }
        final WindowManager windowManager = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Removed only while still attached, since removeView on a detached view throws.
        if (floatScreen != null && floatScreen.isAttachedToWindow()) {
            windowManager.removeView(floatScreen);
        }
        final FloatScreen screen = (FloatScreen) LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.float_screen, null);
        final FragmentActivity host = getActivity();
        // The host is captured when the event arrives; starting its own class again brings the app
        // back to the front.
        View.OnClickListener open = v -> {
            screen.onClick(v);
            host.startActivity(new Intent(host, host.getClass()));
        };
        screen.floatBallView.setOnClickListener(open);
        screen.coolDownView.setOnClickListener(open);
        screen.setHideListener(() -> {
            if (screen.isAttachedToWindow()) {
                windowManager.removeView(screen);
            }
        });
        // Added with the float's own layout params, and then its menu is opened straight away.
        windowManager.addView(screen, screen.layoutParams);
        screen.setMenuOpen(true);
        floatScreen = screen;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowPermissionGuideEvent hotSpotSwitchEvent) {

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionGuideMessage message) {
        // Asks for a home refresh when a permission guide message arrives.
        onHomeRefresh();
    }
}
