/*
 * Runs a home screen made of three parts: a junk banner whose colour and text follow the stored
 * clean date and time, a two-column grid of function tiles whose icon, red flag and text follow
 * stored speed-up, cool-down, clean and garbage-size values, and a chain of permission dialogs and
 * toast guides raised on resume. The presenters built in createPresenters feed the page through
 * the view callbacks, and EventBus subscribers react to app-wide events. Tile updates reach into
 * functionBeans by fixed positions, so the order that presenter.createFunctionList produces must
 * match what the adapter shows. Many flags are set by click handlers and then consumed and reset
 * in onResume or setUserVisibleHint, and several are static, so they keep their values across
 * fragment instances.
 */
package com.norletia.partner.mvp.view.fragment;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.f5.ItemClickSupport;
import android.support.v7.app.ActionBarDrawerToggle.h5.HomePageView;
import android.support.v7.app.ActionBarDrawerToggle.listener.GenericCallback;
import android.support.v7.app.ActionBarDrawerToggle.listener.FileListCallback;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.h5.MainPageView;
import android.support.v7.app.ActionBarDrawerToggle.j5.QuickCleanPresenter;
import android.support.v7.app.ActionBarDrawerToggle.j5.HomePagePresenter;
import android.support.v7.app.ActionBarDrawerToggle.presenter.TemperatureChecker;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.permission5.DateUtil;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SpacingItemDecoration;
import android.support.v7.app.ActionBarDrawerToggle.u4.OpenFunctionEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.ShowHomeInitEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.FirstFunFinishEvent;
import android.support.v7.app.ActionBarDrawerToggle.f0.PermissionGuideMessage;
import android.support.v7.app.ActionBarDrawerToggle.rom.RomUtil;
import android.support.v7.app.ActionBarDrawerToggle.n5.StorageSettingsFlag;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.cleaner.util.AppFileItem;
import com.gyf.barlibrary.ImmersionBar;
import com.money.common.utils.thread.ThreadPool;
import com.test.rommatch.util.PermissionUtil;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.bean.FunctionBean;
import com.norletia.partner.bean.event.IsAcceptWritePermission;
import com.norletia.partner.bean.event.IsAppBackEvent;
import com.norletia.partner.bean.event.ShowPermissionGuideEvent;
import com.norletia.partner.mvp.view.activity.PermissionGuideActivity;
import com.norletia.partner.mvp.view.adapter.MainFunctionAdapter;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Home page with the junk banner, a two-column grid of function tiles, and the permission guide,
 * check and retain popups. Tile state comes from refreshFunctionTiles and banner state from
 * refreshJunkBanner.
 */
public class MainPageFragment extends BaseMvpFragment implements HomePageView, MainPageView, GenericCallback, FileListCallback {

    /**
     * Backing list for the tile grid, filled in onFirstVisible. Click handling reads it by adapter
     * position and refreshFunctionTiles reads it by fixed index, so it must hold the tiles in the
     * same order the adapter shows them.
     */
    public List<FunctionBean> functionBeans = new ArrayList<>();
    public MainFunctionAdapter functionAdapter;
    public View contentView;
    /**
     * True whenever refreshJunkBanner last chose a cleanable banner. setUserVisibleHint, onResume
     * and click read it to choose between the cleanable and the finished junk event. It starts
     * false, so an event sent before the first banner refresh reports finished.
     */
    public boolean needCleanJunk = false;
    /**
     * Written by refreshFunctionTiles from the position 0 and position 2 tiles, and by showFloat
     * for position 0. They are read only by the click handler, to label the speed-up and cool-down
     * click events with the state the tile last showed.
     */
    public boolean memoryHigh, tempHigh;
    /**
     * Entrance label carried by the permissionGot events. showPermissionGuideDialog sets it to
     * "PermitPopup" and showRetainPopup sets it to "permissionRetainPage", so an event reports
     * whichever of these ran last. Before either runs it is null.
     */
    public String permissionSource;
    public boolean permissionFlag;
    /**
     * Set once the guide dialog has been shown, and never cleared in this class. From then on
     * every onResume runs the ROM-specific permission block.
     */
    public boolean permissionGuideShown = false;
    public IfOpenPermissionDialog ifOpenPermissionDialog;
    public AfterPermissionCheckDialogFragment afterPermissionDialog;
    public PermissionGuideDialog permissionGuideDialog;
    public HomePagePresenter presenter;
    public android.support.v7.app.ActionBarDrawerToggle.presenter.ShortVideoScanner permissionWatcher;
    public QuickCleanPresenter quickCleanPresenter;
    public TemperatureChecker infoProvider;
    public Runnable pendingTask = new Runnable() {
        @Override
        public void run() {
        }
    };
    public boolean refreshFlag;

    public static boolean homeFlag;
    /**
     * Static, so its value outlives this instance. The click handler sets it to true only for the
     * 1002 tile and to false for every other tile.
     */
    public static boolean accelerationClicked;
    public boolean appManageClicked;
    public boolean needRefresh;
    /**
     * Static. Every navigation from this page sets it to false, and setUserVisibleHint plays the
     * clean-finish animation only when it is true at the moment the page becomes visible.
     */
    public static boolean navigatedBack;
    public boolean needRecheckPermission = false;
    /**
     * Static switches that both must be true before onResume shows a retain or check popup. Either
     * button on either popup sets permissionPopupEnabled to false, and nothing in this class sets
     * it back, so after one popup is answered onResume raises no more while the class stays
     * loaded.
     */
    public static boolean permissionPopupEnabled = true;
    public static boolean retainPopupEnabled = true;
    /**
     * Static handle to the last toast built by showRetainGuide. It is kept so the next onResume
     * can cancel the toast.
     */
    public static Toast guideToast = null;

    @Override
    public int getLayoutId() {
        return R.layout.ca;
    }

    @Override
    public void updateRedDot(boolean visible) {
        // A call that arrives while the view field is still null is dropped instead of failing.
        if (ivRedDot != null) {
            if (visible) {
                ivRedDot.setVisibility(View.VISIBLE);
            } else {
                ivRedDot.setVisibility(View.GONE);
            }
        }
    }

    public void onCustomView(View root) {

    }

    @Override
    public void onFirstVisible() {
        // Runs when the page is first shown. It rebuilds functionBeans from createFunctionList,
        // gives the adapter the list from getFunctionList, refreshes the tiles with show events
        // on, and starts a short-video scan if storage permission is granted. It relies on
        // onViewReady having already built functionAdapter.
        List<FunctionBean> list = presenter.createFunctionList();
        // Cleared before the refill so a null or empty result leaves no stale tiles. The refresh
        // then returns early because fewer than four remain.
        functionBeans.clear();
        if (list != null && list.size() != 0) {
            functionBeans.addAll(list);
        }
        // setFunctions replaces what the adapter displays. functionBeans must hold the same tiles
        // in the same order, or clicks and tile updates land on the wrong item.
        functionAdapter.setFunctions(presenter.getFunctionList(refreshFlag));
        refreshFunctionTiles(true);
        refreshPermissionHelper();
    }

