/*
 * Runs the app's main screen: a pager of three fragment pages (Wi-Fi home, news, cleaner home)
 * under a bottom tab bar that stays hidden, plus a first-launch detour, a stored push dialog, a
 * back-key retention offer and navigation driven by notifications. setupMainUi, the base
 * activity's hook, builds the pages unless an earlier step returns first; onFirstFunFinishEvent
 * runs it again later, and the initialized flag stops it after the pages exist. Pages and tabs are
 * matched through the tabId and tabIndex of each ListUpdateListener page, and scheduleTabHint arms
 * one RxJava timer per page that later calls showBadge. onDestroy unregisters from EventBus and
 * disposes the home disposable and every stored timer.
 */
package com.norletia.partner.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.h5.ValidityView;
import android.support.v7.app.ActionBarDrawerToggle.h5.MainScreenView;
import android.support.v7.app.ActionBarDrawerToggle.j5.ValidityPresenter;
import android.support.v7.app.ActionBarDrawerToggle.j5.QuickCleanPresenter;
import android.support.v7.app.ActionBarDrawerToggle.j5.HomePagePresenter;
import io.reactivex.disposables.Disposable;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.support.v7.app.ActionBarDrawerToggle.u4.FirstFunFinishEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.UserAgreeEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.AppStrategyUpdateEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.OpenFunctionEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.PushMessage;
import android.support.v7.app.ActionBarDrawerToggle.u4.ShowHomeInitEvent;
import android.support.v7.app.ActionBarDrawerToggle.q5.MainMessageEvent;
import com.gyf.barlibrary.ImmersionBar;
import android.support.v7.app.ActionBarDrawerToggle.db.MacVendorLookup;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.r5.NetworkUtils;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.money.common.utils.thread.ThreadPool;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.bean.event.IsAcceptWritePermission;
import com.norletia.partner.bean.event.NotificationOperationEvent;
import com.norletia.partner.mvp.view.dialog.PushDialog;
import com.norletia.partner.mvp.view.fragment.MainPageFragment2;
import com.norletia.partner.mvp.view.fragment.NetAccelerateFragment;
import com.norletia.partner.mvp.view.fragment.NewsFragment;
import com.norletia.partner.mvp.view.fragment.PermissionHintFragment;
import com.norletia.partner.mvp.view.fragment.RetentionDialog;
import com.norletia.partner.mvp.view.fragment.RetentionFlow;
import com.norletia.partner.mvp.view.fragment.AntivirusFragment;
import com.norletia.partner.mvp.view.fragment.ArpCheckFragment;
import com.norletia.partner.mvp.view.fragment.NetSpeedTestFragment;
import com.norletia.partner.mvp.view.fragment.PhoneAccelerationFragment;
import com.norletia.partner.mvp.view.fragment.VideoCleanFragment;
import com.norletia.partner.mvp.view.fragment.WXCleanerFragment;
import com.norletia.partner.mvp.view.fragment.WifiHomeFragment;
import com.norletia.partner.mvp.view.fragment.WifiHomeFragment2;
import com.norletia.partner.widget.MainTabLayout;
import com.norletia.partner.widget.ViewPagerSlideForbid;
import com.norletia.partner.wifi.WifiBean;
import com.norletia.partner.wifi.WifiSupportManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 程序主页
 */
public class MainActivity extends BaseMvpActivity implements MainScreenView, ValidityView, View.OnClickListener {
    /**
     * Starts true. setupMainUi replaces it from AppStateStore only while strategyHandled is false,
     * and then uses it to pick the newHomePage analytics value and to clear the stored
     * first-launch flag.
     */
    public boolean firstLaunch = true;
    public MainTabLayout tabLayout;
    /**
     * Stays null until setupMainUi gets past its early returns, which is why several callers check
     * it for null first.
     */
    public ViewPagerSlideForbid viewPager;
    /**
     * List position is the pager position, and the adapter reads this list directly, so it must be
     * filled before setAdapter is called.
     */
    public List<BaseMvpFragment> fragments;
    public MainPagerAdapter pagerAdapter;
    /**
     * Pager position selected last; onPageSelected still holds the old value when it schedules a
     * hint for the page being left.
     */
    public int currentPage;
    /**
     * Becomes true once the pages are built; after that, onFirstFunFinishEvent ignores its event.
     */
    public boolean initialized;
    /**
     * Keyed by page index and holding at most one live timer per page; created on first use in
     * scheduleTabHint and disposed in onDestroy.
     */
    public SparseArray<Disposable> pendingTimers;
    /**
     * Tab id selected last; onAppStrategyUpdateEvent passes it to selectTab again.
     */
    public int pendingPage;
    /**
     * showBadge returns at once while this is false, and it starts false.
     */
    public boolean tabRevealEnabled;
    public PermissionHintFragment permissionHintFragment;
    /**
     * Disposed in onDestroy if it is still live.
     */
    public Disposable homeDisposable;

