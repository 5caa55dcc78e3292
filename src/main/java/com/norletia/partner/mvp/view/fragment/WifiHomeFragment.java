/*
 * Runs the home page of a Wi-Fi tool: a list of nearby networks, a header showing the current
 * connection, and a speed-up button with red-dot prompts for five features. Network state arrives
 * through a broadcast receiver for Wi-Fi and connectivity actions, a ConnectivityManager callback
 * limited to Wi-Fi transport, and an RxJava interval that asks the presenter to reload the list
 * every 15 seconds. The presenter answers through onWifiListLoaded, which copies the result into
 * wifiList and passes it to the adapter. The receiver writes wifiEnabled, wifiConnected,
 * connectedSsid and currentWifi, and these fields decide what that callback shows. Location
 * permission goes through a description dialog and request code 100, and the return from location
 * settings uses request code 101.
 */
package com.norletia.partner.mvp.view.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.listener.ListUpdateListener;
import io.reactivex.Observable;
import android.support.v7.app.ActionBarDrawerToggle.listener.WifiListCallback;
import android.support.v7.app.ActionBarDrawerToggle.presenter.WifiListPresenter;
import android.support.v7.app.ActionBarDrawerToggle.adapter.WifiListAdapter;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.Subscribe;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.support.v7.app.ActionBarDrawerToggle.toast.ToastUtil;
import android.support.v7.app.ActionBarDrawerToggle.u4.FirstFunBackEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.RefreshHomeEvent;
import android.support.v7.app.ActionBarDrawerToggle.event.ScanStateEvent;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.r5.NetworkUtils;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.money.common.utils.thread.ThreadPool;
import com.wifi5G.companion.R;
import com.norletia.partner.MyApplication;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.wifi.WifiBean;
import com.norletia.partner.wifi.WifiSupportManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The host is expected to be a BaseMvpActivity: both the settings click and oneKeySpeed cast
 * getActivity() to it to push the next fragment.
 */
public class WifiHomeFragment extends BaseMvpFragment implements WifiListCallback, ListUpdateListener {

    public static final String TAG = WifiHomeFragment.class.getSimpleName();
    public ViewGroup llTopContainer;
    public RecyclerView mRvWifi;
    public RelativeLayout mRlBottom;
    public ImageView ivRobotIcon;
    public TextView tvWifiSpeed;
    public View ivSetting;
    /**
     * Created in addPresenters, which initView calls before registering the receiver, because
     * onReceive calls this presenter directly.
     */
    public WifiListPresenter wifiPresenter;
    public WifiListAdapter wifiAdapter;
    /**
     * Backing list handed to the adapter. It is refilled in place, so every setWifiList call
     * passes the same object.
     */
    public List<WifiBean> wifiList = new ArrayList<>();
    /**
     * Returned by getTabIndex and getTabId. Nothing in this class changes pageType or pageSubType
     * from -1.
     */
    public int pageType = -1;
    public int pageSubType = -1;
    public boolean showFirstFunGuide = MyApplication.firstLaunch;
    public WifiInfo wifiInfo;
    //当前链接WiFi名称
    public String connectedSsid;
    /**
     * Registered on the activity in initView and unregistered in onDestroyView. The two calls must
     * stay paired, or the activity keeps a receiver for a destroyed view.
     */
    public WifiBroadcastReceiver wifiReceiver;
    /**
     * Starts false, so onWifiListLoaded ignores every result until a WIFI_STATE_ENABLED broadcast
     * arrives.
     */
    public boolean wifiEnabled;
    /**
     * Set true on a CONNECTED broadcast or when the active network is Wi-Fi. Set false on
     * DISCONNECTED or CONNECTING. onWifiListLoaded only filters out the connected entry and fills
     * the header while it is true.
     */
    public boolean wifiConnected;
    /**
     * Last network passed to onAvailable. onCapabilitiesChanged compares later events against it.
     */
    public Network network;
    /**
     * Created on the first updateWifiInfo call and then updated in place, so the adapter's
     * selected-Wi-Fi reference stays the same object between connections.
     */
    public WifiBean currentWifi;
    /**
     * Every use of tvStatus and tvWifiName checks both for null before writing text or visibility.
     */
    public TextView tvStatus;
    public TextView tvWifiName;
    public boolean pendingRefresh;
    /**
     * Set as the last step of initView. setUserVisibleHint can run before the view exists, so it
     * returns early while this is false.
     */
    public boolean viewCreated;
    /**
     * Pulse animation on tvWifiSpeed. It is kept so that a later call can cancel it, and
     * onDestroyView releases it.
     */
    public ObjectAnimator speedAnimator;
    /**
     * Handle for the 15-second scan interval. startPeriodicScan only builds a new one when this is
     * null or disposed, which keeps repeated resume and visible calls from stacking intervals.
     */
    public io.reactivex.disposables.Disposable refreshDisposable;

