/*
 * Shows the result screen after one tool finishes, such as cleaning, speed-up, cool-down,
 * antivirus, Wi-Fi speed test or the anti-rubbing network check. The factory methods pack the
 * inputs into the fragment arguments. onBindItems reads the type to pick an analytics page name,
 * and initViews reads the rest, fills the large and small result views for that type, logs whether
 * this is the first display, and schedules a task that plays a Lottie animation. When that
 * animation ends, the large result shrinks while the banner collapses, and then the small result
 * replaces it and sets resultShown, which lets back navigation proceed. Back handling,
 * onDestroyView and the button handler reach the home screen through EventBus events whose hasAd
 * payload depends on hasAd and backPressed.
 */
package com.norletia.partner.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.h5.CleanResultView;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.u4.AppStrategyUpdateEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.FirstFunBackEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.FirstFunFinishEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.ShowHomeInitEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.RefreshHomeEvent;
import android.support.v7.app.ActionBarDrawerToggle.rom.RomUtil;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.r5.ScreenSize;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.support.v7.app.ActionBarDrawerToggle.r5.DelayedTask;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.bean.event.IsAcceptWritePermission;
import com.norletia.partner.wifi.WifiSupportManager;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Result page fragment. initViews dereferences rlBanner, tvTitle, svContent, mAdContainerView2 and
 * the result text views without null checks, so these public view fields must already be assigned
 * when it runs.
 */
public class FinishCleanFragment2 extends BaseMvpFragment implements CleanResultView {

    public LottieAnimationView mLottieFinishClean;
    public RelativeLayout mRlResult;
    public RelativeLayout mRlResultSmall;
    public TextView mTvFinishTitle;
    public TextView mTvFinishTitleSmall;
    public TextView mTvFinishDesc;
    public TextView mTvFinishDescSmall;
    /**
     * Tool key compared against the string constants at the end of the class. initViews replaces
     * an empty value with "garbageClean".
     */
    public String type;
    /**
     * Taken from ex_text. It is placed inside the result sentence for most types and becomes the
     * toolbar title for the Wi-Fi speed-up type.
     */
    public String cleanText;
    /**
     * When true, most types hide the description lines. For the Wi-Fi speed-up type it picks the
     * stored percent instead of a random one.
     */
    public boolean isClean;
    /**
     * Upper bound for the random "released background apps" number on the phone speed-up page. It
     * defaults to 18 when ex_clean_count is absent.
     */
    public int cleanCount;
    public TextView tvDeepClean;
    public TextView tvTitle;
    public TextView tvContent;
    public ImageView ivBgAnim;
    public RotateAnimation rotateAnim;
    public RelativeLayout mRlTitleTop;
    public ImageView ivLoading, ivCleanDone;
    public View viewBg2;

    public FrameLayout mAdContainerView1;
    public FrameLayout mAdContainerView2;
    public RelativeLayout rlBanner;
    public NestedScrollView svContent;
    public RecyclerView rvNews;
    public RelativeLayout deepCleanLayout;

    /**
     * Holds the previous scroll offset reported by the scroll listener, not the current one.
     */
    public int scrollY;
    public boolean isFirst;
    public String functionEntrance;
    public long downloadLength;
    public long uploadLength;
    public String pageName;
    public ObjectAnimator translateAnimator;
    public ValueAnimator scaleAnimator;

    /**
     * Set to true by initViews only when isClean is false, and reset to false by
     * handleBackFromResult.
     */
    public boolean resultShowing = false;
    /**
     * True while the last scroll step moved the content down, meaning the new offset is larger
     * than the old one.
     */
    public boolean scrolledDown = false;
    /**
     * Wall-clock milliseconds when video playback started. Zero means no timing is running.
     */
    public long videoPlayStart;
    /**
     * Wall-clock milliseconds of the first news display, restarted when the page becomes visible
     * again. Zero means the news list has never been seen, so no duration is logged.
     */
    public long newsShowStart;
    public boolean videoPlaying;
    public LottieAnimationView lottieShield;
    /**
     * Set when the Lottie animation ends.
     */
    public boolean lottieEnded;
    /**
     * Gate for handleBackFromResult. It only becomes true after the banner collapse animation
     * ends, so back presses do nothing before then.
     */
    public boolean resultShown;
    public boolean pendingResume;
    /**
     * Ensures the NewsShow event is logged at most once per view.
     */
    public boolean hasScrolledToNews;

    public boolean loading;
    public boolean initialized;


    public ValueAnimator bannerAnimator;

    /**
     * Captured from AppStateStore.isFirstFunctionResult() in initViews. It decides whether
     * FirstFunFinishEvent is posted and what the back and refresh events carry.
     */
    public boolean hasAd;

    /**
     * Set by the w5 button. Once true, the FirstFunBackEvent from handleBackFromResult and the
     * RefreshHomeEvent from onDestroyView are posted without hasAd set.
     */
    public boolean backPressed;

