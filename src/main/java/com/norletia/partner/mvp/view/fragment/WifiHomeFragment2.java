/*
 * Runs the WiFi home screen: it shows the current connection and a list of nearby networks, offers
 * shortcut buttons to other pages, and drives the location-permission flow. Three sources ask the
 * presenter for a fresh list: a 15-second polling timer, a broadcast receiver for WiFi and
 * connectivity changes, and a network callback limited to WiFi. Results come back through
 * onWifiListLoaded. The receiver writes the shared flags and connection fields (wifiEnabled,
 * wifiConnected, connectedSsid, connectedWifi), and onWifiListLoaded reads them to filter the
 * list. initView registers the receiver, callback and timer, and onDestroyView releases them.
 */
package com.norletia.partner.mvp.view.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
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
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
 * Implements WifiListCallback, so loaded lists arrive in onWifiListLoaded; all view fields are
 * public and are used only after initView has run.
 */
public class WifiHomeFragment2 extends BaseMvpFragment implements
		WifiListCallback, ListUpdateListener {

	public static final String TAG = WifiHomeFragment2.class.getSimpleName();

	public ImageView ivSetting;

	public RecyclerView mRvWifi;
	public ImageView circleBtn;
	public TextView tvBtnTips1;
	public TextView tvBtnTips2;
	public TextView tvBtnTips3;

	public LinearLayoutCompat home_btn_container1;
	public LinearLayoutCompat home_btn_container2;
	public LinearLayoutCompat home_btn_container3;

	public TextView tvStatus;

	public TextView tvWifiName;

	public ConstraintLayout ctlTopContainer;

	/**
	 * Null until refreshWifiInfo first reads connection info; after that the same object is reused
	 * and overwritten on each refresh.
	 */
	public WifiBean connectedWifi;
	public WifiInfo wifiInfo;
	public boolean wifiEnabled; //记录wifi是否开启
	public String connectedSsid; //记录当前wifi连接的ssid
	public boolean wifiConnected; //记录是否wifi连接
	/**
	 * Handed to the adapter on every load; a null or empty result leaves its previous contents in
	 * place rather than clearing it.
	 */
	public List<WifiBean> wifiList = new ArrayList<>(); //wifi集合
	public WifiListAdapter wifiAdapter;
	/**
	 * This stays -1 until setHeaderCount is called, and getTabIndex() returns it unchanged.
	 */
	public int headerCount = -1;
	public WifiListPresenter presenter;
	/**
	 * This stays -1 until setPosition is called, and getTabId() returns it unchanged.
	 */
	public int position = -1;
	/**
	 * Registered on the activity in initView and unregistered from it in onDestroyView, so the two
	 * calls must stay paired.
	 */
	public WifiBroadcastReceiver wifiReceiver;
	/**
	 * Set true only at the end of initView; setUserVisibleHint does nothing before that, because
	 * the views and the presenter-driven polling are not ready yet.
	 */
	public boolean viewReady;
	/**
	 * Copied once at construction; cleared after the permission dialog has been offered through
	 * onActivityResult or onFirstFunBackEvent, so later calls there depend only on the channel
	 * check.
	 */
	public boolean firstLaunch = MyApplication.firstLaunch;
	/**
	 * Holds the polling subscription; startPolling creates a new one only when this is null or
	 * disposed, so repeated calls never stack timers.
	 */
	public io.reactivex.disposables.Disposable disposable;
	/**
	 * Set true only by onFirstFunBackEvent, when the event reports an ad.
	 */
	public boolean networkAvailable;
	/**
	 * The WiFi network most recently reported by onAvailable; onCapabilitiesChanged compares
	 * against it.
	 */
	public Network network;

	public Network getNetwork() {
		return network;
	}

	public void setNetwork(Network network) {
		this.network = network;
	}

	public static WifiHomeFragment2 newInstance() {
		return new WifiHomeFragment2();
	}

	/**
	 * Registered in initView with a request limited to TRANSPORT_WIFI. onAvailable records the
	 * network, and capability changes trigger a reload only for that recorded network, so updates
	 * for any other WiFi network are ignored.
	 */
	public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
		@Override
		public void onAvailable(Network network) {
			super.onAvailable(network);
			setNetwork(network);
		}

		@Override
		public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
			super.onCapabilitiesChanged(network, networkCapabilities);
			// Before onAvailable has fired, getNetwork() is null, equals returns false and no
			// reload happens.
			if (network.equals(WifiHomeFragment2.this.getNetwork())) {
				presenter.loadWifiList(false);
			}
		}
	};

	@Override
	public void addPresenters(List<BasePresenter> items) {
		// Creates the presenter with the host activity and adds it to the list the base class
		// supplies; every loadWifiList call in this class goes through this instance.
		presenter = new WifiListPresenter(getActivity());
		items.add(presenter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cv;
	}


	@Override
	public void initView(View root) {
		// Pads the top container by the status bar height so its content starts below the bar.
		ctlTopContainer.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
		mRvWifi.setLayoutManager(new LinearLayoutManager(getContext()));
		wifiAdapter = new WifiListAdapter(this);
		mRvWifi.setAdapter(wifiAdapter);
		wifiReceiver = new WifiBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); //wifi已经打开，正在打开，已经关闭，正在关闭
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); //网络状态改变，链接和断开都会接受到广播
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION); //wifi列表有更新
		filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION); //当系统连接到一个接入点，或者断开连接
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION); //wifi信号强度变化
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); //网络连接状态变化，包括移动网络
		filter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
		filter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
		// The filter covers WiFi on/off, connect/disconnect, scan, supplicant, signal and general
		// connectivity changes, but onReceive acts only on the state, network-state and
		// connectivity actions.
		getActivity().registerReceiver(wifiReceiver, filter); //监听wifi的打开与关闭
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			connectivityManager.registerNetworkCallback(new NetworkRequest.Builder()
					.addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), networkCallback);
		}
		// The interval starts with no delay, so the first list load is requested as soon as the
		// view is set up.
		startPolling();
		// Styles the shortcut buttons 300 ms later on the UI thread rather than during view setup.
		ThreadPool.runUITask(this::updateHomeButtons, 300L);
		viewReady = true;

	}

	@Override
	public void initImmersionBar() {
		ImmersionBar bar = ImmersionBar.with(this);
		bar.fitsSystemWindows(true);
		bar.init();

	}

	@Override
	public void setListeners(View root) {
		ivSetting.setOnClickListener(v -> {
			BaseMvpActivity activity = (BaseMvpActivity) getActivity();
			if (activity != null) {
				activity.startFragment(this, SettingsPageFragment.newInstance(true));
				Analytics.trackEvent("settingIconClick");
			}
		});
		circleBtn.setOnClickListener(v -> oneKeySpeed());

		home_btn_container1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A scan more than 20 minutes old opens the antivirus page; a recent one, say 5
				// minutes ago, opens the finished page with the "antivirus" type instead of
				// scanning again.
				if (isScanExpired()) {
					final BaseMvpActivity activity = (BaseMvpActivity) getActivity();
					if (activity != null) {
						AntivirusFragment newInstance = AntivirusFragment.newInstance("HomePageBtn");
						activity.startFragment(WifiHomeFragment2.this, newInstance);
					}
				} else {
					final BaseMvpActivity activity = (BaseMvpActivity) getActivity();
					if (activity != null) {
						FinishCleanFragment2 fragment = FinishCleanFragment2.newInstance("", "antivirus", true, "HomePageBtn");
						activity.startFragment(WifiHomeFragment2.this, fragment);
					}
				}
			}
		});
		home_btn_container2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final BaseMvpActivity activity = (BaseMvpActivity) getActivity();
				if (activity != null) {
					NetSpeedTestFragment newInstance = NetSpeedTestFragment.newInstance("HomePageBtn");
					activity.startFragment(WifiHomeFragment2.this, newInstance);
				}
			}
		});
		home_btn_container3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final BaseMvpActivity activity = (BaseMvpActivity) getActivity();
				if (activity != null) {
					ArpCheckFragment newInstance = ArpCheckFragment.newInstance("HomePageBtn");
					activity.startFragment(WifiHomeFragment2.this, newInstance);
				}
			}
		});
	}

	/**
	 * Only the first and third buttons are restyled: the first switches text, color and background
	 * on isScanExpired, and the third is always reset to its fixed text and the normal background.
	 * The second button is left as the layout defines it.
	 */
	public final void updateHomeButtons() {
		boolean expired = isScanExpired();
		if (expired) {
			tvBtnTips1.setText("存在隐私风险");
			tvBtnTips1.setTextColor(Color.parseColor("#FE9F48"));
			home_btn_container1.setBackgroundResource(R.drawable.id);
		} else {
			tvBtnTips1.setText("查杀手机病毒");
			tvBtnTips1.setTextColor(Color.parseColor("#8E8E8E"));
			home_btn_container1.setBackgroundResource(R.drawable.ic);
		}
		tvBtnTips3.setText("检查踢网风险");
		tvBtnTips3.setTextColor(Color.parseColor("#8E8E8E"));
		home_btn_container3.setBackgroundResource(R.drawable.ic);
	}

	/**
	 * With no network a toast asks the user to connect. With WiFi the page gets the last
	 * connectedWifi; with mobile data it gets the mobile variant. If connected by some other type,
	 * nothing happens.
	 */
	public void oneKeySpeed() {
		if (NetworkUtils.isConnected(getContext())) {
			final BaseMvpActivity activity = (BaseMvpActivity) getActivity();
			if (WifiSupportManager.isWifiConnected(getContext())) {
				activity.startFragment(this, NetAccelerateFragment.newInstanceWithWifi(connectedWifi));
			} else if (NetworkUtils.isMobileConnected(getContext())) {
				activity.startFragment(this, NetAccelerateFragment.newMobileInstance());
			}
		} else {
			ToastUtil.showToast(AppContextHolder.getContext(), "请打开移动网络，连接WiFi");
		}
	}

	@Override
	public int getTabId() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public int getTabIndex() {
		return this.headerCount;
	}

	public void setHeaderCount(int headerCount) {
		this.headerCount = headerCount;
	}

	/**
	 * Results are dropped while wifiEnabled is false, which is set only by the WiFi state
	 * broadcast. The adapter receives the selected network first, then the list.
	 */
	@Override
	public void onWifiListLoaded(List<WifiBean> list) {
		if (wifiEnabled) {
			Logger.debug(TAG, list == null ? "wifi列表为空" : "wifi size: " + list.size() + " " + list.toString());
			// A null or empty result keeps the last non-empty list, so a failed scan does not
			// blank the screen.
			if (null != list && list.size() != 0) {
				this.wifiList.clear();
				this.wifiList.addAll(list);
			}
			wifiAdapter.setSelectedWifi(connectedWifi);
			wifiAdapter.setWifiList(wifiList);
			if (wifiConnected) {
				if (!TextUtils.isEmpty(connectedSsid) && wifiList.size() != 0) {
					// Removes the entry whose name equals the connected SSID, since that network
					// is shown in the header; the loop breaks right after the removal so iteration
					// never continues over the modified list.
					for (WifiBean wifiInfoEntity : wifiList) {
						if (TextUtils.equals(connectedSsid, wifiInfoEntity.getWifiName())) {
							wifiList.remove(wifiInfoEntity);
							break;
						}
					}
				}
				// Both labels are checked for null because this can run when the views are not
				// bound.
				if (tvStatus != null && tvWifiName != null) {
					tvStatus.setText("已连接WiFi");
					tvWifiName.setText(connectedWifi.getWifiName());
					tvWifiName.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Logger.debug(TAG, "setUserVisibleHint: " + isVisibleToUser);
		// Before initView finishes, visibility changes are ignored; hiding then stops polling and
		// showing restarts it and restyles the buttons.
		if (!viewReady) {
			return;
		}
		if (!isVisibleToUser) {
			if (disposable != null) {
				disposable.dispose();
			}
		} else {
			startPolling();
		}
		if (isVisibleToUser) {
			updateHomeButtons();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(TAG, "onResume()");
		// Restarting here is harmless if a timer already runs, because startPolling checks the
		// existing subscription.
		startPolling();
	}


	@Override
	public void onPause() {
		super.onPause();
		Logger.debug(TAG, "onPause()");
		// Pausing stops the timer; onResume or a visible hint starts a new one.
		if (disposable != null) {
			disposable.dispose();
		}
	}

	//开始轮训wifi列表数据，每15秒一次
	public final void startPolling() {
		if (disposable == null || disposable.isDisposed()) {
			// Emits 0, 1, 2 and so on, the first at once and then every 15 seconds, so 40 seconds
			// of visibility gives loads at 0, 15 and 30 s. observeOn moves each load request onto
			// the io scheduler, off the main thread.
			disposable = Observable.interval(
					0L,
					15L,
					TimeUnit.SECONDS)
					.observeOn(io.reactivex.schedulers.Schedulers.io())
					.doOnNext((Consumer<Long>) aLong -> {
						//轮询
						if (presenter != null) {
							presenter.loadWifiList(false);
						}
					})
					.subscribe();
		}
	}

	@Override
	public void onDestroyView() {
		// Disposes the timer and releases the receiver and network callback that initView
		// registered, before the base class tears the view down.
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
		getActivity().unregisterReceiver(wifiReceiver); //销毁广播
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			connectivityManager.unregisterNetworkCallback(networkCallback);
		}
		super.onDestroyView();
		if (wifiAdapter != null) {
			wifiAdapter.startScanning();
		}
	}

	/**
	 * Reads the current connection and copies it into connectedWifi. If there is no connection
	 * info, it returns and leaves connectedWifi and connectedSsid as they were.
	 */
	public final void refreshWifiInfo() {
		wifiInfo = WifiSupportManager.getConnectionInfo(getActivity()); //获取当前wifi信息
		if (wifiInfo == null) {
			return;
		}
		// The platform reports SSIDs in quotes, so "\"Home\"" becomes Home here, and that is the
		// form compared with list entries.
		connectedSsid = wifiInfo.getSSID().replace("\"", "");
		WifiConfiguration configuration = null;
		if (wifiInfo != null) {
			List<WifiConfiguration> configurations = WifiSupportManager.getConfiguredNetworks(getActivity());
			for (WifiConfiguration config : configurations) {
				// The saved configuration must match both the raw quoted SSID and the network id;
				// capabilities are copied only when one matches, otherwise the previous value
				// stays.
				if (TextUtils.equals(config.SSID, wifiInfo.getSSID()) && config.networkId == wifiInfo.getNetworkId()) {
					configuration = config;
					break;
				}
			}
		}
		if (connectedWifi == null) {
			connectedWifi = new WifiBean();
		}
		connectedWifi.setWifiName(connectedSsid);
		connectedWifi.setLevelValue(wifiInfo.getRssi());
		connectedWifi.setLinkSpeed(WifiSupportManager.getLinkSpeed(wifiInfo));
		// The connection reports the IP as an int; intToIp turns it into text.
		connectedWifi.setIdAddress(WifiSupportManager.intToIp(wifiInfo.getIpAddress()));
		connectedWifi.setState("已连接");
		if (configuration != null) {
			connectedWifi.setCapabilities(WifiSupportManager.getCapabilities(configuration));
		}
	}


	/**
	 * Runs on the main thread and only redraws the existing list without loading a new one.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshHomeEvent(RefreshHomeEvent event) {
		if (wifiAdapter != null) {
			wifiAdapter.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHandleWifiExceptionEvent(ScanStateEvent event) {
		// State 0 offers the permission dialog, 1 sends the user to location settings, and -1 or
		// any other value is ignored.
		switch (event.getState()) {
			case -1:
				break;
			case 0:
				showPermissionDialog();
				break;
			case 1:
				// Request code 101 is handled in onActivityResult when the user returns from
				// settings.
				startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 101);
				showToast("请开启定位服务，获取附近WiFi信息");
				break;
		}
	}

	// 距上次扫描是否已超过20分钟
	public final boolean isScanExpired() {
		long value = AppStateStore.getAntivirusTime();
		long now = System.currentTimeMillis();
		return (now - value) >= 20 * 60 * 1000;
	}

	@Override
	public void onFirstVisible() {
		// Loads only when both WiFi and location are on.
		if (WifiSupportManager.isWifiEnabled(getActivity()) && WifiSupportManager.isLocationEnabled(getActivity())) {
			presenter.loadWifiList(false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On return from location settings the adapter's view type is refreshed. The permission
		// dialog follows unless the app is on the preferred channel and this is no longer the
		// first launch.
		if (requestCode == 101) {
			if (wifiAdapter != null) {
				wifiAdapter.refreshViewType();
			}
			if (!MyApplication.isPreferredChannel() || firstLaunch) {
				showPermissionDialog();
				firstLaunch = false;
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		String typePermission = "false";
		// Only grantResults[0], the first permission requested, is checked. A grant starts
		// polling, reads the current connection and refreshes the adapter.
		if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// 用户授权了定位权限，开始执行扫描Wifi操作
			startPolling();
			refreshWifiInfo();
			if (wifiAdapter != null) {
				wifiAdapter.refreshViewType();
			}
			typePermission = "true";
		}
		if (requestCode == 100) {
			// The stored flag defaults to true and is cleared after the first result, so analytics
			// records "firstin" once and "UnFirstin" afterwards; the same pattern is used for
			// locationPermissionShow.
			boolean locationPermissionResult = SharedPrefs.getGlobalPreferences().getBoolean("locationPermissionResult", true);
			if (locationPermissionResult) {
				SharedPrefs.getGlobalPreferences().putBoolean("locationPermissionResult", false);
			}
			String identifier = locationPermissionResult ? "firstin" : "UnFirstin";
			Analytics.track("locationPermissionResult", new String[]{"success", typePermission, "ifFirst", identifier});
			if (wifiAdapter != null) {
				wifiAdapter.refreshViewType();
			}
			PermissionPageManager.isPermissionPermanentlyDenied(permissions, getActivity());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFirstFunBackEvent(FirstFunBackEvent event) {
		// The check runs 800 ms later on the UI thread. Without an ad, it may offer the permission
		// dialog under the same channel and first-launch rule as onActivityResult; with an ad, it
		// only sets networkAvailable.
		ThreadPool.runUITask(new Runnable() {
			@Override
			public void run() {
				if (!event.isHasAd()) {
					if (!MyApplication.isPreferredChannel() || firstLaunch) {
						showPermissionDialog();
						firstLaunch = false;
					}
				} else {
					networkAvailable = true;
				}
			}
		}, 800L);
	}

	public final void showPermissionDialog() {
		// The dialog appears only when coarse location still needs requesting; choosing the
		// positive button leads to requestLocationPermission, and the negative button does
		// nothing.
		if (PermissionPageManager.shouldRequestPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
			PermissionDescFragment.showDialog(getActivity()).setListener(new PermissionDescFragment.OnDescActionListener() {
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

	// 申请定位权限，若本地记录不允许再申请则跳转设置页
	public final void requestLocationPermission() {
		Logger.debug("requestPermission", "----1");
		// Both stored flags default to true; if either has been set to false, the user is sent to
		// app settings instead of being asked. The request uses code 100, which
		// onRequestPermissionsResult matches.
		if (SharedPrefs.getGlobalPreferences().getBoolean(Manifest.permission.ACCESS_COARSE_LOCATION, true)
				&& SharedPrefs.getGlobalPreferences().getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, true)) {
			Logger.debug("requestPermission", "----3");
			List<String> permissions = new ArrayList<>();
			permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
			requestPermissions(permissions.toArray(new String[0]), 100);
			boolean locationPermissionFirstAsk = SharedPrefs.getGlobalPreferences().getBoolean("locationPermissionShow", true);
			if (locationPermissionFirstAsk) {
				SharedPrefs.getGlobalPreferences().putBoolean("locationPermissionShow", false);
			}
			String identifier = locationPermissionFirstAsk ? "firstin" : "UnFirstin";
			Analytics.track("locationPermissionShow", new String[]{"ifFirst", identifier});
			return;
		}
		//跳转到设置页
		openAppSettings(getActivity());
		Toast.makeText(getActivity(), "请开启定位权限", Toast.LENGTH_SHORT).show();
		Logger.debug("requestPermission", "----2");
	}

	public final void openAppSettings(Context context) {
		Intent intent = new Intent();
		// The new-task flag lets the intent start from any context passed in.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int sdkVersion = Build.VERSION.SDK_INT;
		// From SDK 9 on, this opens the app-details settings page for this package; the other
		// branch addresses the settings component directly with the package name as an extra.
		if (sdkVersion >= 9) {
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", AppContextHolder.getPackageName(), null));
		} else if (sdkVersion <= 8) {
			intent.setAction("android.intent.action.VIEW");
			intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			intent.putExtra("com.android.settings.ApplicationPkgName", AppContextHolder.getPackageName());
		}
		startActivity(intent);
	}

	//监听wifi状态的广播接收器
	public class WifiBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Logger.debug("WifiBroadcastReceiver", "onReceive+" + action);
			switch (action) {
				case WifiManager.WIFI_STATE_CHANGED_ACTION: //wifi打开与关闭的广播
					// A missing extra defaults to 0, which the platform defines as
					// WIFI_STATE_DISABLING.
					int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
					switch (wifiState) {
						case WifiManager.WIFI_STATE_DISABLING:
							Logger.debug(TAG, "正在关闭");
							wifiAdapter.refreshViewType();
							break;
						case WifiManager.WIFI_STATE_ENABLING:
							Logger.debug(TAG, "正在打开");
							break;
						case WifiManager.WIFI_STATE_ENABLED:
							Logger.debug(TAG, "已经打开");
							// Setting wifiEnabled here lets onWifiListLoaded accept results; this
							// broadcast is sticky, so registering in initView delivers the current
							// state at once.
							wifiEnabled = true;
							presenter.loadWifiList(false);
							wifiAdapter.refreshViewType();
							break;
						case WifiManager.WIFI_STATE_DISABLED:
							Logger.debug(TAG, "已经关闭");
							wifiEnabled = false;
							break;
						case WifiManager.WIFI_STATE_UNKNOWN:
							Logger.debug(TAG, "未知状态");
							break;
					}
					break;
				case WifiManager.NETWORK_STATE_CHANGED_ACTION: //网络状态改变，链接和断开都会接受到广播
					// Every network-state broadcast asks for a reload with false; the disconnected
					// and connected branches then ask again with true.
					presenter.loadWifiList(false);
					NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
					Log.d(TAG, "--NetworkInfo--" + networkInfo.toString());
					if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
						Logger.error(TAG, "wifi没连接上");
						wifiConnected = false;
						presenter.loadWifiList(true);
						// connectedSsid is cleared on disconnect and while connecting, so onWifiListLoaded
						// removes no entry from the list until a connection is confirmed.
						connectedSsid = ""; //只有断开才置空，连接时非空
					} else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
						Logger.error(TAG, "wifi连接上了");
						wifiConnected = true;
						presenter.loadWifiList(true);
						// refreshWifiInfo runs before the labels are set so the header shows the
						// new network's name.
						refreshWifiInfo(); //获取连接的wifi信息
						if (tvStatus != null && tvWifiName != null) {
							tvStatus.setText("已连接WiFi");
							tvWifiName.setText(connectedWifi.getWifiName());
							tvWifiName.setVisibility(View.VISIBLE);
						}
					} else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
						Logger.error(TAG, "wifi正在连接");
						wifiConnected = false;
						connectedSsid = "";
						if (tvStatus != null && tvWifiName != null) {
							tvStatus.setText("WiFi正在连接");
							tvWifiName.setVisibility(View.GONE);
						}
					}
					break;
				case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
					break;
				case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
					intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
					break;
				case WifiManager.RSSI_CHANGED_ACTION:
					//wifi信号强度变化
					break;
				case ConnectivityManager.CONNECTIVITY_ACTION: //网络连接状态变化，包括wifi和移动网络
					// Uses the currently active network, so it handles mobile data as well as
					// WiFi. When there is no connected network, the header shows the no-network
					// text and hides the WiFi name.
					NetworkInfo networkInfo2 = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
					if (networkInfo2 != null && networkInfo2.isConnected()) {
						if (networkInfo2.getType() == ConnectivityManager.TYPE_WIFI) {
							Logger.error(TAG, "当前WiFi连接可用 ");
							wifiConnected = true;
							refreshWifiInfo();
							if (tvStatus != null && tvWifiName != null) {
								tvStatus.setText("已连接WiFi");
								tvWifiName.setText(connectedWifi.getWifiName());
								tvWifiName.setVisibility(View.VISIBLE);
							}
						} else if (networkInfo2.getType() == ConnectivityManager.TYPE_MOBILE) {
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
					break;
			}
		}
	}
}