    //监听网络的连接状态变化
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // Remembers the network so that later capability changes can be matched to it.
            setNetwork(network);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // Changes on any network other than the remembered one are ignored. Before the first
            // onAvailable the stored value is null and equals returns false.
            if (network.equals(getConnectedNetwork())) {
                // 连接的是同一个wifi，但是能力变了，当前连接不一定可用
                wifiPresenter.loadWifiList(false);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.cu;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when the location-source settings screen is opened, so this
        // branch runs after the user returns from there. The result code is not checked.
        if (requestCode == 101) {
            if (wifiAdapter != null) {
                // Lets the adapter re-evaluate its view type, since location service may have been
                // switched on or off in settings.
                wifiAdapter.refreshViewType();
            }
            // showFirstFunGuide starts as MyApplication.firstLaunch and is cleared after use. On
            // a preferred channel the description therefore shows at most once per fragment
            // instance; on other channels it shows every time.
            if (!MyApplication.isPreferredChannel() || showFirstFunGuide) {
                showPermissionDesc();
                showFirstFunGuide = false;
            }
        }
    }

    @Override
    public void addPresenters(List<BasePresenter> list) {
        // The presenter is bound to the host activity rather than the fragment, and it is added to
        // the supplied list.
        wifiPresenter = new WifiListPresenter(getActivity());
        list.add(wifiPresenter);
    }

    @Override
    public void initListener(View view) {
        // The guard on a null activity covers a click that arrives after the fragment has been
        // detached.
        ivSetting.setOnClickListener(clickedView -> {
            BaseMvpActivity activity = (BaseMvpActivity) getActivity();
            if (activity != null) {
                activity.startFragment(this, SettingsPageFragment.newInstance(true));
                Analytics.trackEvent("settingIconClick");
            }
        });
    }