    /**
     * Assigned in collectModules; onResume calls validityPresenter without a null check, so
     * collectModules must run before onResume does.
     */
    public ValidityPresenter validityPresenter;
    public QuickCleanPresenter quickCleanPresenter;
    public HomePagePresenter exitPresenter;
    /**
     * Set after the first-launch detour has shown its accelerate screen, so the next setupMainUi
     * call skips the detour and builds the pages.
     */
    public boolean strategyHandled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up MacVendorLookup with the database name mac.db, after the base onCreate has run.
        MacVendorLookup.initDatabase(getApplicationContext(), "mac.db");
    }

    @Override
    public void setupStatusBar() {
        // fitsSystemWindows(true) keeps the layout clear of the system bars; init() applies the
        // settings to this activity.
        ImmersionBar helper = ImmersionBar.with(this);
        helper.fitsSystemWindows(true);
        helper.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a6;
    }


    @Override
    public void setupMainUi() {
        // 先检测是否显示了包活策略
        if (showStrategyDialog()) {
            // showStrategyDialog only dismisses the dialog tagged strategy and returns false, so
            // this return is not taken and setup goes on.
            return;
        }
        // 再检测是否有推送弹窗
        String pushJson = SharedPrefs.getGlobalPreferences().getString("PUSH_DIALOG_MASSAGE");
        if (!TextUtils.isEmpty(pushJson)) {
            // Gson throws on malformed JSON, and nothing here catches the exception.
            PushMessage pushMessage = new Gson()
                    .fromJson(pushJson, PushMessage.class);
            // A stored push message that is present but fails pushMessage.isShow() does not stop setup;
            // the normal flow continues.
            if (pushMessage.isShow()) {
                // Returning right after the dialog opens means the pages are not built on this
                // call.
                PushDialog.showPushDialog(this, pushMessage, "push");
                return;
            }
        }

        if (!strategyHandled) {
            firstLaunch = AppStateStore.isMainFirstLaunch();
            // The detour needs both the stored first-launch flag and a live connection; without
            // either, setup falls through to building the pages.
            if (firstLaunch && NetworkUtils.isConnected(AppContextHolder.getContext())) {
                if (WifiSupportManager.isWifiConnected(AppContextHolder.getContext())) {
                    WifiInfo wifiInfo = WifiSupportManager.getWifiInfo(AppContextHolder.getContext());
                    WifiBean bean = new WifiBean();
                    // Android wraps a UTF-8 SSID in double quotes, so a reported "Home" (with
                    // quotes) is stored as Home.
                    bean.setWifiName(wifiInfo.getSSID().replace("\"", ""));
                    showFragment(null, NetAccelerateFragment.newInstanceWithWifi(bean));
                } else if (NetworkUtils.isMobileConnected(AppContextHolder.getContext())) {
                    showFragment(null, NetAccelerateFragment.newMobileInstance());
                }
                // Set even when the connection is neither Wi-Fi nor mobile, and the return follows
                // in every case, so a first launch with a connection never builds the pages on
                // this call.
                strategyHandled = true;
                return;
            }
        }
        // The two views are looked up only here, so after an early return both stay null.
        viewPager = (ViewPagerSlideForbid) findViewById(R.id.nw);
        tabLayout = (MainTabLayout) findViewById(R.id.tf);

        handleIntent(getIntent());

        // The bar, both extra tabs and their hint views all start hidden; selectTab,
        // hideGarbageTab and hideAccelerateTab keep them that way.
        tabLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tabLayout, View.GONE);
        View accelerateTab = tabLayout.findViewById(R.id.g4);
        accelerateTab.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(accelerateTab, View.GONE);
        View accelerateHint = tabLayout.findViewById(R.id.z8);
        accelerateHint.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(accelerateHint, View.GONE);
        View garbageTab = tabLayout.findViewById(R.id.g2);
        garbageTab.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(garbageTab, View.GONE);
        View garbageHint = tabLayout.findViewById(R.id.xb);
        garbageHint.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(garbageHint, View.GONE);

        // Insertion order fixes the page positions: 0 is the Wi-Fi home, 1 is news and 2 is the
        // cleaner. Each page's tabIndex and tabId equal its position, and the lookup in
        // onTabSelect relies on that.
        fragments = new ArrayList<>();

        WifiHomeFragment2 home = WifiHomeFragment2.newInstance();
        home.setTabIndex(0);
        home.setTabId(0);
        fragments.add(home);

        NewsFragment news = NewsFragment.newInstance();
        news.setTabIndex(1);
        news.setTabId(1);
        fragments.add(news);

        // The cleaner home, kept alive beside the pages above so that the to-function and
        // float-ball events reach it; it reads GO_FUNCTION_ID from the launch intent.
        MainPageFragment2 cleaner = new MainPageFragment2();
        cleaner.setArguments(getIntent().getExtras());
        cleaner.setTabIndex(2);
        cleaner.setTabId(2);
        fragments.add(cleaner);

        // Only a WifiHomeFragment gets its padding updated, here as in onTabSelect and selectTab.
        BaseMvpFragment fragment = fragments.get(0);
        if (fragment instanceof WifiHomeFragment) {
            ((WifiHomeFragment) fragment).updateBottomPadding(tabLayout.getVisibility() == View.GONE);
        }

        // The default start page is the Wi-Fi home.
        currentPage = 0;
        // A launch naming a cleaner function opens on the cleaner home, which then opens it.
        if (getIntent().hasExtra("GO_FUNCTION_ID")) {
            currentPage = cleaner.getTabIndex();
        }
        // Set before the adapter is attached, so an event that arrives afterwards does not rebuild
        // the pages.
        initialized = true;

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages the limit is 2, so every page stays alive while another one is shown.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setSlide(false);
        // Page 2 when the launch intent carries GO_FUNCTION_ID, otherwise page 0.
        viewPager.setCurrentItem(currentPage);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The tab id comes from the page when it is a ListUpdateListener and falls back to
                // the position otherwise; selectTab then hides the bar again.
                if (tabLayout != null) {
                    Fragment tabFragment = fragments.get(position);
                    int tabId = position;
                    if (tabFragment instanceof android.support.v7.app.ActionBarDrawerToggle.listener.ListUpdateListener) {
                        tabId = ((android.support.v7.app.ActionBarDrawerToggle.listener.ListUpdateListener) tabFragment).getTabId();
                    }
                    tabLayout.setSelectedTab(tabId);
                    pendingPage = tabId;
                    selectTab(tabId);
                }
                if (currentPage != position) {
                    // Leaving a page arms its hint 20 minutes later. Moving from 0 to 1 schedules
                    // page 0, and scheduleTabHint leaves a timer that is already live for that
                    // page untouched.
                    scheduleTabHint(currentPage, 20);
                }
                // Updated only after the hint above, which needed the old position.
                currentPage = position;

                // Unlike the guarded check above, this cast requires every page to be a ListUpdateListener.
                int tabId = ((android.support.v7.app.ActionBarDrawerToggle.listener.ListUpdateListener) fragments.get(position)).getTabId();
                switch (tabId) {
                    // Ids 1 and 2 log a show event; id 2 is the cleaner home's.
                    case 1:
                        Analytics.track("NewsShow",
                                new String[]{"functionEntrance", "Tab"});
                        break;
                    case 2:
                        Analytics.track("VideoShow",
                                new String[]{"functionEntrance", "Tab"});
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Returns true only after routing through the tab-id lookup below, and false on every
        // early return.
        tabLayout.setMainTabLayoutListener(new MainTabLayout.OnTabSelectListener() {
            @Override
            public boolean onTabSelect(int position) {
                boolean shouldScrollToZeroPage = false;
                // Hiding a visible garbage tab marks a tap on position 1 as a jump to page 0
                // instead of normal routing.
                if (tabLayout.findViewById(R.id.g2).getVisibility() == View.VISIBLE) {
                    View garbageTab = tabLayout.findViewById(R.id.g2);
                    garbageTab.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(garbageTab, View.GONE);
                    if (position == 1) {
                        shouldScrollToZeroPage = true;
                    }
                }

                // Same as above for the accelerate tab and a tap on position 2.
                if (tabLayout.findViewById(R.id.g4).getVisibility() == View.VISIBLE) {
                    View accelerateTab = tabLayout.findViewById(R.id.g4);
                    accelerateTab.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(accelerateTab, View.GONE);
                    if (position == 2) {
                        shouldScrollToZeroPage = true;
                    }
                }

                // Both tabs are hidden by this point, so the bar is hidden too and the pager moves
                // to page 0.
                if (tabLayout.findViewById(R.id.g2).getVisibility() != View.VISIBLE
                        && tabLayout.findViewById(R.id.g4).getVisibility() != View.VISIBLE) {
                    tabLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tabLayout, View.GONE);
                    if (fragments.get(0) instanceof WifiHomeFragment) ((WifiHomeFragment) fragments.get(0)).updateBottomPadding(tabLayout.getVisibility() == View.GONE);
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0);
                        shouldScrollToZeroPage = true;
                    }
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tabLayout, View.VISIBLE);
                    if (fragments.get(0) instanceof WifiHomeFragment) ((WifiHomeFragment) fragments.get(0)).updateBottomPadding(tabLayout.getVisibility() == View.GONE);
                }

                // Once a jump to page 0 has been flagged, the tab lookup below is skipped.
                if (shouldScrollToZeroPage) {
                    return false;
                }

                if (viewPager != null) {
                    // pageIndex falls back to the tapped position, and pageId stays -1 until a
                    // page claims that tab id.
                    int pageIndex = position, pageId = -1;
                    if (fragments == null) {
                        return false;
                    }
                    // Finds the page whose tab id equals the tapped position and takes its pager
                    // index. Tapping 2 matches the cleaner (tabId 2) and gives pageIndex 2.
                    for (int i = 0; i < fragments.size(); i++) {
                        Fragment fragment = fragments.get(i);
                        if (fragment instanceof android.support.v7.app.ActionBarDrawerToggle.listener.ListUpdateListener) {
                            android.support.v7.app.ActionBarDrawerToggle.listener.ListUpdateListener tabFragment =
                                    (android.support.v7.app.ActionBarDrawerToggle.listener.ListUpdateListener) fragment;
                            int pId = tabFragment.getTabId();
                            if (pId == position) {
                                pageIndex = tabFragment.getTabIndex();
                                pageId = tabFragment.getTabId();
                                break;
                            }
                        }
                    }
                    // The bounds check keeps an out-of-range fallback position away from
                    // setCurrentItem.
                    if (pageIndex >= 0 && pageIndex < fragments.size()) {
                        viewPager.setCurrentItem(pageIndex, false);
                    }

                    // Only a matched tab id updates pendingPage and calls selectTab.
                    if (pageId >= 0) {
                        pendingPage = pageId;
                        selectTab(pageId);
                    }
                    return true;
                } else {
                    return false;
                }

            }
        });

        // Clearing the stored flag makes every later launch log UnFirstin.
        if (firstLaunch) {
            AppStateStore.clearMainFirstLaunch();
            Analytics.track("newHomePage",
                    new String[]{"ifFirst", "firstin"});
        } else {
            Analytics.track("newHomePage",
                    new String[]{"ifFirst", "UnFirstin"});
        }

        postStartupEvents();
    }

    public final void hideGarbageTab() {
        // tabLayout is not null-checked here, so this needs setupMainUi to have run; selectTab
        // checks for that before calling it.
        View garbageTab = tabLayout.findViewById(R.id.g2);
        if (garbageTab.getVisibility() == View.VISIBLE) {
            garbageTab.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(garbageTab, View.GONE);
            View garbageHint = tabLayout.findViewById(R.id.xb);
            garbageHint.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(garbageHint, View.GONE);
        }
    }

    public final void hideAccelerateTab() {
        View accelerateTab = tabLayout.findViewById(R.id.g4);
        if (accelerateTab.getVisibility() == View.VISIBLE) {
            accelerateTab.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(accelerateTab, View.GONE);
            View accelerateHint = tabLayout.findViewById(R.id.z8);
            accelerateHint.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(accelerateHint, View.GONE);
        }
    }

    public void postStartupEvents() {
        // Startup events are posted only while AppStateStore.isFirstFunction() is false. onUserAgreeEvent calls this
        // again after an agree event.
        if (!AppStateStore.isFirstFunction()) {
            // Both events are posted only while AppStateStore.isFirstFunction() is false.
            EventBus.getDefault().post(new ShowHomeInitEvent());

            boolean hasPermission = PermissionPageManager.hasStoragePermission(getBaseContext());
            // Posting it sticky means a subscriber that registers later still receives the last
            // permission state.
            EventBus.getDefault().postSticky(new IsAcceptWritePermission(hasPermission));
        }
    }

    public final boolean showStrategyDialog() {
        // The return value is always false, so no caller's early return is ever taken.
        PushDialog.dismissPushDialog(this, "strategy");
        return false;
    }

    public final Fragment getVisibleFragment() {
        // Returns the first fragment in the manager's list that is both visible and marked
        // user-visible, or null when there is none.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs both codes for every result, and not only for request 111.
        Logger.debug("onActivityResult", "r:---" + requestCode + "---s:---" + resultCode);
        // Request code 111 runs the farewell flow. showAppBackFloat() runs before finish(), once
        // that flow calls back.
        if (requestCode == 111) {
            RetentionFlow.instance.showByeBye(getSupportFragmentManager(), () -> {
                exitPresenter.showAppBackFloat();
                finish();
            });
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStrategyUpdateEvent(AppStrategyUpdateEvent event) {
        // selectTab hides the bar again for the tab id kept in pendingPage, and the pager, once
        // built, goes back to the home page.
        showStrategyDialog();
        selectTab(pendingPage);
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAgreeEvent(UserAgreeEvent event) {
        if (event.isAgreed()) {
            postStartupEvents();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before super.onDestroy so that no subscriber method runs on a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (permissionHintFragment != null && permissionHintFragment.isVisible()) {
            permissionHintFragment.dismissAllowingStateLoss();
        }
        if (homeDisposable != null && !homeDisposable.isDisposed()) {
            homeDisposable.dispose();
        }
        // The null check sits in the loop condition, so a screen that never scheduled a hint skips
        // the loop. Disposing an already-disposed timer has no effect.
        for (int i = 0; pendingTimers != null && i < pendingTimers.size(); i++) {
            pendingTimers.valueAt(i).dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The news page gets the key first; when it does not use a back press, the retention offer
        // runs and the key is consumed.
        if (getVisibleFragment() instanceof NewsFragment) {
            if (((NewsFragment) getVisibleFragment()).onKeyDown(keyCode, event)) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                handleBack();
                return true;
            }
        }
        // On the home pages only the first back event (repeat count 0) calls handleBack, and the
        // key still goes on to super.onKeyDown afterwards.
        if (getVisibleFragment() instanceof WifiHomeFragment || getVisibleFragment() instanceof WifiHomeFragment2) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                handleBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Offers a function not used lately. Commit opens its screen, cancel plays the farewell and
     * closes the app. With none to offer nothing is shown, and back closes the app as usual.
     */
    public final void handleBack() {
        // A null result means there is no unused function to offer.
        RetentionFlow.RetentionItem offer = RetentionFlow.instance.pickUnused();
        if (offer == null) {
            return;
        }
        RetentionDialog dialog = new RetentionDialog();
        // flow and listener are set before show so the dialog has both when it is created.
        dialog.flow = offer;
        dialog.listener = new RetentionDialog.RetentionListener() {
            @Override
            public void onRetained(RetentionFlow.RetentionItem item) {
                // The visible page is read when the user commits, not when the dialog opened.
                Fragment current = getVisibleFragment();
                switch (item.item) {
                    case antivirus:
                        // Every choice except wifi_accelerate opens its screen from the current
                        // page, with backPop as the entrance where the factory takes one.
                        startFragment(current, AntivirusFragment.newInstance("backPop"));
                        break;
                    case wx_clean:
                        startFragment(current, WXCleanerFragment.newInstance());
                        break;
                    case video_clean:
                        startFragment(current, VideoCleanFragment.newInstance());
                        break;
                    case net_speed_test:
                        startFragment(current, NetSpeedTestFragment.newInstance("backPop"));
                        break;
                    case anti_rubbing_net:
                        startFragment(current, ArpCheckFragment.newInstance("backPop"));
                        break;
                    case wifi_accelerate:
                        // The home's speed-up button: the Wi-Fi or the mobile network, or a hint.
                        if (current instanceof WifiHomeFragment2) ((WifiHomeFragment2) current).oneKeySpeed();
                        break;
                    case phone_accelerate:
                        startFragment(current, PhoneAccelerationFragment.newInstanceWithEntrance("backPop"));
                        break;
                }
            }

            @Override
            public void cancel() {
                // Cancel goes through onActivityResult with request code 111, so it runs the same
                // farewell, app-back float and finish. data is null, which is fine because only
                // the request code is read.
                onActivityResult(111, RESULT_CANCELED, null);
            }
        };
        dialog.show(getSupportFragmentManager(), "RetentionDialog");
    }

    @Override
    public void collectModules(List<BasePresenter> modules) {
        // Each presenter is stored in its field as it is added, so the fields are set in the order
        // validity, quick clean, exit.
        modules.add(validityPresenter = new ValidityPresenter(getBaseContext()));
        modules.add(quickCleanPresenter = new QuickCleanPresenter(getBaseContext()));
        modules.add(exitPresenter = new HomePagePresenter(getBaseContext()));
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstFunFinishEvent(FirstFunFinishEvent event) {
        // After the pages exist the event is ignored; before that, setup runs again after 200 ms.
        if (initialized) {
            return;
        }
        ThreadPool.runUITask(() -> {
            setupMainUi();
            // tabLayout is still null when setupMainUi returned early. Otherwise a badge is tried
            // on tab 1 and a hint is armed for tab 2 in 5 minutes.
            if (tabLayout != null) {
                showBadge(1);
                scheduleTabHint(2, 5);
            }
        }, 200L);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // Forwards the click to the GrowingIO agent before anything else.
        VdsAgent.onClick(this, v);
        int id = v.getId();
    }

    public static void trackResume(Context context) {
    }

    public static void trackPause(Context context) {
    }

    @Override
    public void onPause() {
        // The quick-clean check runs when pausing as well as when resuming, both times only once
        // its presenter exists.
        trackPause(this);
        if (quickCleanPresenter != null) {
            quickCleanPresenter.isSupported();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // showStrategyDialog returns false, so resume always goes on to the validity check.
        if (showStrategyDialog()) {
            return;
        }
        // When the validity check fails the activity finishes, and the return skips isSupported() and
        // trackResume.
        if (!validityPresenter.a(getApplicationContext())) {
            finish();
            return;
        }
        if (quickCleanPresenter != null) {
            quickCleanPresenter.isSupported();
        }
        trackResume(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainMessageEvent event) {

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationOperationEvent event) {
        // Unknown actions leave -1 and do nothing; ACTION_FLASH maps to 5, which also does
        // nothing. Each other case waits 500 ms, clears the whole back stack, then case 0 shows
        // the Wi-Fi home and cases 1, 2 and 3 post an OpenFunctionEvent for the cleaner home. For example, ACTION_GARBAGE_CLEAN gives 1 and posts OpenFunctionEvent(1), and
        // ACTION_ACCELERATE gives 2 and posts OpenFunctionEvent(0).
        int pageIndex = -1;
        // A string switch compares with equals, and the full action names map to codes 0 through
        // 5.
        switch (event.getAction()) {
            case "com.wifi5G.companion.ACTION_HOME":
                pageIndex = 0;
                break;
            case "com.wifi5G.companion.ACTION_GARBAGE_CLEAN":
                pageIndex = 1;
                break;
            case "com.wifi5G.companion.ACTION_ACCELERATE":
                pageIndex = 2;
                break;
            case "com.wifi5G.companion.ACTION_WX_CLEAN":
                pageIndex = 3;
                break;
            case "com.wifi5G.companion.ACTION_SOFTWARE":
                pageIndex = 4;
                break;
            case "com.wifi5G.companion.ACTION_FLASH":
                pageIndex = 5;
                break;
        }
        switch (pageIndex) {
            case 0:
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        // Popping inclusive with a null name clears every back-stack entry and
                        // returns only after the pops have finished.
                        if ((MainActivity.this).getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            (MainActivity.this).getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        viewPager.setCurrentItem(0, false);
                    }
                }, 500);

                break;
            case 1:
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        if ((MainActivity.this).getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            (MainActivity.this).getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        EventBus.getDefault().post(new OpenFunctionEvent(1));
                    }
                }, 500);
                break;
            case 2:
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        if ((MainActivity.this).getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            (MainActivity.this).getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        EventBus.getDefault().post(new OpenFunctionEvent(0));
                    }
                }, 500);
                break;
            case 3:
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        if ((MainActivity.this).getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            (MainActivity.this).getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        EventBus.getDefault().post(new OpenFunctionEvent(3));
                    }
                }, 500);
                break;
            case 4:
                // ACTION_SOFTWARE only clears the back stack; it posts nothing.
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        if ((MainActivity.this).getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            (MainActivity.this).getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    }
                }, 500);
                break;
            case 5:
                break;
        }
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the GO_FUNCTION_ID check in setupMainUi,
        // see this intent instead of the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    public final void showBadge(int pageIndex) {
        // While reveal is off, no badge is shown and any timer that fires does nothing.
        if (!tabRevealEnabled) {
            return;
        }
        // Page 1 needs the garbage tab visible and page 2 needs the accelerate tab; any other page
        // index is not checked.
        switch (pageIndex) {
            case 1:
                if (tabLayout.findViewById(R.id.g2).getVisibility() != View.VISIBLE) {
                    return;
                }
                break;
            case 2:
                if (tabLayout.findViewById(R.id.g4).getVisibility() != View.VISIBLE) {
                    return;
                }
                break;
        }
        long timestamp = System.currentTimeMillis();
        // Seeded with the current time, nextInt(20) gives 0 to 19, so the badge is 1 to 20; a draw
        // of 0 shows 1 and a draw of 19 shows 20.
        int badge = new Random(timestamp).nextInt(20) + 1;
        tabLayout.showHint(pageIndex, badge);
    }

    public final void handleIntent(Intent intent) {
        // A missing extra reads as 0 and logs defaultPage; only 1 logs notificationBar.
        int pushFunction = intent.getIntExtra("extra_from", 0);
        if (pushFunction == 1) {
            Analytics.track("tabShow", new String[]{"pageEnter", "notificationBar"});
        } else {
            Analytics.track("tabShow", new String[]{"pageEnter", "defaultPage"});
        }
    }

    public final void scheduleTabHint(int pageIndex, int delayMinutes) {
        // Created on first use, so onDestroy's loop has to handle a null array.
        if (pendingTimers == null) {
            pendingTimers = new SparseArray<Disposable>();
        }
        Disposable disposable = pendingTimers.get(pageIndex, null);
        // A live timer wins: calling (0, 20) and then (0, 5) before the first one fires keeps the
        // 20-minute timer.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // The delay runs on the computation scheduler, and delivery moves to the main thread
        // because showBadge touches views.
        disposable = io.reactivex.Observable.just(pageIndex)
                .delay(delayMinutes, TimeUnit.MINUTES)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        showBadge(integer);
                    }
                });
        // put replaces any disposed timer stored for this page.
        pendingTimers.put(pageIndex, disposable);
    }

    public void selectTab(int index) {
        // tabLayout, viewPager and fragments are all set in the same setupMainUi run, so this one
        // check covers the later uses of all three.
        if (tabLayout == null) {
            return;
        }
        hideAccelerateTab();
        hideGarbageTab();
        tabLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tabLayout, View.GONE);
        if (fragments.get(0) instanceof WifiHomeFragment) ((WifiHomeFragment) fragments.get(0)).updateBottomPadding(tabLayout.getVisibility() == View.GONE);
        viewPager.setSlide(false);
    }

    public class MainPagerAdapter extends FragmentPagerAdapter {

        /**
         * getCount and getItem read the outer fragments list as it stands, so the list must not
         * shrink while the pager is attached.
         */
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