    /**
     * Stores only text, type and the clean flag. initViews then falls back to its defaults:
     * cleanCount 18, a null function entrance and zero speeds.
     */
    public static FinishCleanFragment2 newInstance(String text, String type, boolean isClean) {
        FinishCleanFragment2 fragment = new FinishCleanFragment2();
        Bundle args = new Bundle();
        args.putString("ex_text", text);
        args.putString("ex_type", type);
        args.putBoolean("ex_is_clean", isClean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the function entrance, which is sent as the functionEntrance value of the page-show
     * analytics events.
     */
    public static FinishCleanFragment2 newInstance(String text, String type, boolean isClean, String functionEntrance) {
        FinishCleanFragment2 fragment = new FinishCleanFragment2();
        Bundle args = new Bundle();
        args.putString("ex_text", text);
        args.putString("ex_type", type);
        args.putBoolean("ex_is_clean", isClean);
        args.putString("ex_function_entrance", functionEntrance);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds ex_is_first, which onBindItems reads for the first-entry analytics of the garbage clean
     * and Wi-Fi speed-up pages.
     */
    public static FinishCleanFragment2 newInstance(String text, String type, boolean isClean, String functionEntrance, boolean isFirst) {
        FinishCleanFragment2 fragment = new FinishCleanFragment2();
        Bundle args = new Bundle();
        args.putString("ex_text", text);
        args.putString("ex_type", type);
        args.putBoolean("ex_is_clean", isClean);
        args.putString("ex_function_entrance", functionEntrance);
        args.putBoolean("ex_is_first", isFirst);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds ex_clean_count, which bounds the random number shown on the phone speed-up page.
     */
    public static FinishCleanFragment2 newInstance(String text, String type, boolean isClean, String functionEntrance, boolean isFirst, int cleanCount) {
        FinishCleanFragment2 fragment = new FinishCleanFragment2();
        Bundle args = new Bundle();
        args.putString("ex_text", text);
        args.putString("ex_type", type);
        args.putBoolean("ex_is_clean", isClean);
        args.putString("ex_function_entrance", functionEntrance);
        args.putBoolean("ex_is_first", isFirst);
        args.putInt("ex_clean_count", cleanCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for the speed test result. It stores the downloaded byte count but no ex_text, so
     * Bundle.getString leaves cleanText null.
     */
    public static FinishCleanFragment2 newInstance(String type, boolean isClean, String functionEntrance, boolean isFirst, long downloadLength) {
        FinishCleanFragment2 fragment = new FinishCleanFragment2();
        Bundle args = new Bundle();
        args.putString("ex_type", type);
        args.putBoolean("ex_is_clean", isClean);
        args.putString("ex_function_entrance", functionEntrance);
        args.putBoolean("ex_is_first", isFirst);
        args.putLong("ex_download_length", downloadLength);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Differs from the overloads above by having the function entrance before the boolean, which
     * lets Java resolve the call. It stores ex_dev_count.
     */
    public static FinishCleanFragment2 newInstance(String text, String type, String functionEntrance, boolean isClean, int devCount) {
        FinishCleanFragment2 fragment = new FinishCleanFragment2();
        Bundle args = new Bundle();
        args.putString("ex_text", text);
        args.putString("ex_type", type);
        args.putString("ex_function_entrance", functionEntrance);
        args.putBoolean("ex_is_clean", isClean);
        args.putInt("ex_dev_count", devCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c6;
    }

    @Override
    public void onDataReady() {
        onScrolled(ScreenUtils.getScreenWidth() - 24);
        onInitLayout();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the visibility changes below are
     * allowed.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStrategyUpdateEvent(AppStrategyUpdateEvent event) {
        hideAdContainer();
        hideNewsList();
    }

    /**
     * Changes visibility only when the list is currently visible.
     */
    public final void hideNewsList() {
        if (rvNews.getVisibility() == View.VISIBLE) {
            rvNews.setVisibility(View.GONE);
        }
    }

    /**
     * Changes visibility only when the container is currently visible. mAdContainerView1 is not
     * touched.
     */
    public final void hideAdContainer() {
        if (mAdContainerView2.getVisibility() == View.VISIBLE) {
            mAdContainerView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupViews(final View view) {

    }

    @Override
    public void onBindItems(List<BasePresenter> list) {
        type = getArguments().getString("ex_type");
        isFirst = getArguments().getBoolean("ex_is_first");
        pageName = "";
        // Maps the tool type to the page name sent only as the "entrance" value of the
        // backFromResult event. An unmatched type leaves it as "".
        switch (type) {
            case WX_CLEAN:
                pageName = "wechatCleaningResultPage";
                break;
            case GARBAGE_CLEAN:
                pageName = "cleaningResultPage";
                break;
            case SPEEDUP:
                pageName = "speedingResultPage";
                break;
            case COOL_DOWN:
                pageName = "coolDownResultPage";
                break;
            case VIDEO_CLEAN:
                pageName = "videoCleanResultPage";
                break;
            case DEEPCLEAN:
                pageName = "deepCleanResultPage";
                break;
            case SPEED_UP:
                pageName = "netaccelerate";
                break;
            case WIFI_SPEED_TEST:
                pageName = "netspeedtest";
                break;
            case NET_SAFE:
                pageName = "netsafe";
                break;
            case VIRUS:
                pageName = "Antivirus";
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews(final View view) {
        // Read once here. Later events use this captured value even after
        // AppStateStore.clearFirstFunctionResult() runs.
        hasAd = AppStateStore.isFirstFunctionResult();
        // Stretches the banner to the full screen size, index 0 for width and 1 for height.
        // playLottieAnimation later shrinks its height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlBanner.getLayoutParams();
        params.width = ScreenSize.getScreenSize(getActivity())[0];
        params.height = ScreenSize.getScreenSize(getActivity())[1];
        rlBanner.setLayoutParams(params);
        initialized = true;
        if (TextUtils.isEmpty(type)) {
            type = "garbageClean";
        }
        if (getArguments() != null) {
            // Bundle getters with defaults: a missing count gives 18 and a missing clean flag
            // gives false.
            cleanCount = getArguments().getInt("ex_clean_count", 18);
            isClean = getArguments().getBoolean("ex_is_clean", false);
            cleanText = getArguments().getString("ex_text");
            functionEntrance = getArguments().getString("ex_function_entrance");
            // Bundle.getLong yields 0 for a missing key, so a result built without these keys
            // shows zero speeds.
            downloadLength = getArguments().getLong("ex_download_length");
            uploadLength = getArguments().getLong("ex_upload_length");
        }
        // String form of isClean, sent as the "directshow" value by the garbage clean and
        // cool-down events.
        String isHadCleanStr = isClean ? "true" : "false";

        // Each branch sets the toolbar title, records a RetentionFlow time for most types, logs a
        // first-or-repeat page event, and writes the same text into the large and small result
        // views.
        switch (type) {
            case WX_CLEAN:
                tvTitle.setText("微信专清");
                RetentionFlow.instance.recordTime(RetentionFlow.RFEnum.wx_clean);
                // First-display flag pattern: the flag is read with a default of true, then
                // written as false. The first display reports "firstin" and every later one
                // reports "UnFirstin".
                boolean wechatCleaningResultPageShow = SharedPrefs.getGlobalPreferences().getBoolean("wechatCleaningResultPageShow", true);
                if (wechatCleaningResultPageShow) {
                    SharedPrefs.getGlobalPreferences().putBoolean("wechatCleaningResultPageShow", false);
                }
                String ifFirst = wechatCleaningResultPageShow ? "firstin" : "UnFirstin";
                Analytics.track("wechatCleaningResultPageShow",
                        new String[]{"ifFirst", ifFirst, "functionEntrance", functionEntrance});
                if (isClean) {
                    mTvFinishTitle.setText("微信垃圾已清理");
                    mTvFinishTitleSmall.setText("微信垃圾已清理");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("微信垃圾已清理");
                    mTvFinishTitleSmall.setText("微信垃圾已清理");
                    // The prefix before %s is three characters long, so the spans at 3 to 3 +
                    // length cover exactly cleanText. For cleanText "120MB" they cover indices 3
                    // to 8.
                    String destStr = String.format("清理了%s垃圾", cleanText);
                    SpannableString spannableString = new SpannableString(destStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, 3 + cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(32.0F)), 3, 3 + cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableString);
                    mTvFinishDescSmall.setText(spannableString);
                }
                // Resets the stored WeChat clean size to zero after the result is shown.
                AppStateStore.setWechatCleanSize(0.0F);

                break;
            case GARBAGE_CLEAN:
                tvTitle.setText("垃圾清理");
                Analytics.track("cleaningResultPageShow",
                        new String[]{"directshow", isHadCleanStr, "ifFirst", isFirst ? "firstin" : "UnFirstin", "functionEntrance", functionEntrance});
                if (isClean) {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    String destStr = String.format("清理了%s垃圾", cleanText);
                    SpannableString spannableString = new SpannableString(destStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, 3 + cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(32.0F)), 3, 3 + cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableString);
                    mTvFinishDescSmall.setText(spannableString);
                }

                // Static flag on MainPageFragment that is set only by the garbage clean result.
                MainPageFragment.navigatedBack = true;
                Analytics.track("deepCleaningBtnShow",
                        new String[]{"ifFirst", "UnFirstin"});

                // Colours the string resource c0 red from index 26 to its end. That offset assumes
                // the resource text is longer than 26 characters.
                String content = getResources().getString(R.string.c0);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5959")), 26, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(spannableStringBuilder);
                // Starts the endless background slide behind tvDeepClean. onDestroyView cancels
                // it.
                startBgTranslation();
                break;
            case VIDEO_CLEAN:
                tvTitle.setText("抖音快手专清");
                RetentionFlow.instance.recordTime(RetentionFlow.RFEnum.video_clean);
                if (isClean) {
                    mTvFinishTitle.setText("垃圾已清理干净");
                    mTvFinishTitleSmall.setText("垃圾已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("垃圾已清理干净");
                    mTvFinishTitleSmall.setText("垃圾已清理干净");
                    String destStr = String.format("清理了%s垃圾", cleanText);
                    SpannableString spannableString = new SpannableString(destStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, 3 + cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(32.0F)), 3, 3 + cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableString);
                    mTvFinishDescSmall.setText(spannableString);
                }
                // Same first-display flag pattern, using its own key for the video clean page.
                boolean vidCleanResultPageShow = SharedPrefs.getGlobalPreferences().getBoolean("vidCleanResultPageShow", true);
                if (vidCleanResultPageShow) {
                    SharedPrefs.getGlobalPreferences().putBoolean("vidCleanResultPageShow", false);
                }
                String ifFirstVid = vidCleanResultPageShow ? "firstin" : "UnFirstin";
                Analytics.track("vidCleanResultPageShow",
                        new String[]{"ifFirst", ifFirstVid, "functionEntrance", functionEntrance});
                // Resets the stored video clean size to zero once it has been shown.
                AppStateStore.setVideoCleanSize(0.0F);
                break;
            case SPEEDUP:
                tvTitle.setText("强力清理");
                RetentionFlow.instance.recordTime(RetentionFlow.RFEnum.phone_accelerate);
                // Same first-display flag pattern, keyed "speedingResultShow".
                boolean shown = SharedPrefs.getGlobalPreferences().getBoolean("speedingResultShow", true);
                if (shown) {
                    SharedPrefs.getGlobalPreferences().putBoolean("speedingResultShow", false);
                }
                String ifFirstSpeeding = shown ? "firstin" : "UnFirstin";
                Analytics.track("speedingResultShow",
                        new String[]{"ifFirst", ifFirstSpeeding, "functionEntrance", functionEntrance});

                AppStateStore.saveSpeedUpFinishTime();
                AppStateStore.setSpeedUpPercent(0);

                // On Vivo, Oppo and MIUI devices only, keeps a per-day speed-up counter. A second
                // run on the same stored day raises the count from 1 to 2, and a run on a new day
                // resets it to 1. The day is then overwritten.
                if (RomUtil.isVivo()
                        || RomUtil.isOppo()
                        || RomUtil.isMiui()) {
                    String lastSpeedDay = AppStateStore.getSpeedUpDay();
                    String currentDate = android.support.v7.app.ActionBarDrawerToggle.permission5.DateUtil.formatCurrentTime(
                            android.support.v7.app.ActionBarDrawerToggle.permission5.DateUtil.formatCurrentTime("yyyy-MM-dd"));
                    if (currentDate.equals(lastSpeedDay)) {
                        AppStateStore.setSpeedUpTimes(AppStateStore.getSpeedUpTimes() + 1);
                    } else {
                        AppStateStore.setSpeedUpTimes(1);
                    }
                    AppStateStore.setSpeedUpDay(currentDate);
                }

                if (isClean) {
                    mTvFinishTitle.setText("手机已加速");
                    mTvFinishTitleSmall.setText("手机已加速");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已加速");
                    mTvFinishTitleSmall.setText("手机已加速");
                    // Random count of released apps. With cleanCount 18, nextInt(13) + 5 gives 5
                    // to 17. With 3, nextInt(3) gives 0 to 2. With 0 or a negative count, it gives
                    // 0 and avoids nextInt's exception on a non-positive bound.
                    Random random = new Random();
                    int resCount = 0;
                    if (cleanCount > 5) {
                        resCount = random.nextInt(cleanCount - 5) + 5;
                    } else {
                        resCount = cleanCount > 0 ? random.nextInt(cleanCount) : 0;
                    }
                    // The prefix is three characters long, so the spans cover the digits of
                    // resCount. For 12 they cover indices 3 to 5.
                    String destStr = String.format("释放了%d个后台应用", resCount);
                    SpannableString spannableString = new SpannableString(destStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, 3 + String.valueOf(resCount).length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(32.0F)), 3, 3 + String.valueOf(resCount).length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableString);
                    mTvFinishDescSmall.setText(spannableString);
                }
                break;
            // Has no first-display flag. It logs only whether the result was shown directly and
            // hides both description lines whatever isClean is.
            case COOL_DOWN:
                tvTitle.setText("手机降温");
                Analytics.track("coolDownCoolDownResultPageShow",
                        new String[]{"directshow", isHadCleanStr});
                mTvFinishTitle.setText("手机已降温");
                mTvFinishTitleSmall.setText("手机已降温");
                mTvFinishDesc.setVisibility(View.GONE);
                mTvFinishDescSmall.setVisibility(View.GONE);
                break;
            case DEEPCLEAN:
                tvTitle.setText("深度清理");
                boolean deepCleanShown = SharedPrefs.getGlobalPreferences().getBoolean("deepCleaningResultPageShow", true);
                if (deepCleanShown) {
                    SharedPrefs.getGlobalPreferences().putBoolean("deepCleaningResultPageShow", false);
                }
                String deepCleanIsFirst = deepCleanShown ? "firstin" : "UnFirstin";
                Analytics.track("deepCleaningResultPageShow",
                        new String[]{"ifFirst", deepCleanIsFirst, "functionEntrance", functionEntrance});

                // Records the deep clean time before the result text is built. The stored deep
                // clean size is reset to zero at the end of the branch.
                AppStateStore.saveDeepCleanTime();

                if (isClean) {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    String destStr = String.format("清理了%s垃圾", cleanText);
                    SpannableString spannableString = new SpannableString(destStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, 3 + cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(32.0F)), 3, 3 + cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableString);
                    mTvFinishDescSmall.setText(spannableString);
                }

                AppStateStore.setDeepCleanSize(0.0F);
                break;
            // Uses the passed text as the toolbar title, so cleanText must be non-null for this
            // type.
            case SPEED_UP:
                tvTitle.setVisibility(View.VISIBLE);
                RetentionFlow.instance.recordTime(RetentionFlow.RFEnum.wifi_accelerate);
                tvTitle.setText(cleanText);
                boolean wifiSpeedUpResultPageShow = SharedPrefs.getGlobalPreferences().getBoolean("wifiSpeedUpResultPageShow", true);
                if (wifiSpeedUpResultPageShow) {
                    SharedPrefs.getGlobalPreferences().putBoolean("wifiSpeedUpResultPageShow", false);
                }
                String ifFirstWifiSpeedUp = wifiSpeedUpResultPageShow ? "firstin" : "UnFirstin";
                Analytics.track("wifiSpeedUpResultPageShow",
                        new String[]{"ifFirst", ifFirstWifiSpeedUp, "functionEntrance", functionEntrance});
                // The percent is the stored value when isClean is true, or a random value from 50
                // to 74 otherwise. Negative values are clamped to 0, and the result is written
                // back as the new stored percent.
                int networkIncreaseSpeed = 0;
                if (isClean) {
                    networkIncreaseSpeed = AppStateStore.getNetSpeedUpPercent();
                } else {
                    Random rdm = new Random();
                    int rldNum = rdm.nextInt(25);
                    networkIncreaseSpeed = rldNum + 50;
                }
                if (networkIncreaseSpeed < 0) {
                    networkIncreaseSpeed = 0;
                }
                AppStateStore.setNetSpeedUpPercent(networkIncreaseSpeed);
                // The fixed span from 6 to 12 fits a two-digit percent. For 62 the text is 7
                // characters plus "提升62%", 12 in all, and the span runs from the space before the
                // digits to the "%".
                String completeText = "网络已加速: " + String.format("提升%d%%", networkIncreaseSpeed);
                SpannableString speedUpText = new SpannableString(completeText);
                speedUpText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD51F")), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvFinishDesc.setText(speedUpText);
                mTvFinishDescSmall.setText(speedUpText);
                // The description views are filled but hidden. The percent text is shown in the
                // title views instead.
                mTvFinishDesc.setVisibility(View.GONE);
                mTvFinishDescSmall.setVisibility(View.GONE);
                mTvFinishTitleSmall.setText(speedUpText);
                mTvFinishTitle.setText(speedUpText);

                // Logs a separate event only when this result comes from a first entry.
                if (isFirst) {
                    Analytics.trackEvent("firstSpeedResultShow");
                }
                break;
            case WIFI_SPEED_TEST:
                tvTitle.setText("网络测速");
                RetentionFlow.instance.recordTime(RetentionFlow.RFEnum.net_speed_test);
                boolean wifiSpeedTestResultPageShow = SharedPrefs.getGlobalPreferences().getBoolean("wifiSpeedTestResultPageShow", true);
                if (wifiSpeedTestResultPageShow) {
                    SharedPrefs.getGlobalPreferences().putBoolean("wifiSpeedTestResultPageShow", false);
                }
                String ifFirstraffic = wifiSpeedTestResultPageShow ? "firstin" : "UnFirstin";
                Analytics.track("wifiSpeedTestResultPageShow",
                        new String[]{"ifFirst", ifFirstraffic, "functionEntrance", functionEntrance});
                // The title shows the formatted download size per second. The description gives
                // eight times downloadLength as a whole number with its unit, with "B" stripped,
                // followed by the upload size on a second line.
                String speed = String.format("%s/S", SizeFormatter.formatSize(downloadLength));
                String netSpeed = String.format(Locale.getDefault(),
                        "%.0f", SizeFormatter.toUnitValue(downloadLength * 8))
                        + SizeFormatter.formatUnit(downloadLength * 8);
                netSpeed = netSpeed.replace("B", "");
                String result = "相当于" + netSpeed + "宽带\n上传速度 " + SizeFormatter.formatSize(uploadLength) + "/S";
                SpannableString spNetSpeed = new SpannableString(result);
                // The prefix before netSpeed is three characters long, so both spans cover the
                // converted bandwidth text and nothing else.
                spNetSpeed.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD51F")), 3, 3 + netSpeed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spNetSpeed.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(32.0F)), 3, 3 + netSpeed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvFinishTitle.setText(speed);
                mTvFinishTitleSmall.setText(speed);
                mTvFinishDesc.setText(spNetSpeed);
                mTvFinishDescSmall.setText(spNetSpeed);
                break;
            case VIRUS:
                tvTitle.setText("杀毒");
                RetentionFlow.instance.recordTime(RetentionFlow.RFEnum.antivirus);
                if (isClean) {
                    mTvFinishTitle.setText("应用已安全");
                    mTvFinishTitleSmall.setText("应用已安全");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("应用已安全");
                    mTvFinishTitleSmall.setText("应用已安全");
                    // The size span covers only cleanText after the three-character prefix, for
                    // example indices 3 to 4 for "3". The white colour span covers the whole
                    // sentence.
                    String destStr = String.format("解决了%s个危险问题", cleanText);
                    SpannableString spannableString = new SpannableString(destStr);
                    spannableString.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(32.0F)), 3, 3 + cleanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, destStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(spannableString);
                    mTvFinishDescSmall.setText(spannableString);
                }

                boolean virusResultShow = SharedPrefs.getGlobalPreferences().getBoolean("virusResultShow", true);
                if (virusResultShow) {
                    SharedPrefs.getGlobalPreferences().putBoolean("virusResultShow", false);
                }
                String statustracis = virusResultShow ? "firstin" : "UnFirstin";
                Analytics.track("virusResultShow",
                        new String[]{"ifFirst", statustracis, "functionEntrance", functionEntrance});
                break;
            case NET_SAFE:
                tvTitle.setText("防蹭网");
                RetentionFlow.instance.recordTime(RetentionFlow.RFEnum.anti_rubbing_net);
                // Besides its own first-display flag, this branch also records the speed-up finish
                // time and zeroes the speed-up percent, as the phone speed-up branch does.
                boolean shown1 = SharedPrefs.getGlobalPreferences().getBoolean("wifiSafeResultPageShow", true);
                if (shown1) {
                    SharedPrefs.getGlobalPreferences().putBoolean("wifiSafeResultPageShow", false);
                }
                String isFirst1 = shown1 ? "firstin" : "UnFirstin";
                Analytics.track("wifiSafeResultPageShow",
                        new String[]{"ifFirst", isFirst1, "functionEntrance", functionEntrance});

                AppStateStore.saveSpeedUpFinishTime();
                AppStateStore.setSpeedUpPercent(0);

                getArguments().getInt("ex_dev_count", 2);

                // Android returns the SSID wrapped in double quotes when it decodes as text, so
                // the quotes are removed. A null WifiInfo gives an empty name.
                WifiInfo wifiInfo = WifiSupportManager.getConnectionInfo(AppContextHolder.getContext());
                String ssid = wifiInfo == null ? "" : wifiInfo.getSSID().replace("\"", "");
                String connectedText = "当前连接设备: " + ssid;
                SpannableString spannableString = new SpannableString(connectedText);
                String ssid1 = ssid + " 查看连接设备";
                SpannableString spannableString1 = new SpannableString(ssid1);

                // "当前连接设备: " is eight characters long, so the yellow span from 8 covers exactly
                // the SSID.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD51F")), 8, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Underlined yellow span from ssid.length() + 1, skipping the SSID and the space.
                // For "Home" it covers indices 5 to 11, the six-character link text.
                spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD51F")) {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                    }
                }, ssid.length() + 1, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only the small result views are updated for this type. The large title keeps its
                // layout default.
                mTvFinishTitleSmall.setText(spannableString);
                mTvFinishDescSmall.setText(spannableString1);

                break;

            default:
                break;
        }
        Rect rect = new Rect();
        svContent.getHitRect(rect);
        // Listener that tracks scroll state. Its scrollY parameter shadows the field, hence the
        // qualified assignment, which stores the previous offset.
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                FinishCleanFragment2.this.scrollY = oldScrollY;
                // The news list must already be visible on the first scroll for the timer to
                // start. A later scroll that finds it visible starts the timer once.
                if (!hasScrolledToNews && rvNews.getVisibility() == View.VISIBLE) {
                    hasScrolledToNews = true;
                    newsShowStart = System.currentTimeMillis();
                    Analytics.track("NewsShow",
                            new String[]{"functionEntrance", "ResultPage"});
                }
                scrolledDown = scrollY - oldScrollY > 0;
            }
        });
        // Pins the second ad container to the top of its parent by clearing its top margin.
        FrameLayout.LayoutParams adLayoutParams = (FrameLayout.LayoutParams) mAdContainerView2.getLayoutParams();
        adLayoutParams.topMargin = 0;
        mAdContainerView2.setLayoutParams(adLayoutParams);
        Logger.debug("wsLog", "initView");
        // Task that reveals the title bar and starts the Lottie sequence. Both isClean branches
        // schedule it, and the only difference is that the dirty branch sets resultShowing first.
        DelayedTask initViewRunnable = new DelayedTask(200L, 1) {
            @Override
            public void run() {
                mRlTitleTop.setVisibility(View.VISIBLE);
                playLottieAnimation();
                Logger.debug("wsLog", "initViewRunnable");
            }
        };
        if (isClean) {
            initViewRunnable.schedule();
        } else {
            resultShowing = true;
            boolean show = getActivity() != null && initialized;
            initViewRunnable.schedule();
        }
    }

    public final void onInitLayout() {

    }

    public void onResultReady() {

    }

    public void onAnimationFinished() {

    }

    public final void onScrolled(int adapterLineCount) {

    }


    /**
     * Loads the finish animation from the lottie_finish_clean asset folder and JSON. The listener
     * drives the rest of the result reveal, so every state change that follows waits for this
     * animation to end.
     */
    public final void playLottieAnimation() {
        mLottieFinishClean.useHardwareAcceleration(true);
        mLottieFinishClean.setImageAssetsFolder("lottie_finish_clean");
        mLottieFinishClean.setAnimation("lottie_finish_clean.json");
        mLottieFinishClean.playAnimation();
        mLottieFinishClean.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Marks the animation as done before the result views swap.
                lottieEnded = true;
                onResultReady();
                onAnimationFinished();
                // Hides the animation and shows the full-size result, which the scale animator
                // then shrinks.
                mLottieFinishClean.setVisibility(View.GONE);
                mRlResult.setVisibility(View.VISIBLE);
                // Order matters. The banner first snaps to ScreenUtils.getScreenHeight(). Then both animators start
                // together with the same 500 ms delay and duration, so the large result shrinks to
                // 0.2 scale while the banner resizes to ScreenUtils.dpToPx(222).
                int targetBannerHeight = ScreenUtils.getScreenHeight();
                ViewGroup.LayoutParams layoutParams = rlBanner.getLayoutParams();
                layoutParams.height = targetBannerHeight;
                rlBanner.setLayoutParams(layoutParams);
                rlBanner.requestLayout();
                // Animates the banner height from the full screen height down to 222 dp. The
                // accelerating interpolator makes the collapse speed up toward the end.
                bannerAnimator = ValueAnimator.ofInt(targetBannerHeight, ScreenUtils.dpToPx(222.0F));
                float scaleResult = 0.2F;
                bannerAnimator.setDuration(500);
                bannerAnimator.setStartDelay(500);
                bannerAnimator.setInterpolator(new AccelerateInterpolator());
                // Writes each animated height into the layout params and relayouts, because
                // ValueAnimator only produces numbers and does not move views by itself.
                bannerAnimator.addUpdateListener(valueAnimator -> {
                    int value = (int) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams params = rlBanner.getLayoutParams();
                    params.height = value;
                    rlBanner.setLayoutParams(params);
                    rlBanner.requestLayout();
                });
                bannerAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRlResult.setVisibility(View.GONE);
                        mRlResult.requestLayout();
                        mRlResultSmall.setVisibility(View.VISIBLE);
                        mRlResultSmall.requestLayout();
                        resultShown = true;
                        if (hasAd) {
                            AppStateStore.clearFirstFunctionResult();
                            EventBus.getDefault().post(new FirstFunFinishEvent());
                        }
                    }
                });
                // Scales the large result from 1 to 0.2 on both axes, over the same delay and
                // duration as the banner collapse.
                scaleAnimator = ValueAnimator.ofFloat(1, scaleResult);
                scaleAnimator.setDuration(500);
                scaleAnimator.setStartDelay(500);
                scaleAnimator.setInterpolator(new AccelerateInterpolator());
                scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float scale = (float) animation.getAnimatedValue();
                        mRlResult.setScaleX(scale);
                        mRlResult.setScaleY(scale);
                        mRlResult.requestLayout();
                    }
                });
                // Both animators are started back to back with equal delays, so they run together.
                scaleAnimator.start();
                bannerAnimator.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mLottieFinishClean.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stops every running animation before the view goes away, because the endless translation and
     * the layout-changing listeners would otherwise touch views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        // cancel() runs before removeAllListeners(), so a started banner animator still delivers
        // its end callback. That callback swaps the result views and may post FirstFunFinishEvent.
        if (bannerAnimator != null) {
            bannerAnimator.cancel();
            bannerAnimator.removeAllListeners();
        }
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator.removeAllListeners();
        }
        if (mLottieFinishClean != null) {
            mLottieFinishClean.removeAllUpdateListeners();
        }
        // Always notifies the home screen. It carries hasAd only when the page was not left
        // through the w5 button.
        RefreshHomeEvent refreshHomeEvent = new RefreshHomeEvent();
        if (!backPressed) {
            refreshHomeEvent.setHasAd(hasAd);
        }
        EventBus.getDefault().post(refreshHomeEvent);
        super.onDestroyView();
        if (rotateAnim != null) {
            rotateAnim.cancel();
        }
        // Stops the loading frame animation, if ivLoading exists, after the fragment's own
        // teardown.
        stopBgAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs how many whole seconds the news has been shown when the page pauses. For example,
        // 45,300 ms since newsShowStart is sent as "45".
        if (newsShowStart > 0) {
            Analytics.track("NewsShowTime",
                    new String[]{"functionEntrance", "ResultPage", "NewsShowTime",
                    String.valueOf((System.currentTimeMillis() - newsShowStart) / 1000)});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag on resume. Nothing else happens here.
        if (pendingResume) {
            pendingResume = false;
        }
    }

    @Override
    public boolean onBackPressed() {
        handleBackFromResult();
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible while a video timer runs, logs the play time in seconds and then
        // clears both video fields so the time is logged only once.
        if (isVisibleToUser && videoPlaying && videoPlayStart > 0) {
            videoPlaying = false;
            Analytics.track("VideoPlayTime",
                    new String[]{"functionEntrance", "ResultPage", "VideoPlayTime",
                    String.valueOf((System.currentTimeMillis() - videoPlayStart) / 1000)});
            videoPlayStart = 0;
        }
        // Once news has been shown, becoming visible restarts the timer, and becoming hidden logs
        // the elapsed seconds without resetting it.
        if (newsShowStart > 0) {
            if (isVisibleToUser) {
                newsShowStart = System.currentTimeMillis();
            } else {
                Analytics.track("NewsShowTime",
                        new String[]{"functionEntrance", "ResultPage", "NewsShowTime",
                        String.valueOf((System.currentTimeMillis() - newsShowStart) / 1000)});
            }
        }
    }

    /**
     * Type keys matched by the switches in onBindItems and initViews. They must equal the strings
     * callers pass as ex_type.
     */
    private static final String WX_CLEAN = "wxClean";
    private static final String GARBAGE_CLEAN = "garbageClean";
    private static final String COOL_DOWN = "coolDown";
    public static final String VIDEO_CLEAN = "videoClean";
    public static final String SPEEDUP = "speedup";
    public static final String DEEPCLEAN = "deep_clean";

    private static final String SPEED_UP = "type_wifi_speed_up";
    private static final String WIFI_SPEED_TEST = "type_wifi_speed_test";
    private static final String VIRUS = "antivirus";
    private static final String NET_SAFE = "type_net_safe";

    /**
     * Click handler keyed on view id. Each id opens a different destination or leaves the result
     * page.
     */
    public void onBackClicked(View v) {
        switch (v.getId()) {
            // Opens ConnectedDeviceFragment with this fragment's own arguments. It does this only
            // when the host activity is a BaseMvpActivity.
            case R.id.wj: {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity instanceof BaseMvpActivity) {
                    ((BaseMvpActivity) fragmentActivity).startFragment(FinishCleanFragment2.this,
                            ConnectedDeviceFragment.newInstance(getArguments()));
                }
                break;
            }
            // Logs the button events, then schedules a task that opens AntivirusFragment and
            // removes this fragment. backPressed and the FirstFunBackEvent are set and posted
            // right away, before that task runs.
            case R.id.w5:
                Analytics.track("deepCleaningBtnClick",
                        new String[]{"ifFirst", "UnFirstin"});
                Analytics.trackEvent("resultPageVirusClick");
                new DelayedTask(1) {
                    @Override
                    public void run() {
                        ((BaseMvpActivity) Objects.requireNonNull(getActivity())).startFragment(FinishCleanFragment2.this, AntivirusFragment.newInstance("HomePageBtn"));
                        getActivity().getSupportFragmentManager().beginTransaction().remove(FinishCleanFragment2.this).commit();
                    }
                }.schedule();
                backPressed = true;
                FirstFunBackEvent firstFunBackEvent = new FirstFunBackEvent();
                firstFunBackEvent.setHasAd(hasAd);
                EventBus.getDefault().post(firstFunBackEvent);
                break;
            // Logs a separate back event for a first Wi-Fi speed-up entry, then goes through the
            // shared back path.
            case R.id.il:
                if (SPEED_UP.equals(type) && isFirst) {
                    Analytics.trackEvent("firstSpeedBack");
                }
                handleBackFromResult();
                break;
            default:
                break;
        }
    }

    /**
     * Shared exit path for the back key and the back button. It does nothing until resultShown is
     * true. It then logs the back event, notifies the home screen and finishes the page.
     */
    public final void handleBackFromResult() {
        if (!resultShown) {
            return;
        }
        // Same first-display flag pattern, keyed "backFromResult". The page name from onBindItems
        // is sent as the entrance.
        boolean firstBack = SharedPrefs.getGlobalPreferences().getBoolean("backFromResult", true);
        if (firstBack) {
            SharedPrefs.getGlobalPreferences().putBoolean("backFromResult", false);
        }
        Analytics.track("backFromResult",
                new String[]{"ifFirst", firstBack ? "firstin" : "UnFirstin", "entrance", pageName});
        // Clears the display flags before leaving so that later callbacks see the result as no
        // longer showing.
        initialized = false;
        resultShowing = false;
        // Without a first-function result, loading is forced to false, so
        // MainPageFragment.retainPopupEnabled ends up true. With one, a FirstFunBackEvent is
        // posted, carrying hasAd unless the w5 button already left the page.
        if (!hasAd) {
            loading = false;
            if (loading) {
                MainPageFragment.retainPopupEnabled = false;
            } else {
                MainPageFragment.retainPopupEnabled = true;
            }
        } else {
            FirstFunBackEvent firstFunBackEvent = new FirstFunBackEvent();
            if (!backPressed) {
                firstFunBackEvent.setHasAd(hasAd);
            }
            EventBus.getDefault().post(firstFunBackEvent);
        }
        // The first-function flag is cleared once. The home screen then gets an init event and a
        // sticky storage-permission event, which EventBus also delivers to subscribers that
        // register later.
        if (AppStateStore.isFirstFunction()) {
            AppStateStore.clearFirstFunction();
            EventBus.getDefault().post(new ShowHomeInitEvent());
            boolean isAcceptWritePermission = PermissionPageManager.hasStoragePermission(AppContextHolder.getContext());
            EventBus.getDefault().postSticky(new IsAcceptWritePermission(isAcceptWritePermission));
        }
        // Finishes the page after all events are posted.
        finishPage();
    }

    /**
     * Safe to call before the view is bound, because it returns early while ivLoading is null.
     */
    public final void stopBgAnimation() {
        if (ivLoading == null) {
            return;
        }
        // Expects ivLoading's background to be an AnimationDrawable, and stops it only when it is
        // non-null.
        AnimationDrawable loadingAnim = (AnimationDrawable) ivLoading.getBackground();
        if (loadingAnim != null) {
            loadingAnim.stop();
        }
    }

    public final void startBgTranslation() {
        // Waits for layout so tvDeepClean has its real width. The listener removes itself, so the
        // animator is built once. A width of 300 px slides ivBgAnim from 0 to 300 + ScreenUtils.dpToPx(65).
        tvDeepClean.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w = tvDeepClean.getWidth();
                translateAnimator = ObjectAnimator.ofFloat(ivBgAnim, "translationX", 0, w + ScreenUtils.dpToPx(65.0F));
                translateAnimator.setDuration(2300);
                // It repeats without end, so onDestroyView must cancel it.
                translateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                translateAnimator.setRepeatMode(ValueAnimator.RESTART);
                translateAnimator.start();
                tvDeepClean.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