    @Override
    public void initView(View view) {
        getPresenters();
        // The bottom bar's params are used as MarginLayoutParams, and are wrapped in a new
        // MarginLayoutParams when they are not already one. The copy constructor keeps the width
        // and height.
        ViewGroup.LayoutParams bottomParams = mRlBottom.getLayoutParams();
        ViewGroup.MarginLayoutParams params;
        if (bottomParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) bottomParams;
        } else {
            params = new ViewGroup.MarginLayoutParams(bottomParams);
        }
        // Pushes the header below the status bar, which initStatusBar lets content draw under. For
        // example, a 63 px status bar plus 16 dp converted to 48 px gives a 111 px top padding.
        llTopContainer.setPadding(0, getStatusBarHeight() + ScreenUtils.dpToPx(16.0F), 0, 0);
        mRlBottom.setLayoutParams(params);
        mRvWifi.setLayoutManager(new LinearLayoutManager(getContext()));
        wifiAdapter = new WifiListAdapter(this);
        mRvWifi.setAdapter(wifiAdapter);
        // Must run before the receiver below is registered, because onReceive dereferences
        // wifiPresenter without a null check.
        addPresenters(this.getPresenters());
        //添加连接改变监听
        wifiReceiver = new WifiBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // These two actions are given as raw strings. The receiver accepts them but takes no
        // action on them.
        intentFilter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        intentFilter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        // WIFI_STATE_CHANGED_ACTION is sticky, so this registration also delivers the current
        // Wi-Fi state and sets wifiEnabled soon after.
        getActivity().registerReceiver(wifiReceiver, intentFilter);
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        //订阅网络改变（用于获取当前连接的WiFi可用状态）
        if (connectivityManager != null) {
            // The callback is unregistered in onDestroyView with the same instance. Registering a
            // fresh object here would make that unregister fail.
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), networkCallback);
        }
        mRlBottom.setPadding(0, 0, 0, 0);
        // Starts the interval at once. Its first tick has zero delay, so a load begins as soon as
        // the view is built.
        startPeriodicScan();
        // The red-dot check is deferred by 300 ms on the UI thread, so it runs after the adapter
        // and views set up above.
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                showRedFunGuides();
            }
        }, 300L);
        viewCreated = true;
    }

    /**
     * The two preference keys named after the permissions default to true. Only when both are
     * still true is the system dialog shown with request code 100. Otherwise the user is sent to
     * the app details screen with a toast asking them to enable location. This class never writes
     * those keys.
     */
    public final void requestLocationPermission() {
        Logger.debug("requestPermission", "----1");
        boolean needShow = SharedPrefs.getGlobalPreferences().getBoolean("android.permission.ACCESS_COARSE_LOCATION", true);
        if (needShow && SharedPrefs.getGlobalPreferences().getBoolean("android.permission.ACCESS_FINE_LOCATION", true)) {
            Logger.debug("requestPermission", "----3");
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            requestPermissions(permissions.toArray(new String[0]), 100);
            // Read-then-clear pattern: the first time this runs the event reports "firstin", and
            // every later time it reports "UnFirstin". The same pattern is used for the other
            // first-time flags below.
            boolean locationPermissionShow = SharedPrefs.getGlobalPreferences().getBoolean("locationPermissionShow", true);
            if (locationPermissionShow) {
                SharedPrefs.getGlobalPreferences().putBoolean("locationPermissionShow", false);
            }
            Analytics.track("locationPermissionShow", "ifFirst", locationPermissionShow ? "firstin" : "UnFirstin");
        } else {
            openAppSettings(getActivity());
            Toast.makeText(getActivity(), "请开启定位权限", Toast.LENGTH_SHORT).show();
            Logger.debug("requestPermission", "----2");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstFunBackEvent(FirstFunBackEvent event) {
        // Runs 800 ms later on the UI thread. When event.isHasAd() is true, only pendingRefresh is set
        // and no dialog is shown.
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                // With an ad present, the permission description is skipped for this event.
                if (!event.isHasAd()) {
                    if (!MyApplication.isPreferredChannel() || showFirstFunGuide) {
                        showPermissionDesc();
                        showFirstFunGuide = false;
                    }
                } else {
                    pendingRefresh = true;
                }
            }
        }, 800L);
    }

    public final void showPermissionDesc() {
        // Only the coarse-location permission is checked. When it does not need requesting, no
        // dialog appears and nothing else happens.
        if (PermissionPageManager.shouldRequestPermission("android.permission.ACCESS_COARSE_LOCATION")) {
            //进行自定义的dialog显示
            PermissionDescFragment.showDialog(getActivity()).setListener(
                    new PermissionDescFragment.OnDescActionListener() {
                        @Override
                        public void onPositiveClick() {
                            Logger.debug("requestPermission", "----0");
                            requestLocationPermission();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        }
    }

    //控制是否显示小红点
    public final void showRedFunGuides() {
        // Index 0 is the net speed-up button and indexes 1 to 4 are list features. Only the first
        // due feature keeps its dot. Example: with 0 not due and 1 and 2 both due, i=0 calls
        // updateSpeedButton(false,false); i=1 makes index 1, keeps the dot and sets firstUse[1];
        // i=2 makes index 2 and clears showRedDot[2].
        boolean[] showRedDot = new boolean[]{false, false, false, false, false};
        boolean[] firstUse = new boolean[]{false, false, false, false, false};
        showRedDot[0] = isNetSpeedupDue();
        showRedDot[1] = isPhoneSpeedDue();
        showRedDot[2] = isAntivirusDue();
        showRedDot[3] = isWechatCleanDue();
        showRedDot[4] = isVideoCleanDue();

        // Counts the due features seen so far. It reaches 1 at the first due slot, and every later
        // due slot is switched off.
        int index = 0;
        for (int i = 0; i < showRedDot.length; i++) {
            if (showRedDot[i]) {
                index++;
                if (index > 1) {
                    showRedDot[i] = false;
                }
            }

            if (i == 0) {
                // For slot 0, index is 1 only when showRedDot[0] is true, so the pulse starts
                // exactly when the button gets its dot. firstUse[0] is never set, because the
                // button is handled here instead of by the adapter.
                updateSpeedButton(showRedDot[0], index == 1);
            } else if (showRedDot[i]) {
                firstUse[i] = index == 1;
            }
        }

        // The adapter receives the filtered arrays, so it shows at most one dot among slots 1 to
        // 4. It shows none at all when slot 0 already has the dot.
        wifiAdapter.setFlags(showRedDot, firstUse);
        //上报红点展示
        if (showRedDot[0]) {
            boolean wifiGuide = SharedPrefs.getGlobalPreferences().getBoolean("ShowWifiGuide", true);
            if (wifiGuide) {
                SharedPrefs.getGlobalPreferences().putBoolean("ShowWifiGuide", false);
            }
            Analytics.track("redFunShow", "ifFirst", wifiGuide ? "firstin" : "UnFirstin", "functionItem", "netSpeedup");
        }
        if (showRedDot[1]) {
            boolean phoneGuide = SharedPrefs.getGlobalPreferences().getBoolean("ShowPhoneGuide", true);
            if (phoneGuide) {
                SharedPrefs.getGlobalPreferences().putBoolean("ShowPhoneGuide", false);
            }
            Analytics.track("redFunShow", "ifFirst", phoneGuide ? "firstin" : "UnFirstin", "functionItem", "phoneSpeed");
        }
        if (showRedDot[2]) {
            boolean shaduGuide = SharedPrefs.getGlobalPreferences().getBoolean("ShowShaDuGuide", true);
            if (shaduGuide) {
                SharedPrefs.getGlobalPreferences().putBoolean("ShowShaDuGuide", false);
            }
            Analytics.track("redFunShow", "ifFirst", shaduGuide ? "firstin" : "UnFirstin", "functionItem", "Antivirus");
        }
        if (showRedDot[3]) {
            boolean wenXinGuide = SharedPrefs.getGlobalPreferences().getBoolean("ShowWenXinGuide", true);
            if (wenXinGuide) {
                SharedPrefs.getGlobalPreferences().putBoolean("ShowWenXinGuide", false);
            }
            Analytics.track("redFunShow", "ifFirst", wenXinGuide ? "firstin" : "UnFirstin", "functionItem", "wechatClean");
        }
        if (showRedDot[4]) {
            boolean videoGuide = SharedPrefs.getGlobalPreferences().getBoolean("ShowVideoGuide", true);
            if (videoGuide) {
                SharedPrefs.getGlobalPreferences().putBoolean("ShowVideoGuide", false);
            }
            Analytics.track("redFunShow", "ifFirst", videoGuide ? "firstin" : "UnFirstin", "functionItem", "videoClean");
        }
    }

    /**
     * 判断网速加速的红点是否应该展示，距离记录的时间超过20分钟时展示
     */
    public final boolean isNetSpeedupDue() {
        // 20 × 60 × 1000 = 1,200,000 ms, or 20 minutes, and the product fits in an int. A stored
        // timestamp 1,199,999 ms old gives false, and one 1,200,000 ms old gives true.
        long span = System.currentTimeMillis() - AppStateStore.getNetSpeedUpTime();
        return span >= 20 * 60 * 1000;
    }

    /**
     * 判断手机加速的红点是否应该展示
     */
    public final boolean isPhoneSpeedDue() {
        long span = System.currentTimeMillis() - AppStateStore.getPhoneSpeedUpTime();
        return span >= 20 * 60 * 1000;
    }

    /**
     * 判断杀毒的红点是否应该展示
     */
    public final boolean isAntivirusDue() {
        long span = System.currentTimeMillis() - AppStateStore.getAntivirusTime();
        return span >= 20 * 60 * 1000;
    }


    /**
     * 判断微信清理的红点是否应该展示
     */
    public final boolean isWechatCleanDue() {
        long span = System.currentTimeMillis() - AppStateStore.getWechatCleanTime();
        return span >= 20 * 60 * 1000;
    }


    /**
     * Applies the same 20-minute rule to the video-clean timestamp stored in AppStateStore.
     */
    public final boolean isVideoCleanDue() {
        long span = System.currentTimeMillis() - AppStateStore.getVideoCleanTime();
        return span >= 20 * 60 * 1000;
    }

    public final void updateWifiInfo() {
        // When no connection info is returned, the method stops here and leaves connectedSsid and
        // currentWifi as they were.
        wifiInfo = WifiSupportManager.getConnectionInfo(getActivity());
        if (wifiInfo == null) {
            return;
        }
        // The platform reports a UTF-8 SSID wrapped in double quotes, so a raw "\"Home\"" becomes
        // Home. The unquoted form is what onWifiListLoaded compares against WifiBean names.
        connectedSsid = wifiInfo.getSSID().replace("\"", "");
        WifiConfiguration wifiConfiguration = null;
        if (wifiInfo != null) {
            // 获取现有的所有WiFi配置
            List<WifiConfiguration> configurededList = WifiSupportManager.getConfiguredNetworks(getActivity());
            for (WifiConfiguration configuration : configurededList) {
                // The raw quoted SSID is compared with configuration.SSID, which uses the same
                // quoting. Matching the networkId too keeps two saved configurations with the same
                // name apart.
                if (TextUtils.equals(configuration.SSID, wifiInfo.getSSID()) && (configuration.networkId == wifiInfo.getNetworkId())) {
                    wifiConfiguration = configuration;
                    break;
                }
            }
        }
        if (currentWifi == null) {
            currentWifi = new WifiBean();
        }
        currentWifi.setWifiName(connectedSsid);
        currentWifi.setLevelValue(wifiInfo.getRssi());
        currentWifi.setLinkSpeed(WifiSupportManager.getLinkSpeed(wifiInfo));
        currentWifi.setIdAddress(WifiSupportManager.formatIpAddress(wifiInfo.getIpAddress()));
        currentWifi.setState("已连接");
        // When no saved configuration matches, the capabilities keep whatever value a previous
        // connection left in the reused object.
        if (wifiConfiguration != null) {
            currentWifi.setCapabilities(WifiSupportManager.getCapabilities(wifiConfiguration));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeEvent(RefreshHomeEvent event) {
        if (wifiAdapter != null) {
            wifiAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleWifiExceptionEvent(ScanStateEvent event) {
        // State 1 opens location-source settings with request code 101, whose result
        // onActivityResult handles. State 0 shows the permission description. Any other value is
        // ignored.
        switch (event.getState()) {
            case 1:
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locationIntent, 101);
                showMessage("请开启定位服务，获取附近WiFi信息");
                break;
            case 0:
                showPermissionDesc();
                break;
        }
    }

    public final void startPeriodicScan() {
        if (refreshDisposable == null || refreshDisposable.isDisposed()) {
            // interval(0, 15) emits at 0 s, 15 s, 30 s and so on. observeOn moves each emission
            // onto an RxJava io thread, so loadWifiList is called off the main thread here.
            refreshDisposable = Observable.interval(0L, 15L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnNext((Consumer<Long>) aLong -> {
                        if (wifiPresenter != null) {
                            wifiPresenter.loadWifiList(false);
                        }
                    })
                    .subscribe();
        }
    }

    @Override
    public void onFirstVisible() {
        // The first visible load only happens when both Wi-Fi and location are on. Otherwise the
        // receiver and the interval trigger the later loads.
        if (WifiSupportManager.isWifiEnabled(getActivity()) && WifiSupportManager.isLocationEnabled(getActivity())) {
            wifiPresenter.loadWifiList(false);
        }
    }

    /**
     * Runs on the main thread because it is registered without a Handler.
     * WIFI_STATE_CHANGED_ACTION is sticky, so registering delivers the current state at once. That
     * is the only place wifiEnabled is set, and onWifiListLoaded depends on it.
     */
    public class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.debug("WifiBroadcastReceiver", "onReceive+" + action);
            switch (action) {
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                    switch (state) {
                        case WifiManager.WIFI_STATE_ENABLING:
                            // 正在打开
                            Logger.debug(TAG, "正在打开");
                            break;
                        case WifiManager.WIFI_STATE_ENABLED:
                            // 已经打开
                            wifiEnabled = true;
                            Logger.debug(TAG, "已经打开");
                            // A list load is requested, and the adapter re-evaluates its view type
                            // once Wi-Fi is on.
                            wifiPresenter.loadWifiList(false);
                            wifiAdapter.refreshViewType();
                            break;
                        case WifiManager.WIFI_STATE_DISABLING:
                            // 正在关闭
                            Logger.debug(TAG, "正在关闭");
                            // Only the adapter's view type is refreshed while Wi-Fi is turning
                            // off. wifiEnabled stays true until the DISABLED state arrives.
                            wifiAdapter.refreshViewType();
                            break;
                        case WifiManager.WIFI_STATE_DISABLED:
                            // 已经关闭
                            wifiEnabled = false;
                            Logger.debug(TAG, "已经关闭");
                            break;
                        case WifiManager.WIFI_STATE_UNKNOWN:
                            Logger.debug(TAG, "未知状态");
                            break;
                        default:
                            break;
                    }
                    break;
                case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                    int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    // Every network-state broadcast triggers a load with false before the state is
                    // examined. The connect and disconnect branches then load again with true.
                    // What the flag changes is decided inside the presenter.
                    wifiPresenter.loadWifiList(false);
                    Parcelable parcelableExtra =
                            intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    Log.d(TAG, "--NetworkInfo--" + parcelableExtra.toString());
                    // EXTRA_NETWORK_INFO carries a NetworkInfo, so the Parcelable is cast to read
                    // its state. Other states, such as suspended, only trigger the load above.
                    if (NetworkInfo.State.DISCONNECTED
                            == ((NetworkInfo) parcelableExtra).getState()) {
                        //wifi没连接上
                        Logger.error(TAG, "wifi没连接上");
                        wifiConnected = false;
                        wifiPresenter.loadWifiList(true);
                        // Cleared so that onWifiListLoaded does not drop a list entry by a stale name.
                        connectedSsid = "";
                    } else if (NetworkInfo.State.CONNECTED == ((NetworkInfo) parcelableExtra).getState()) {
                        //wifi连接上了
                        Logger.error(TAG, "wifi连接上了");
                        wifiConnected = true;
                        wifiPresenter.loadWifiList(true);
                        // updateWifiInfo runs before the header is written, so currentWifi holds
                        // the new network's name when it is read below.
                        updateWifiInfo();
                        if (tvStatus != null && tvWifiName != null) {
                            tvStatus.setText("已连接WiFi");
                            tvWifiName.setText(currentWifi.getWifiName());
                            tvWifiName.setVisibility(View.VISIBLE);
                        }
                    } else if (NetworkInfo.State.CONNECTING == ((NetworkInfo) parcelableExtra).getState()) {
                        //正在连接
                        Logger.error(TAG, "wifi正在连接");
                        // A connection in progress counts as not connected, and the name is
                        // cleared, so onWifiListLoaded neither filters the list nor fills the
                        // header until CONNECTED arrives.
                        wifiConnected = false;
                        connectedSsid = "";
                        if (tvStatus != null && tvWifiName != null) {
                            tvStatus.setText("WiFi正在连接");
                            tvWifiName.setVisibility(View.GONE);
                        }
                    }
                    break;
                case WifiManager.RSSI_CHANGED_ACTION:
                    break;
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    break;
                case "android.net.wifi.CONFIGURED_NETWORKS_CHANGE":
                    break;
                case "android.net.wifi.LINK_CONFIGURATION_CHANGED":
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
                    // The active network is the device's default network, which can be mobile even
                    // while Wi-Fi broadcasts arrive. Each branch updates the header for the
                    // network that is actually in use.
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        if (networkInfo.isConnected()) {
                            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                Logger.error(TAG, "当前WiFi连接可用 ");
                                // Wi-Fi being the default network also counts as connected, which
                                // covers a Wi-Fi link that comes up without a CONNECTED
                                // network-state broadcast being handled first.
                                wifiConnected = true;
                                updateWifiInfo();
                                if (tvStatus != null && tvWifiName != null) {
                                    tvStatus.setText("已连接WiFi");
                                    tvWifiName.setText(currentWifi.getWifiName());
                                    tvWifiName.setVisibility(View.VISIBLE);
                                }
                            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                // connection to the mobile network
                                Logger.error(TAG, "当前移动网络连接可用 ");
                                if (tvStatus != null && tvWifiName != null) {
                                    tvStatus.setText("正在使用移动网络");
                                    tvWifiName.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            Logger.error(TAG, "当前没有网络连接，请确保你已经打开网络 ");
                            if (tvStatus != null && tvWifiName != null) {
                                tvStatus.setText("当前无网络");
                                tvWifiName.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // no network connection
                        Logger.error(TAG, "当前没有网络连接，请确保你已经打开网络 ");
                        if (tvStatus != null && tvWifiName != null) {
                            tvStatus.setText("当前无网络");
                            tvWifiName.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public int getTabIndex() {
        return pageType;
    }

    @Override
    public int getTabId() {
        return pageSubType;
    }

    @Override
    public void onWifiListLoaded(List<WifiBean> wifiList) {
        // Results are dropped entirely while Wi-Fi is off, so the adapter keeps its last list.
        if (wifiEnabled) {
            Logger.debug(TAG, (wifiList == null ? "wifi列表为空" : "wifi size: " + wifiList.size() + " " + wifiList.toString()));
            // A null or empty scan keeps the previous entries, so a failed scan does not blank the
            // list.
            if ((wifiList != null) && (wifiList.size() != 0)) {
                this.wifiList.clear();
                this.wifiList.addAll(wifiList);
            }
            wifiAdapter.setSelectedWifi(currentWifi);
            wifiAdapter.setWifiList(this.wifiList);
            if (wifiConnected) {
                // Removes the first entry whose name equals the connected SSID, because the header
                // already shows that network. The break matters: continuing the for-each after
                // remove would throw ConcurrentModificationException.
                if (!TextUtils.isEmpty(connectedSsid) && this.wifiList.size() != 0) {
                    for (WifiBean wifi : this.wifiList) {
                        if (TextUtils.equals(connectedSsid, wifi.getWifiName())) {
                            this.wifiList.remove(wifi);
                            break;
                        }
                    }
                }
                if (tvStatus != null && tvWifiName != null) {
                    tvStatus.setText("已连接WiFi");
                    tvWifiName.setText(currentWifi.getWifiName());
                    tvWifiName.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The system status_bar_height dimen is tried first. If that gives 0, the value from ImmersionBar.getStatusBarHeight is
     * used, and if that is also 0, ScreenUtils.dpToPx(25.0F).
     */
    public final int getStatusBarHeight() {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = AppContextHolder.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = AppContextHolder.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight == 0) {
            statusBarHeight =
                    ImmersionBar.getStatusBarHeight(getActivity()) == 0 ? ScreenUtils.dpToPx(25.0F) :
                            ImmersionBar.getStatusBarHeight(getActivity());
        }
        return statusBarHeight;
    }

    @Override
    public void initStatusBar() {
        // fitsSystemWindows(false) lets the layout draw under the status bar, which is why
        // initView pads llTopContainer by the status bar height.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(false);
        statusBar.titleBar(R.id.t4);
        statusBar.init();
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public Network getConnectedNetwork() {
        return network;
    }

    /**
     * 跳转到应用设置界面
     */
    public final void openAppSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the same intent start from a non-activity context. From API
        // 9 up, the details screen is opened with a package: URI. At API 8 and below, the older
        // settings component is named directly with the package as an extra.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", AppContextHolder.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", AppContextHolder.getPackageName());
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume()");
        // Pairs with onPause: the interval is stopped while paused and rebuilt here, since
        // startPeriodicScan sees the disposed handle.
        startPeriodicScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause()");
        // After dispose, isDisposed is true, so the next startPeriodicScan creates a new interval.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String success;
        // Only the first result is checked. The request put coarse location first, so this tests
        // the coarse permission. An empty grantResults, as when the request is interrupted, counts
        // as a failure.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startPeriodicScan();
            updateWifiInfo();
            if (wifiAdapter != null) {
                wifiAdapter.refreshViewType();
            }
            success = "true";
        } else {
            success = "false";
        }
        // The analytics event and adapter refresh run for both outcomes of request 100. A grant
        // therefore refreshes the adapter twice.
        if (requestCode == 100) {
            boolean permissionResultFirst = SharedPrefs.getGlobalPreferences().getBoolean("locationPermissionResult", true);
            if (permissionResultFirst) {
                SharedPrefs.getGlobalPreferences().putBoolean("locationPermissionResult", false);
            }
            Analytics.track("locationPermissionResult", "success", success, "ifFirst", permissionResultFirst ? "firstin" : "UnFirstin");
            if (wifiAdapter != null) {
                wifiAdapter.refreshViewType();
            }
            PermissionPageManager.isPermissionPermanentlyDenied(permissions, getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // The interval, the receiver and the network callback are all stopped before
        // super.onDestroyView, so no scan result or broadcast reaches views that are being torn
        // down.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }

        getActivity().unregisterReceiver(wifiReceiver);
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.unregisterNetworkCallback(networkCallback);
        }
        super.onDestroyView();
        // The animator targets this view's tvWifiSpeed. Nulling it makes updateSpeedButton build a
        // new one for the next view.
        if (speedAnimator != null) {
            speedAnimator.cancel();
            speedAnimator.removeAllListeners();
            speedAnimator = null;
        }

        if (wifiAdapter != null) {
            wifiAdapter.startScanning();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint comes from the older ViewPager paging model. Hiding the page stops
        // the scan interval, and showing it restarts the interval, reports the page-show events
        // and recomputes the red dots.
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug(TAG, "setUserVisibleHint: " + isVisibleToUser);
        // 注意这里View没有完全创建
        if (!viewCreated) {
            return;
        }

        if (!isVisibleToUser) {
            // 离开主页，取消扫描
            if (refreshDisposable != null) {
                refreshDisposable.dispose();
            }
        } else {
            startPeriodicScan();
        }

        if (isVisibleToUser) {
            // Always reports "UnFirstin" from here, since no caller in this class passes true.
            reportHomePageShow(false);
            showRedFunGuides();
        }
    }

    /**
     * Sends seven homePageShow events, one per feature, all with the same ifFirst value.
     */
    public final void reportHomePageShow(boolean isFirst) {
        String ifFirst = isFirst ? "firstin" : "UnFirstin";
        Analytics.track("homePageShow", "ifFirst", ifFirst, "functionItem", "netSpeedup");
        Analytics.track("homePageShow", "ifFirst", ifFirst, "functionItem", "netSpeedTest");
        Analytics.track("homePageShow", "ifFirst", ifFirst, "functionItem", "netSafe");
        Analytics.track("homePageShow", "ifFirst", ifFirst, "functionItem", "myPhoneSpeeding");
        Analytics.track("homePageShow", "ifFirst", ifFirst, "functionItem", "Antivirus");
        Analytics.track("homePageShow", "ifFirst", ifFirst, "functionItem", "wechatClean");
        Analytics.track("homePageShow", "ifFirst", ifFirst, "functionItem", "videoClean");
    }

    public void oneKeySpeed() {
        if (NetworkUtils.isConnected(getContext())) {
            BaseMvpActivity parentActivity = (BaseMvpActivity) getActivity();
            // Wi-Fi takes priority over mobile. When connected by some other transport no fragment
            // opens, but the click events below are still tracked.
            if (WifiSupportManager.isWifiConnected(getContext())) {
                parentActivity.startFragment(this, NetAccelerateFragment.newInstanceWithWifi(currentWifi));
            } else if (NetworkUtils.isMobileConnected(getContext())) {
                parentActivity.startFragment(this, NetAccelerateFragment.newMobileInstance());
            }
            boolean firstClick = AppStateStore.isNetSpeedUpFirstClick();
            Analytics.track("homePageClick", "ifFirst", firstClick ? "firstin" : "UnFirstin", "functionItem", "netSpeedup");
            // The button text equals R.string.bw only when updateSpeedButton has shown the red
            // dot, so redFunClick is reported only for a click on the dotted button.
            if (tvWifiSpeed.getText().equals(getResources().getString(R.string.bw))) {
                Analytics.track("redFunClick", "ifFirst", AppStateStore.isNetSpeedUpFirstClick() ? "firstin" : "UnFirstin", "functionItem", "netSpeedup");
            }
        } else {
            ToastUtil.showToast(AppContextHolder.getContext(), "请打开移动网络，连接WiFi");
        }
    }

    public void updateBottomPadding(boolean isFullScreen) {
        // Returns early when called before initView has bound the view.
        if (mRlBottom == null) {
            return;
        }
        if (isFullScreen) {
            mRlBottom.setPadding(0, 0, 0, 0);
        } else {
            // Outside full screen, the bottom bar gets 50 dp of bottom padding, and in full screen
            // it gets none.
            mRlBottom.setPadding(0, 0, 0, ScreenUtils.dpToPx(50.0F));

        }
    }

    /**
     * The animator is built once per view and reused. It scales 1 to 1.07 over 300 ms and
     * reverses, and 10000 repeats run for about 10001 × 300 ms, roughly 50 minutes.
     * clearAnimation does not affect an ObjectAnimator; cancel stops it.
     */
    public void updateSpeedButton(boolean showRedDot, boolean isFirstRedDot) {
        ivRobotIcon.setImageResource(showRedDot ? R.drawable.o6 : R.drawable.o5);
        tvWifiSpeed.setBackgroundResource(showRedDot ? R.drawable.ok : R.drawable.oj);
        tvWifiSpeed.setText(showRedDot ? getResources().getString(R.string.bw) : getResources().getString(R.string.f8));
        // In showRedFunGuides this flag is true exactly when the button shows its red dot, so the
        // pulse and the dot appear together.
        if (isFirstRedDot) {
            // Built once and then reused, so repeated calls only reset its timing and restart it.
            if (speedAnimator == null) {
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX",
                        1f, 1.07f);
                PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY",
                        1f, 1.07f);
                speedAnimator = ObjectAnimator.ofPropertyValuesHolder(tvWifiSpeed, holder1,
                        holder2);
            }
            speedAnimator.setDuration(300L);
            speedAnimator.setRepeatCount(10000);
            speedAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            speedAnimator.start();
        } else {
            tvWifiSpeed.clearAnimation();
            if (speedAnimator != null) {
                speedAnimator.cancel();
            }
        }
    }
}