    @Override
    public void bindFunctionClicks(View view) {
        // Clicks are resolved through ItemClickSupport on the recycler. Each branch logs the click
        // with the tile's current state, opens its target if it has one and clears navigatedBack.
        ItemClickSupport.addTo(recyclerFunction)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView parent, View view, int position, long id) throws ParseException {
                        // position comes from the adapter and is used directly as an index into
                        // functionBeans, so the two lists must match in length and order.
                        final FunctionBean item = functionBeans.get(position);
                        permissionFlag = true;
                        switch (item.getFunctionId()) {

                            case 1001:
                                // The label follows the stored clean flag rather than the tile's
                                // red flag. The values agree only after refreshFunctionTiles has
                                // run since the flag last changed.
                                if (AppStateStore.isWechatCleaned())
                                    Analytics.track("homePageClick", new String[]{"functionItem", "wechatCleaning", "functionStatus", "finishcleaning"});
                                else
                                    Analytics.track("homePageClick", new String[]{"functionItem", "wechatCleaning", "functionStatus", "cleanable"});
                                navigateTo(WXCleanerFragment.newInstance());
                                accelerationClicked = false;
                                navigatedBack = false;
                                break;

                            case 1002:
                                // memoryHigh mirrors the last state written to the position 0
                                // tile, so the click label matches what that tile was showing.
                                if (memoryHigh)
                                    Analytics.track("homePageClick", new String[]{"functionItem", "myPhoneSpeeding", "functionStatus", "cleanable"});
                                else
                                    Analytics.track("homePageClick", new String[]{"functionItem", "myPhoneSpeeding", "functionStatus", "finishcleaning"});
                                navigateTo(PhoneAccelerationFragment.newInstance());
                                accelerationClicked = true;
                                navigatedBack = false;
                                break;

                            case 1003:
                                if (tempHigh)
                                    Analytics.track("homePageClick", new String[]{"functionItem", "myPhoneCoolDown", "functionStatus", "cleanable"});
                                else
                                    Analytics.track("homePageClick", new String[]{"functionItem", "myPhoneCoolDown", "functionStatus", "finishcleaning"});
                                navigateTo(PhoneCoolingFragment.newInstance());
                                accelerationClicked = false;
                                navigatedBack = false;
                                break;

                            case 1004:
                                accelerationClicked = false;
                                navigatedBack = false;
                                break;

                            case 1005:
                                Analytics.track("homePageClick", new String[]{"functionItem", "appManage", "functionStatus", "finishcleaning"});
                                appManageClicked = true;
                                accelerationClicked = false;
                                navigatedBack = false;
                                break;

                            case 1006:
                                Analytics.track("homePageClick", new String[]{"functionItem", "appLock", "functionStatus", "finishcleaning"});
                                accelerationClicked = false;
                                navigatedBack = false;
                                break;

                            case 1007:
                                Analytics.track("homePageClick", new String[]{"functionItem", "memoryAnalysis", "functionStatus", "finishcleaning"});
                                // needRefresh makes the next onResume re-send the finished show
                                // events and refresh the tiles once. The StorageSettingsFlag set
                                // here is cleared again by onResume and by setUserVisibleHint.
                                needRefresh = true;
                                startActivity(new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
                                StorageSettingsFlag.getInstance().setInStorageSettings(true);
                                accelerationClicked = false;
                                navigatedBack = false;
                                break;

                            case 1008:
                                Analytics.track("homePageClick", new String[]{"functionItem", "vidCleaning", "functionStatus", "finishcleaning"});
                                navigateTo(VideoCleanFragment.newInstance());
                                accelerationClicked = false;
                                navigatedBack = false;
                                break;

                        }
                    }
                });
    }

    @Override
    public void refreshJunkBanner(boolean needStatic, boolean needStatic2) {
        // Chooses one of four banner states. A needStatic of false, an empty stored date, or a
        // date other than today gives the scenario 2 banner. Today's date with a clean under 20
        // minutes old gives the blue clean state. Today's date with an older clean gives the
        // scenario 1 banner. needStatic2 only decides whether a show event is sent.
        if (needStatic) {
            String cleanDate = AppStateStore.getJunkCleanDate();
            // Both dates are "yyyy-MM-dd" strings, so the same-day check is plain string equality.
            // A clean stored on any earlier day never matches and falls to the red branch.
            String currentDate = DateUtil.formatCurrentTime("yyyy-MM-dd");
            if (TextUtils.isEmpty(cleanDate)) {
                tvCleanDesc.setText("手机存在大量垃圾，建议立即清理");
                changeBannerColorStrategy(2);
                ivClean.setImageResource(R.drawable.nu);
                tvClean.setBackgroundResource(R.drawable.iz);
                tvClean.setTextColor(Color.parseColor("#FF5959"));
                needCleanJunk = true;
                if (needStatic2) {
                    Analytics.track("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});
                    Logger.info("VALUE_JUNKCLEANING", "changeBannerColorStrategy   -->needCleanJunk");
                }
            } else {
                if (cleanDate.equals(currentDate)) {
                    long lastCleanTime = AppStateStore.getJunkCleanTime();
                    // Example: with a clean stored at 10:00 today, a refresh at 10:15 gives 900000
                    // ms, which is under 1200000 (20 minutes), so the clean state shows. At 10:30
                    // the gap is 1800000, so the orange scenario 1 state shows.
                    long duration = System.currentTimeMillis() - lastCleanTime;
                    // 20 分钟内清理过视为手机干净
                    if (duration < 1200000L) {
                        // The clean state sets the colour directly without animating. It also
                        // resets lastAnimState, so the next cleanable state animates again from
                        // blue even if it uses the same scenario as before.
                        rlContainer.setBackgroundColor(Color.parseColor("#0D86FF"));
                        lastAnimState = -1;
                        tvCleanDesc.setText("手机很干净");
                        ivClean.setImageResource(R.drawable.iw);
                        tvClean.setBackgroundResource(R.drawable.iy);
                        tvClean.setTextColor(Color.parseColor("#0D86FF"));
                        needCleanJunk = false;
                        // A junk entry click sets junkCleanClicked. The first clean-state refresh
                        // after that click skips the show event and clears the flag, so later
                        // clean-state refreshes send the event again.
                        if (!junkCleanClicked && needStatic2) {
                            Analytics.track("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "finishcleaning"});
                            Logger.info("VALUE_JUNKCLEANING", "changeBannerColorStrategy   -->!junkCleanClick && needStatic");
                        } else if (junkCleanClicked) {
                            junkCleanClicked = false;
                        }
                    } else {
                        tvCleanDesc.setText("清理手机垃圾，提升运行速度");
                        ivClean.setImageResource(R.drawable.nu);
                        tvClean.setBackgroundResource(R.drawable.j0);
                        tvClean.setTextColor(Color.parseColor("#F99A10"));
                        changeBannerColorStrategy(1);
                        needCleanJunk = true;
                        if (needStatic2) {
                            Analytics.track("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});
                            Logger.info("VALUE_JUNKCLEANING", "changeBannerColorStrategy   -->needStatic2");
                        }
                    }
                } else {
                    tvCleanDesc.setText("手机存在大量垃圾，建议立即清理");
                    ivClean.setImageResource(R.drawable.nu);
                    tvClean.setBackgroundResource(R.drawable.iz);
                    tvClean.setTextColor(Color.parseColor("#FF5959"));
                    changeBannerColorStrategy(2);
                    needCleanJunk = true;
                    if (needStatic2) {
                        Analytics.track("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});
                        Logger.info("VALUE_JUNKCLEANING", "changeBannerColorStrategy   -->needStatic3");
                    }
                }
            }
        } else {
            // Reached when the caller passes needStatic as false, as afterWritePermission does
            // when its event reports a refusal. No stored date or time is read on this path.
            tvCleanDesc.setText("手机存在大量垃圾，建议立即清理");
            ivClean.setImageResource(R.drawable.nu);
            tvClean.setBackgroundResource(R.drawable.iz);
            tvClean.setTextColor(Color.parseColor("#F99A10"));
            changeBannerColorStrategy(2);
            needCleanJunk = true;
            if (needStatic2) {
                Analytics.track("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});
                Logger.info("VALUE_JUNKCLEANING", "changeBannerColorStrategy   -->needStatic4");
            }
        }
    }

    @Override
    public void createPresenters(List<BasePresenter> presenters) {
        // Creates all four presenters. onViewReady, onResume and refreshFunctionTiles use them, so
        // this must run before any of those.
        presenter = new HomePagePresenter(getActivity());
        presenters.add(presenter);
        presenters.add(quickCleanPresenter = new QuickCleanPresenter(getContext()));
        // infoProvider is created before permissionWatcher but added after it, so the list order
        // is presenter, quickCleanPresenter, permissionWatcher, infoProvider.
        infoProvider = new TemperatureChecker(getActivity());
        permissionWatcher = new android.support.v7.app.ActionBarDrawerToggle.presenter.ShortVideoScanner(getActivity());
        presenters.add(permissionWatcher);
        presenters.add(infoProvider);
    }

    @Override
    public void onViewReady(View root) {

        // On the AppStateStore.isFirstFunction() path the page jumps straight to acceleration. It also sets
        // needRecheckPermission so the next onResume sends the junk show event once.
        if (AppStateStore.isFirstFunction()) {
            navigateTo(PhoneAccelerationFragment.newInstance());
            navigatedBack = false;
            needRecheckPermission = true;
        } else if (!PermissionPageManager.grantOverlayPermission(getContext())) {
            isPermissionCheckDisabled();
        }

        contentView = root;
        // The listener removes itself on its first call, so the heights are logged once, after the
        // first layout pass.
        rlTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.debug("llContainer rlTop", String.valueOf((float) (rlTop.getHeight() + ImmersionBar.getStatusBarHeight(getActivity()))) + " ImmersionBar : " + ImmersionBar.getStatusBarHeight(getActivity()));
                Logger.debug("navigationbar", String.valueOf(ImmersionBar.getNavigationBarHeight(getActivity())) + Build.MANUFACTURER);
                rlTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Two columns: with four tiles, positions 0 and 1 share the first row and positions 2 and
        // 3 share the second.
        recyclerFunction.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter is built on functionBeans while that list is still empty; onFirstVisible
        // fills it later.
        functionAdapter = new MainFunctionAdapter(getActivity(), functionBeans);
        recyclerFunction.addItemDecoration(new SpacingItemDecoration());
        recyclerFunction.setAdapter(functionAdapter);

        // These three tiles have no changing state, so their show events are always sent as
        // finishcleaning. setUserVisibleHint and onResume send the same three events.
        Analytics.track("homePageShow", new String[]{"functionItem", "appLock", "functionStatus", "finishcleaning"});
        Analytics.track("homePageShow", new String[]{"functionItem", "appManage", "functionStatus", "finishcleaning"});
        Analytics.track("homePageShow", new String[]{"functionItem", "memoryAnalysis", "functionStatus", "finishcleaning"});
        presenter.startBannerRefresh();

        // checkPermissionDaysAsync hands its work to a worker thread, so the rest of this setup
        // does not wait for its permission queries.
        checkPermissionDaysAsync();
        presenter.checkRedDot();
        PermissionUtil.startPermissionGuide(getActivity());
        refreshAutoPermissionIcon();
    }

    @Override
    public void refreshFunctionTiles(boolean isVisiableToUser) {
        // Every tile below is addressed by a fixed position. Position 0 must hold the 1002 tile, 1
        // the 1001 tile, 2 the 1003 tile and 3 the video tile. With fewer than four entries, for
        // example after a null or empty list, nothing is updated and no events are sent.
        if (functionBeans.size() < 4) {
            return;
        }

        // 检查内存状态
        if (System.currentTimeMillis() - AppStateStore.getPhoneSpeedUpTime() <= 1200000L && AppStateStore.getPhoneSpeedUpTime() != 0L) {
            if (functionAdapter != null) {
                FunctionBean bean = functionBeans.get(0);
                if (1002 == bean.getFunctionId()) {
                    bean.setDesc("已优化内存");
                    bean.setIfRed(false);
                    bean.setIcon(R.drawable.n7);
                    memoryHigh = false;
                    if (isVisiableToUser)
                        Analytics.track("homePageShow", new String[]{"functionItem", "myPhoneSpeeding", "functionStatus", "finishcleaning"});
                }
            }
        } else {
            if (functionAdapter != null) {
                FunctionBean bean = functionBeans.get(0);
                if (1002 == bean.getFunctionId()) {
                    long available = android.support.v7.app.ActionBarDrawerToggle.permission5.MemInfo.getAvailableMemory();
                    long totalMemory = android.support.v7.app.ActionBarDrawerToggle.permission5.MemInfo.getTotalMemory();
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    numberFormat.setMaximumFractionDigits(0);
                    // Example: a total of 4000000000 bytes with 1000000000 available gives
                    // 3000000000 / 4000000000 * 100 = 75.0. Formatted with no fraction digits that
                    // is "75", which parses to 75. A value of 62.6 would be rounded by
                    // NumberFormat to "63".
                    int percent = Integer.parseInt(numberFormat.format((float) (totalMemory - available) / totalMemory * 100.0F));
                    bean.setDesc("内存占用" + percent + "%，点击加速");
                    bean.setIfRed(true);
                    bean.setIcon(R.drawable.n8);
                    memoryHigh = true;
                    if (isVisiableToUser)
                        Analytics.track("homePageShow", new String[]{"functionItem", "myPhoneSpeeding", "functionStatus", "cleanable"});
                }
            }
        }

        // 检查温度状态
        String temp = infoProvider.getTemperature()[0];
        Integer.parseInt(TextUtils.isEmpty(temp) ? "28" : temp);
        // The position 2 tile follows the same 20-minute rule using the stored cool-down time.
        // Outside that window it always shows the high-temperature state.
        if (System.currentTimeMillis() - AppStateStore.getCoolDownTime() <= 1200000L && AppStateStore.getCoolDownTime() != 0L) {
            if (functionAdapter != null) {
                FunctionBean bean = functionBeans.get(2);
                if (1003 == bean.getFunctionId()) {
                    bean.setDesc("缓解手机发热");
                    bean.setIfRed(false);
                    bean.setIcon(R.drawable.n9);
                    tempHigh = false;
                    if (isVisiableToUser)
                        Analytics.track("homePageShow", new String[]{"functionItem", "myPhoneCoolDown", "functionStatus", "finishcleaning"});
                }
            }
        } else {
            if (functionAdapter != null) {
                FunctionBean bean = functionBeans.get(2);
                if (1003 == bean.getFunctionId()) {
                    bean.setDesc("温度过高，点击降温");
                    bean.setIfRed(true);
                    bean.setIcon(R.drawable.n_);
                    tempHigh = true;
                    if (isVisiableToUser)
                        Analytics.track("homePageShow", new String[]{"functionItem", "myPhoneCoolDown", "functionStatus", "cleanable"});
                }
            }
        }

        // 检查微信状态
        if (!AppStateStore.isWechatCleaned()) {
            if (functionAdapter != null) {
                FunctionBean bean = functionBeans.get(1);
                if (1001 == bean.getFunctionId()) {
                    bean.setIfRed(true);
                    bean.setIcon(R.drawable.kf);
                    if (isVisiableToUser)
                        Analytics.track("homePageShow", new String[]{"functionItem", "wechatCleaning", "functionStatus", "cleanable"});
                }
            }
        } else {
            if (functionAdapter != null) {
                FunctionBean bean = functionBeans.get(1);
                if (1001 == bean.getFunctionId()) {
                    bean.setIfRed(false);
                    bean.setIcon(R.drawable.nr);
                    if (isVisiableToUser)
                        Analytics.track("homePageShow", new String[]{"functionItem", "wechatCleaning", "functionStatus", "finishcleaning"});
                }
            }
        }
        // 检查短视频缓存
        FunctionBean videoItem = functionBeans.get(3);
        // A stored size of -1 shows the cleanable text without a size. Sizes up to 10 MiB
        // (10485760 bytes) show the finished state. Larger sizes put the formatted size into the
        // text; for example, 20971520 bytes is passed to SizeFormatter.formatSize.
        if (AppStateStore.getGarbageSize() == -1) {
            videoItem.setIcon(R.drawable.ke);
            videoItem.setIfRed(true);
            videoItem.setDesc("清理视频缓存垃圾");
            // Unlike the finished state, the cleanable video events here and below are sent
            // whatever isVisiableToUser is. A refresh with false from saveCleanSizeAndRefresh still
            // sends them.
            Analytics.track("homePageShow", new String[]{"functionItem", "vidCleaning", "functionStatus", "cleanable"});
        } else if (AppStateStore.getGarbageSize() <= 1024 * 1024 * 10) {
            videoItem.setIcon(R.drawable.kd);
            videoItem.setIfRed(false);
            videoItem.setDesc("清理视频缓存垃圾");
            if (isVisiableToUser)
                Analytics.track("homePageShow", new String[]{"functionItem", "vidCleaning", "functionStatus", "finishcleaning"});
        } else if (AppStateStore.getGarbageSize() > 1024 * 1024 * 10) {
            videoItem.setIcon(R.drawable.ke);
            videoItem.setIfRed(true);
            videoItem.setDesc(String.format("点击清理%s垃圾", SizeFormatter.formatSize(AppStateStore.getGarbageSize())));
            Analytics.track("homePageShow", new String[]{"functionItem", "vidCleaning", "functionStatus", "cleanable"});
        }

        // One full notify after all four writes redraws every tile together.
        if (functionAdapter != null) {
            functionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes pendingTask from the UI thread queue. It is called when the page is hidden and when
     * its view is destroyed.
     */
    public final void cancelPendingTask() {
        ThreadPool.removeUITaskCallbacks(pendingTask);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionGuideMessage event) {
        // Re-runs the ROM checks each time a guide message arrives, so the entry icon and its show
        // event follow the latest state.
        refreshAutoPermissionIcon();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before the view exists, none of the views, the adapter or the banner state are ready, so
        // only the super call takes effect.
        if (getView() == null) {
            return;
        }

        if (isVisibleToUser) {
            StorageSettingsFlag.getInstance().setInStorageSettings(false);
            Analytics.track("homePageShow", new String[]{"functionItem", "appLock", "functionStatus", "finishcleaning"});
            Analytics.track("homePageShow", new String[]{"functionItem", "appManage", "functionStatus", "finishcleaning"});
            Analytics.track("homePageShow", new String[]{"functionItem", "memoryAnalysis", "functionStatus", "finishcleaning"});
            Logger.info("qqqqq", "setUserVisibleHint");
            // needCleanJunk holds the result of the last banner refresh, so this event reports the
            // banner as it was last drawn, not a fresh check.
            if (needCleanJunk) {
                Analytics.track("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});
                Logger.info("VALUE_JUNKCLEANING", "setUserVisibleHint   -->needCleanJunk");
            } else {
                Analytics.track("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "finishcleaning"});
                Logger.info("VALUE_JUNKCLEANING", "setUserVisibleHint   --> non needCleanJunk");
            }
            refreshFunctionTiles(true);
            // Because navigatedBack is static and cleared by every navigation from this page, the
            // finish animation plays only if it is true at this moment.
            if (navigatedBack) {
                playCleanFinishAnimation();
            }
        } else {
            cancelPendingTask();
        }
        if (isVisibleToUser) {
            presenter.checkRedDot();
            refreshAutoPermissionIcon();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void showInit(ShowHomeInitEvent event) {
        onCustomView(contentView);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onFirstFunFinishEvent(final FirstFunFinishEvent event) {
        isPermissionCheckDisabled();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowPermissionGuideEvent event) {
        // Acts only when isMiui(), isOppo() or isVivo() holds. The dialog is requested when the date from
        // AppStateStore.getPermissionGuideDate() is not today and AppStateStore.getSpeedUpTimes() is at least 2, and showPermissionGuideDialog adds its own
        // day and count limits.
        if (!(RomUtil.isMiui()
                || RomUtil.isOppo()
                || RomUtil.isVivo())) {
            return;
        }
        String date = AppStateStore.getPermissionGuideDate();
        String currentDate = DateUtil.formatCurrentTime("yyyy-MM-dd");
        Logger.debug("getTimesOfCleanUse", String.valueOf(AppStateStore.getSpeedUpTimes()));
        if (!currentDate.equals(date)) {
            if (AppStateStore.getSpeedUpTimes() >= 2) {
                showPermissionGuideDialog();
            }
        }
    }

    /**
     * Shows only when today differs from lastCleanDate and popupCount is under 2. Today's date and
     * popupCount + 1 are passed to setPermissionPopupDate and setPermissionPopupCount before the dialog opens. setCancelable(false)
     * leaves only the dialog's own controls to close it.
     */
    public final void showPermissionGuideDialog() {
        // A visible guide dialog is not stacked. A dialog object that exists but is not visible
        // does not block a new one.
        if (permissionGuideDialog != null && permissionGuideDialog.isVisible()) {
            return;
        }

        // Example: with a count of 0, the first new day shows the dialog and stores 1, and the
        // next new day shows it and stores 2. On any later day the count is 2, so nothing shows.
        String lastCleanDate = AppStateStore.getPermissionPopupDate();
        String currentDate = DateUtil.formatCurrentTime("yyyy-MM-dd");
        int popupCount = AppStateStore.getPermissionPopupCount();
        //判断当前日期与上次弹窗日期是否相等
        if (currentDate.equals(lastCleanDate)) {
            return;
        } else {
            if (popupCount >= 2) {
                return;
            } else {
                permissionSource = "PermitPopup";
                AppStateStore.setPermissionPopupDate(currentDate);
                AppStateStore.setPermissionPopupCount(popupCount + 1);
                permissionGuideDialog = PermissionGuideDialog.newInstance();
                permissionGuideDialog.setCancelable(false);
                permissionGuideDialog.show(getFragmentManager(),
                        "permissionGuideDialog");
                // Setting permissionGuideShown makes every later onResume run the permission
                // block.
                permissionGuideShown = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the storage-settings flag that the 1007 tile sets, so resuming the page always
        // leaves it false.
        StorageSettingsFlag.getInstance().setInStorageSettings(false);
        quickCleanPresenter.isSupported();
        // needRefresh comes from the 1007 tile and appManageClicked from the 1005 tile. Both are
        // consumed here, so the re-sent events and the tile refresh happen once per click.
        if (needRefresh || appManageClicked) {
            needRefresh = false;
            appManageClicked = false;
            Analytics.track("homePageShow", new String[]{"functionItem", "appLock", "functionStatus", "finishcleaning"});
            Analytics.track("homePageShow", new String[]{"functionItem", "appManage", "functionStatus", "finishcleaning"});
            Analytics.track("homePageShow", new String[]{"functionItem", "memoryAnalysis", "functionStatus", "finishcleaning"});
            if (needCleanJunk) {
                Analytics.track("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});
                Logger.info("VALUE_JUNKCLEANING", "onResume   -->needCleanJunk");
            } else {
                Analytics.track("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "finishcleaning"});
                Logger.info("VALUE_JUNKCLEANING", "onResume   -->non needCleanJunk");
            }
            refreshFunctionTiles(true);
        }

        // This is set only on the AppStateStore.isFirstFunction() path in onViewReady, so the junk show event is sent once
        // on the first resume after that jump.
        if (needRecheckPermission) {
            if (needCleanJunk) {
                Analytics.track("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});
                Logger.info("VALUE_JUNKCLEANING", "onResume   -->needCleanJunk");
            } else {
                Analytics.track("homePageShow", new String[]{"functionItem", "junkCleaning", "functionStatus", "finishcleaning"});
                Logger.info("VALUE_JUNKCLEANING", "onResume   -->non needCleanJunk");
            }
            needRecheckPermission = false;
        }

        // Cancels any guide toast left from showRetainGuide when the page resumes.
        if (guideToast != null) {
            guideToast.cancel();
        }

        if (permissionGuideShown) {
            if (permissionGuideDialog != null && permissionGuideDialog.isVisible()) {
                // This return also skips checkRedDot() at the end of onResume while the guide
                // dialog is on screen.
                return;
            }

            Logger.info("qqq", "onResume");
            if (RomUtil.isVivo()) {
                // In the isVivo branch, a state of 1 leads to a retain popup. Both states at 1
                // give type 999, only bgStartState at 1 gives 100, and only lockScreenState at 1
                // gives 32. The permissionGot event names the permission whose state is not 1, and
                // today's date is stored for it only if no date is stored yet. With neither state
                // at 1, both dates are filled.
                int bgStartState = PermissionPageManager.getVivoBackgroundStartState(getActivity());
                int lockScreenState = PermissionPageManager.getVivoLockScreenState(getActivity());
                if (bgStartState == 1 && lockScreenState == 1) {
                    // Both static switches must be true. Once either popup has been answered,
                    // permissionPopupEnabled is false and the popup is skipped, but the events and
                    // dates in the neighbouring branches are still written.
                    if (permissionPopupEnabled && retainPopupEnabled) {
                        showRetainPopup(999);
                        Analytics.track("permissionRetainPopupShow", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                    }
                } else {
                    if (bgStartState == 1) {
                        Analytics.track("permissionGot", new String[]{"permissionguideEntrance", permissionSource, "permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        if (TextUtils.isEmpty(AppStateStore.getLockScreenPermissionDate())) {
                            AppStateStore.setLockScreenPermissionDate(DateUtil.formatCurrentTime("yyyy-MM-dd"));
                        }
                        if (permissionPopupEnabled && retainPopupEnabled) {
                            Analytics.track("permissionRetainPopupShow", new String[]{"permissionItem", "后台弹出", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                            showRetainPopup(100);
                        }
                    } else if (lockScreenState == 1) {
                        Analytics.track("permissionGot", new String[]{"permissionguideEntrance", permissionSource, "permissionItem", "后台弹出", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        if (TextUtils.isEmpty(AppStateStore.getBgStartPermissionDate())) {
                            AppStateStore.setBgStartPermissionDate(DateUtil.formatCurrentTime("yyyy-MM-dd"));
                        }
                        if (permissionPopupEnabled && retainPopupEnabled) {
                            Analytics.track("permissionRetainPopupShow", new String[]{"permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                            showRetainPopup(32);
                        }
                    } else {
                        Analytics.track("permissionGot", new String[]{"permissionguideEntrance", permissionSource, "permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        if (TextUtils.isEmpty(AppStateStore.getLockScreenPermissionDate())) {
                            AppStateStore.setLockScreenPermissionDate(DateUtil.formatCurrentTime("yyyy-MM-dd"));
                        }
                        if (TextUtils.isEmpty(AppStateStore.getBgStartPermissionDate())) {
                            AppStateStore.setBgStartPermissionDate(DateUtil.formatCurrentTime("yyyy-MM-dd"));
                        }
                    }
                }
            } else if (RomUtil.isOppo()) {
                // The isOppo branch reads no states and shows the check popup instead. Declining
                // that popup opens the retain popup with type -1.
                if (permissionPopupEnabled && retainPopupEnabled) {
                    showPermissionCheckPopup();
                }
            } else if (RomUtil.isMiui()) {
                // Here false plays the role that 1 plays in the vivo branch. Both false gives 999,
                // bgStartState false alone gives 100, and lockScreenState false alone gives 32.
                boolean bgStartState = PermissionPageManager.canStartInBackground(getActivity());
                boolean lockScreenState = PermissionPageManager.canShowOnLockScreen(getActivity());
                if (!bgStartState && !lockScreenState) {
                    if (permissionPopupEnabled && retainPopupEnabled) {
                        Analytics.track("permissionRetainPopupShow", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        showRetainPopup(999);
                    }
                } else {
                    // As in the isVivo branch, the permissionGot event and the stored date name
                    // the permission whose check returned true, and the retain popup type names
                    // the one that returned false.
                    if (!bgStartState) {
                        Analytics.track("permissionGot", new String[]{"permissionguideEntrance", permissionSource, "permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        if (TextUtils.isEmpty(AppStateStore.getLockScreenPermissionDate())) {
                            AppStateStore.setLockScreenPermissionDate(DateUtil.formatCurrentTime("yyyy-MM-dd"));
                        }
                        if (permissionPopupEnabled && retainPopupEnabled) {
                            Analytics.track("permissionRetainPopupShow", new String[]{"permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                            showRetainPopup(100);
                        }
                    } else if (!lockScreenState) {
                        Analytics.track("permissionGot", new String[]{"permissionguideEntrance", permissionSource, "permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        if (TextUtils.isEmpty(AppStateStore.getBgStartPermissionDate())) {
                            AppStateStore.setBgStartPermissionDate(DateUtil.formatCurrentTime("yyyy-MM-dd"));
                        }
                        if (permissionPopupEnabled && retainPopupEnabled) {
                            Analytics.track("permissionRetainPopupShow", new String[]{"permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                            showRetainPopup(32);
                        }
                    } else {
                        Analytics.track("permissionGot", new String[]{"permissionguideEntrance", permissionSource, "permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        if (TextUtils.isEmpty(AppStateStore.getLockScreenPermissionDate())) {
                            AppStateStore.setLockScreenPermissionDate(DateUtil.formatCurrentTime("yyyy-MM-dd"));
                        }
                        if (TextUtils.isEmpty(AppStateStore.getBgStartPermissionDate())) {
                            AppStateStore.setBgStartPermissionDate(DateUtil.formatCurrentTime("yyyy-MM-dd"));
                        }
                    }
                }
            }
        }
        // Reached on every resume except while the guide dialog is visible.
        presenter.checkRedDot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows the auto-permission entry when any of the five ROM checks holds, and logs
     * pmsionEtrShow every time it is shown.
     */
    public void refreshAutoPermissionIcon() {
        if (RomUtil.isMeizu()
                || RomUtil.isEmui()
                || RomUtil.isOppo()
                || RomUtil.isVivo()
                || RomUtil.isMiui()) {
            ivAutoPermission.setVisibility(View.VISIBLE);
            Analytics.trackEvent("pmsionEtrShow");
        } else {
            ivAutoPermission.setVisibility(View.GONE);
        }
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void afterWritePermission(IsAcceptWritePermission isAcceptWritePermission) {
        // Because the subscription is sticky, an event posted before this subscriber registers is
        // still delivered on registration. Removing the event afterwards stops a later
        // registration from handling the same answer again. Passing false for needStatic2 keeps
        // this refresh from sending a show event.
        refreshJunkBanner(isAcceptWritePermission.isAccept(), false);
        if (isAcceptWritePermission != null) {
            EventBus.getDefault().removeStickyEvent(isAcceptWritePermission);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void showFloat(IsAppBackEvent event) {
        String activityTop = presenter.getTopActivityName();
        // Acts only when quick clean is supported, the top activity string does not contain
        // com.android.settings, and AppStateStore.isMemoryHighTipEnabled() is true. AppStateStore.setMemoryHighTipEnabled(false) is then called before the tile is
        // touched.
        if (quickCleanPresenter.isSupported() && !activityTop.contains("com.android.settings") && AppStateStore.isMemoryHighTipEnabled()) {
            AppStateStore.setMemoryHighTipEnabled(false);
            // If the adapter reports position 0 as highlighted, the tile is left alone. Otherwise
            // only position 0 is redrawn, with notifyItemChanged.
            if (functionAdapter != null && !functionAdapter.isHighlighted(0)) {
                FunctionBean bean = functionBeans.get(0);
                if (1002 == bean.getFunctionId()) {
                    bean.setDesc("内存占用高");
                    bean.setIfRed(true);
                    bean.setIcon(R.drawable.n8);
                    memoryHigh = true;
                    functionAdapter.notifyItemChanged(0);
                }
            }
        }
    }

    public void click(View v) {
        switch (v.getId()) {
            // R.id.ib only logs its click and clears navigatedBack.
            case R.id.ib:
                Analytics.trackEvent("h5adiconclick");
                navigatedBack = false;
                break;
            case R.id.j0:
            case R.id.vp:
                // Both ids open junk cleaning. junkCleanClicked lets the next clean-state refresh
                // in refreshJunkBanner skip its show event.
                junkCleanClicked = true;
                if (needCleanJunk) {
                    Analytics.track("homePageClick", new String[]{"functionItem", "junkCleaning", "functionStatus", "cleanable"});
                } else {
                    Analytics.track("homePageClick", new String[]{"functionItem", "junkCleaning", "functionStatus", "finishcleaning"});
                }

                Analytics.trackEvent("fingerGuideClick");
                // The finger guide animation is stopped and hidden as soon as the junk entry is
                // clicked.
                lottieGuide.cancelAnimation();
                lottieGuide.setVisibility(View.GONE);

                navigateTo(GarbageCleaningFragment.newInstance());
                navigatedBack = false;
                break;
            case R.id.ij:
                // Opens the permission help page. navigatedBack is left unchanged on this path.
                navigateTo(PermissionHelpFragment.newInstance());
                Analytics.trackEvent("pmsionEtrClick");
                break;
        }
    }

    public void jumpToSettingsPage() {
        // The value returned by checkRedDot is passed straight into
        // SettingsPageFragment.newInstance.
        navigateTo(SettingsPageFragment.newInstance(presenter.checkRedDot()));
        navigatedBack = false;

        Analytics.trackEvent("settingIconClick");
    }

    @Override
    public void onFilesLoaded(final List<AppFileItem> list) {
        // Sums the sizes of the loaded items; a null or empty list gives 0. Nothing is stored
        // until both this callback and onFilesRemoved have reported.
        videoCacheSize = 0.0;
        if (list != null && list.size() != 0) {
            for (AppFileItem item : list) {
                videoCacheSize += item.getSize();
            }
        }
        videoCacheScanned = true;
        saveCleanSizeAndRefresh();
        Logger.debug("videoCacheCallBack: ", String.valueOf(list));
    }

    @Override
    public void onFilesRemoved(List<AppFileItem> result) {
        // Same summing for the removed-items callback. Neither scanned flag is cleared in this
        // class, so after both have arrived each later callback stores a new total at once.
        garbageSize = 0.0;
        if (result != null && result.size() != 0) {
            for (AppFileItem item : result) {
                garbageSize += item.getSize();
            }
        }
        garbageScanned = true;
        saveCleanSizeAndRefresh();
        Logger.debug("garbageCallBack: ", String.valueOf(result));
    }

    @Override
    public void onSizeChanged(String name, double value) {
    }

    /**
     * Stays true through any number of cleanable-state refreshes. Only a clean-state refresh in
     * refreshJunkBanner clears it.
     */
    public boolean junkCleanClicked;

    public void playCleanFinishAnimation() {
        // The static icon is hidden while the Lottie animation plays once. When the animation
        // ends, the icon returns showing the same clean drawable the clean banner uses.
        ivClean.setVisibility(View.INVISIBLE);
        lottieFinishClean.setVisibility(View.VISIBLE);
        lottieFinishClean.playAnimation();
        lottieFinishClean.loop(false);
        lottieFinishClean.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                lottieFinishClean.setVisibility(View.INVISIBLE);
                ivClean.setVisibility(View.VISIBLE);
                ivClean.setImageResource(R.drawable.iw);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * -1 matches no scenario, so the first changeBannerColorStrategy call always animates, and so
     * does the first one after the banner was set to the clean state.
     */
    public ObjectAnimator backgroundAnimator;
    public int lastAnimState = -1;

    /**
     * Animates the background of rlContainer. Scenario 1 goes from blue to orange over 1000 ms,
     * and scenario 2 goes blue, orange, red over 2000 ms, about 1000 ms per leg. Example: the
     * calls 1, 1, 2 animate, return early, then animate.
     */
    public void changeBannerColorStrategy(int scenario) {
        if (lastAnimState == scenario) {
            return;
        }

        lastAnimState = scenario;

        if (scenario == 1) {
            backgroundAnimator = ObjectAnimator.ofInt(rlContainer, "backgroundColor", new int[]{0xFF0D86FF, 0xFFF99A10});
            backgroundAnimator.setDuration(1000);
        } else if (scenario == 2) {
            backgroundAnimator = ObjectAnimator.ofInt(rlContainer, "backgroundColor", new int[]{0xFF0D86FF, 0xFFF99A10, 0xFFFF5959});
            backgroundAnimator.setDuration(2000);
        }

        // ArgbEvaluator blends each colour channel separately. Without it, ofInt would interpolate
        // the packed int values and pass through unrelated colours between the end points.
        backgroundAnimator.setEvaluator(new ArgbEvaluator());
        backgroundAnimator.start();
    }

    @Override
    public void showScanLabel(boolean needNotify, String s) {
    }

    @Override
    public void onDestroyView() {
        // Stops the queued task, the colour animator and the guide animation before the super call
        // tears down the views, so none of them keeps running against views that are gone.
        cancelPendingTask();
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
        if (lottieGuide != null) {
            lottieGuide.cancelAnimation();
        }
        super.onDestroyView();
    }

    public final boolean isPermissionCheckDisabled() {
        return false;
    }

    public void navigateTo(BaseMvpFragment fragment) {
        FragmentActivity activity = getActivity();
        // If the host activity is not a BaseMvpActivity, navigation does nothing.
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).switchFragment(this, fragment);
        }
    }

    public final void checkPermissionDaysAsync() {
        // Runs on a worker thread. The MIUI branch reports when its boolean state is true, and the
        // vivo branch when its int state is 0. Each report also needs its date string to be
        // non-empty.
        ThreadPool.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                if (RomUtil.isMiui()) {
                    String date1 = AppStateStore.getBgStartPermissionDate();
                    String date2 = AppStateStore.getLockScreenPermissionDate();
                    boolean bgStartState = PermissionPageManager.canStartInBackground(getActivity());
                    boolean lockScreenState = PermissionPageManager.canShowOnLockScreen(getActivity());
                    if (!TextUtils.isEmpty(date1) && bgStartState) {
                        try {
                            Date currentDate = DateUtil.parseCurrentTime("yyyy-MM-dd");
                            Date oldDate = DateUtil.parseDate(date1, "yyyy-MM-dd");
                            // Example: a stored date three days before today gives days = 3 and
                            // the event value "day3". A stored date that fails to parse throws
                            // ParseException, which is printed, and only that one event is
                            // skipped.
                            int days = DateUtil.daysBetween(oldDate, currentDate);
                            Analytics.track("permissionTurnOffLater",
                                    new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "后台弹出",
                                    "openAppafterPermit", "day" + days});
                            Logger.debug("checkPermissionGio", "后台弹出day" + days);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(date2) && lockScreenState) {
                        try {
                            Date currentDate = DateUtil.parseCurrentTime("yyyy-MM-dd");
                            Date oldDate = DateUtil.parseDate(date2, "yyyy-MM-dd");
                            int days = DateUtil.daysBetween(oldDate, currentDate);
                            Analytics.track("permissionTurnOffLater",
                                    new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "lock_screen",
                                    "openAppafterPermit", "day" + days});
                            Logger.debug("checkPermissionGio", "lock_screen" + "day" + days);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (RomUtil.isVivo()) {
                    String date1 = AppStateStore.getBgStartPermissionDate();
                    String date2 = AppStateStore.getLockScreenPermissionDate();
                    int bgStartState = PermissionPageManager.getVivoBackgroundStartState(getActivity());
                    int lockScreenState = PermissionPageManager.getVivoLockScreenState(getActivity());
                    if (!TextUtils.isEmpty(date1) && bgStartState == 0) {
                        try {
                            Date currentDate = DateUtil.parseCurrentTime("yyyy-MM-dd");
                            Date oldDate = DateUtil.parseDate(date1, "yyyy-MM-dd");
                            int days = DateUtil.daysBetween(oldDate, currentDate);
                            Analytics.track("permissionTurnOffLater",
                                    new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "后台弹出",
                                    "openAppafterPermit", "day" + days});
                            Logger.debug("checkPermissionGio", "后台弹出day" + days);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(date2) && lockScreenState == 0) {
                        try {
                            Date currentDate = DateUtil.parseCurrentTime("yyyy-MM-dd");
                            Date oldDate = DateUtil.parseDate(date2, "yyyy-MM-dd");
                            int days = DateUtil.daysBetween(oldDate, currentDate);
                            Analytics.track("permissionTurnOffLater",
                                    new String[]{"phoneBrand", Build.MANUFACTURER.toLowerCase(),
                                    "permissionItem", "lock_screen",
                                    "openAppafterPermit", "day" + days});
                            Logger.debug("checkPermissionGio", "lock_screen" + "day" + days);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void toFunction(OpenFunctionEvent event) {
        // Values 0 to 3 open acceleration, junk cleaning, cooling and WXCleanerFragment, in that
        // order. Any other value is ignored.
        int type = event.function;
        switch (type) {
            case 0:
                MainPageFragment.this.navigateTo(PhoneAccelerationFragment.newInstance());
                break;
            case 1:
                MainPageFragment.this.navigateTo(GarbageCleaningFragment.newInstance());
                break;
            case 2:
                MainPageFragment.this.navigateTo(PhoneCoolingFragment.newInstance());
                break;
            case 3:
                MainPageFragment.this.navigateTo(WXCleanerFragment.newInstance());
                break;
        }
    }

    public final void refreshPermissionHelper() {
        // The short-video scan starts only when storage permission is granted; otherwise nothing
        // is scanned.
        if (PermissionPageManager.hasStoragePermission(getActivity())) {
            permissionWatcher.scanShortVideo();
        }
    }

    public static void showRetainGuide(int type, String permissionEntrance) {
        // Inflated with the application context and no parent because the view becomes a toast's
        // content, not part of this page. Being static, the method needs no fragment instance.
        View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.e_, null);
        RelativeLayout lockScreen = (RelativeLayout) view.findViewById(R.id.qa);
        RelativeLayout background = (RelativeLayout) view.findViewById(R.id.r0);
        LottieAnimationView lockScreenAnimation = (LottieAnimationView) view.findViewById(R.id.ma);
        LottieAnimationView backgroundAnimation = (LottieAnimationView) view.findViewById(R.id.mo);
        TextView tv = (TextView) view.findViewById(R.id.xi);

        // Types 32 and 100 show the same lock-screen layout and animation with different text.
        // Type 999 shows the other layout with the second animation. Any other type, such as -1,
        // leaves the inflated view as laid out, starts no animation and sends no event, but the
        // toast is still shown.
        switch (type) {
            case 32:
                lockScreen.setVisibility(View.VISIBLE);
                background.setVisibility(View.GONE);
                tv.setText("锁屏显示");
                lockScreenAnimation.setImageAssetsFolder("images_vivo");
                lockScreenAnimation.setAnimation("btn_vivo1.json");
                lockScreenAnimation.enableMergePathsForKitKatAndAbove(true);
                lockScreenAnimation.useHardwareAcceleration(true);
                lockScreenAnimation.playAnimation();
                Analytics.track("guideAnimationShow", new String[]{"permissionguideEntrance", permissionEntrance, "permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                break;
            case 100:
                lockScreen.setVisibility(View.VISIBLE);
                background.setVisibility(View.GONE);
                tv.setText("后台弹出界面");
                lockScreenAnimation.setImageAssetsFolder("images_vivo");
                lockScreenAnimation.setAnimation("btn_vivo1.json");
                lockScreenAnimation.enableMergePathsForKitKatAndAbove(true);
                lockScreenAnimation.useHardwareAcceleration(true);
                lockScreenAnimation.playAnimation();
                Analytics.track("guideAnimationShow", new String[]{"permissionguideEntrance", permissionEntrance, "permissionItem", "后台弹出", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                break;
            case 999:
                lockScreen.setVisibility(View.GONE);
                background.setVisibility(View.VISIBLE);
                backgroundAnimation.setImageAssetsFolder("images_vivo");
                backgroundAnimation.setAnimation("btn_vivo_2.json");
                backgroundAnimation.enableMergePathsForKitKatAndAbove(true);
                backgroundAnimation.useHardwareAcceleration(true);
                backgroundAnimation.playAnimation();
                Analytics.track("guideAnimationShow", new String[]{"permissionguideEntrance", permissionEntrance, "permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                break;
        }

        guideToast = new Toast(AppContextHolder.getContext());
        // The toast spans the bottom edge, raised by 50 dp and without margins. The static field
        // keeps it reachable so onResume can cancel it early.
        guideToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, ScreenUtils.dpToPx(50.0F));
        guideToast.setMargin(0.0F, 0.0F);
        guideToast.setDuration(Toast.LENGTH_LONG);
        guideToast.setView(view);
        guideToast.show();
    }

    // type: -1 后台运行，32 锁屏显示，100 后台弹出，999 后台弹出和锁屏显示
    public final void showRetainPopup(final int type) {
        // While one retain dialog is visible, no second one is stacked on top.
        if (afterPermissionDialog != null && afterPermissionDialog.isVisible()) {
            return;
        }
        // permissionGot events sent by later resumes carry this entrance label.
        permissionSource = "permissionRetainPage";
        afterPermissionDialog = AfterPermissionCheckDialogFragment.newInstance();
        afterPermissionDialog.setExitType(type);
        afterPermissionDialog.setListener(new AfterPermissionCheckDialogFragment.PermissionDialogListener() {
            @Override
            public void onConfirm() {
                // Either button clears permissionPopupEnabled, so onResume raises no further check
                // or retain popup afterwards. The type captured when the dialog was created picks
                // the permission label for the events.
                permissionPopupEnabled = false;
                switch (type) {
                    case -1:
                        Analytics.track("systemAppManagerShow", new String[]{"permissionguideEntrance", "permissionRetainPage", "permissionItem", "background_run", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        Analytics.track("permissionRetainPopupClickYes", new String[]{"permissionItem", "background_run", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 32:
                        Analytics.track("systemAppManagerShow", new String[]{"permissionguideEntrance", "permissionRetainPage", "permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        Analytics.track("permissionRetainPopupClickYes", new String[]{"permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 100:
                        Analytics.track("systemAppManagerShow", new String[]{"permissionguideEntrance", "permissionRetainPage", "permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        Analytics.track("permissionRetainPopupClickYes", new String[]{"permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 999:
                        Analytics.track("systemAppManagerShow", new String[]{"permissionguideEntrance", "permissionRetainPage", "permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        Analytics.track("permissionRetainPopupClickYes", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                }
                if (RomUtil.isVivo()) {
                    PermissionPageManager.openPermissionSettings(getActivity());
                    // On vivo or MIUI, the guide opens 300 ms later on the UI thread after PermissionPageManager.openPermissionSettings,
                    // while on OPPO it opens at once. The delayed task checks for vivo again when it runs.
                    ThreadPool.runUITask(new Runnable() {
                        @Override
                        public void run() {
                            if (RomUtil.isVivo()) {
                                showRetainGuide(type, "permissionRetainPage");
                            } else {
                                // If the vivo check fails when the delayed task runs, the guide
                                // activity starts instead of the toast.
                                PermissionGuideActivity.start(getActivity(), "permissionRetainPage");
                            }
                        }
                    }, 300L);
                } else if (RomUtil.isMiui()) {
                    PermissionPageManager.openPermissionSettings(getActivity());
                    ThreadPool.runUITask(new Runnable() {
                        @Override
                        public void run() {
                            PermissionGuideActivity.start(getActivity(), "permissionRetainPage");
                        }
                    }, 300L);
                } else if (RomUtil.isOppo()) {
                    PermissionPageManager.openPermissionSettings(getActivity());
                    PermissionGuideActivity.start(getActivity(), "permissionRetainPage");
                }
            }

            @Override
            public void cancel() {
                permissionPopupEnabled = false;
                switch (type) {
                    case -1:
                        Analytics.track("permissionRetainPopupClickNo", new String[]{"permissionItem", "background_run", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 32:
                        Analytics.track("permissionRetainPopupClickNo", new String[]{"permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 100:
                        Analytics.track("permissionRetainPopupClickNo", new String[]{"permissionItem", "background_show", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                    case 999:
                        Analytics.track("permissionRetainPopupClickNo", new String[]{"permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                        break;
                }
            }
        });
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog.
        // Only onConfirm or cancel closes it, so one of their bookkeeping paths always runs.
        afterPermissionDialog.setCancelable(false);
        afterPermissionDialog.show(getFragmentManager(), "afterPermissionCheckDialog");
    }

    public final void showPermissionCheckPopup() {
        // Neither a visible check dialog nor a visible retain dialog gets another dialog layered
        // over it.
        if (ifOpenPermissionDialog != null && ifOpenPermissionDialog.isVisible()) {
            return;
        }
        if (afterPermissionDialog != null && afterPermissionDialog.isVisible()) {
            return;
        }
        Analytics.track("permissionCheckPopupShow",
                new String[]{"permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
        ifOpenPermissionDialog = IfOpenPermissionDialog.newInstance();
        ifOpenPermissionDialog.setListener(new IfOpenPermissionDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                // Confirming logs permissionGot for the background-run item under the current
                // permissionSource, then logs the yes click.
                permissionPopupEnabled = false;
                Analytics.track("permissionGot",
                        new String[]{"permissionguideEntrance", permissionSource,
                        "permissionItem", "后台运行",
                        "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                Analytics.track("permissionCheckPopupClickYes",
                        new String[]{"permissionItem", "后台运行",
                        "phoneBrand", Build.MANUFACTURER.toLowerCase()});
            }

            @Override
            public void cancel() {
                // Declining chains into showRetainPopup(-1). showRetainPopup does not read
                // permissionPopupEnabled, so the retain dialog still appears even though the flag
                // was just cleared.
                permissionPopupEnabled = false;
                Analytics.track("permissionRetainPopupShow",
                        new String[]{"permissionItem", "后台运行",
                        "phoneBrand", Build.MANUFACTURER.toLowerCase()});
                showRetainPopup(-1);
                Analytics.track("permissionCheckPopupClickNo",
                        new String[]{"permissionItem", "后台运行",
                        "phoneBrand", Build.MANUFACTURER.toLowerCase()});

            }
        });
        ifOpenPermissionDialog.setCancelable(false);
        ifOpenPermissionDialog.show(getFragmentManager(), "ifOpenPermissionDialog");
    }

    /**
     * Byte totals from the two file callbacks, plus flags marking that each callback has reported.
     * saveCleanSizeAndRefresh waits until both flags are true.
     */
    public double garbageSize;
    public double videoCacheSize;
    public boolean garbageScanned;
    public boolean videoCacheScanned;

    public final void saveCleanSizeAndRefresh() {
        if (videoCacheScanned && garbageScanned) {
            // Example: a garbage total of 6291456.0 and a video cache of 5242880.0 give 11534336
            // after the cast to long. That is above 10485760, so the video tile shows the
            // cleanable size text. The cast drops any fraction, and passing false keeps the other
            // tiles' show events quiet.
            AppStateStore.setGarbageSize((long) (garbageSize + videoCacheSize));
            refreshFunctionTiles(false);
        }
    }

    /**
     * rlContainer carries the banner colour that changeBannerColorStrategy animates. ivClean,
     * tvClean and tvCleanDesc are rewritten by refreshJunkBanner, and ivClean is also swapped out
     * by playCleanFinishAnimation.
     */
    public ScrollView rlContainer;
    public RelativeLayout rlTop;
    public LottieAnimationView lottieGuide;
    public LottieAnimationView lottieFinishClean;
    public View statusBarView;
    public ImageView ivClean;
    public TextView tvClean;
    public TextView tvCleanDesc;
    public ImageView ivRedDot;
    public ImageView ivAutoPermission;
    public RecyclerView recyclerFunction;
    public View mGiftBoxView;
}
