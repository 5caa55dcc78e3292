/*
 * Shows the details of one Wi-Fi network passed in as a serialized bean and lets the user connect
 * to it or forget it. refreshDetailView rebuilds the info rows from a working copy of that bean
 * and sets the action button and connectState from the bean's state. onClick then joins the
 * network directly, through a saved configuration, or through a password dialog and connectWifi,
 * or else sends the user to the system Wi-Fi settings. A receiver registered in initViews and
 * removed in onDestroyView watches network and supplicant events, updates the bean and cancels the
 * 15-second timeout that connectWifi starts. The connecting flag lets whichever of the receiver
 * and the timer acts first reset the button.
 */
package com.norletia.partner.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.toast.ToastUtil;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import com.gyf.barlibrary.ImmersionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.wifi.WifiBean;
import com.norletia.partner.wifi.WifiSupportManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WifiDetailFragment extends BaseMvpFragment {

    public LinearLayout mLlContainer;
    public TextView mTvButton;
    public RelativeLayout mRlTitleTop;
    public View mStatusBarView;
    public TextView mTvTitle;

    /**
     * Working copy of the network on screen; it is built from the argument bean on the first
     * refreshDetailView, then changed by the receiver and onActivityResult before each redraw.
     */
    public WifiBean wifiBean;
    //连接的状态。1未连接 2已连接
    public int connectState;
    /**
     * Registered in initViews and unregistered in onDestroyView, so those two calls must stay
     * paired.
     */
    public WifiBroadcastReceiver wifiReceiver;

    /**
     * Kept so showConnectDialog can tell whether a dialog is already visible.
     */
    public WifiConnectDialog connectDialog;
    //是否正在连接
    public boolean connecting;
    //wifi连接后的超时计时，15s后停止loading等待
    public Disposable timeoutDisposable;

    @Override
    public void onViewReady(View contentView) {

    }

    @Override
    public void initViews(View rootView) {
        mTvTitle.setText("网络详情");
        //初始注册
        wifiReceiver = new WifiBroadcastReceiver();
        // Listens for both network-state and supplicant-state changes; a receiver registered this
        // way gets onReceive on the main thread, which is why it can update views directly.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        getActivity().registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    public void initPresenter() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void onItemsLoaded(List<BasePresenter> infoLists) {

    }

    /**
     * Clears and rebuilds every row on each call, so it can run again after any state change
     * without duplicating rows.
     */
    @Override
    public void refreshDetailView() {
        mLlContainer.removeAllViews();
        // Copies the argument bean field by field into a new bean, so later setState and
        // setIdAddress calls change the copy and not the object read from the arguments; this
        // needs a non-null bean set through newInstance.
        if (wifiBean == null) {
            WifiBean originBean = getArgumentBean();
            wifiBean = new WifiBean();
            wifiBean.setWifiName(originBean.getWifiName());
            wifiBean.setLevel(originBean.getLevel());
            wifiBean.setLevelValue(originBean.getLevelValue());
            wifiBean.setState(originBean.getState());
            wifiBean.setCapabilities(originBean.getCapabilities());
            wifiBean.setLinkSpeed(originBean.getLinkSpeed());
            wifiBean.setIdAddress(originBean.getIdAddress());
        }
        addInfoRow("WiFi名称", wifiBean.getWifiName());
        // Adds 100 to the level value and appends a percent sign, e.g. a level value of -55 shows
        // as "45%".
        addInfoRow("信号强度", (wifiBean.getLevelValue() + 100) + "%");
        // Empty capabilities give an empty string, which addInfoRow skips, so no security row
        // appears.
        String capabilityStr = TextUtils.isEmpty(wifiBean.getCapabilities()) ? "" :
                WifiSupportManager.getSecurityName(wifiBean.getCapabilities());
        addInfoRow("加密方式", capabilityStr);
        String maxConnectSpeed = wifiBean.getLinkSpeed();
        addInfoRow("最大连接速度", maxConnectSpeed);
        String assignedIP = wifiBean.getIdAddress();
        addInfoRow("分配的IP地址", assignedIP);
        // Only the exact "未连接" state counts as disconnected; any other state, including "已连接",
        // selects the forget action with connectState 2.
        if (wifiBean.getState().equals("未连接")) {
            connectState = 1;
            mTvButton.setText("立即连接");
        } else {
            connectState = 2;
            mTvButton.setText("忘记WiFi");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 系统wifi返回
        if (requestCode == 100) {
            Logger.debug("wsLog", "系统wifi返回");
            WifiConfiguration wifiConfig = WifiSupportManager.getSavedConfiguration(getActivity(), wifiBean.getWifiName());
            // If no saved configuration remains for this SSID, the network is treated as
            // forgotten: its state is reset, speed and IP are cleared so their rows drop out, and
            // the redraw turns the button back to connect. If one remains, nothing changes.
            if (wifiConfig == null) {
                wifiBean.setState("未连接");
                wifiBean.setLinkSpeed("");
                wifiBean.setIdAddress("");
                refreshDetailView();
            }
        }
    }

    /**
     * Appends one title/value row to mLlContainer, inflating without attaching and then adding it
     * explicitly; a null or empty value produces no row.
     */
    public final void addInfoRow(String title, String value) {
        if (!TextUtils.isEmpty(value)) {
            View child = LayoutInflater.from(getContext()).inflate(R.layout.d6, mLlContainer, false);
            TextView tvTitle = child.findViewById(R.id.wx);
            TextView tvValue = child.findViewById(R.id.z5);
            tvTitle.setText(title);
            tvValue.setText(value);
            mLlContainer.addView(child);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cf;
    }

    /**
     * Reached through the debounced listeners set up in the view binding for the back view (il)
     * and the action button (vh).
     */
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.il:
                //打点
                Analytics.trackEvent("wifidetailBackClick");
                goBack();
                break;
            case R.id.vh:
                if (connectState == 1) {
                    //打点
                    Analytics.trackEvent("wifidetailConnClick");
                    // The cipher type picks the path: open networks go straight to connectWifi
                    // with an empty password, secured ones reuse a saved configuration if one
                    // exists and otherwise ask for a password.
                    WifiSupportManager.WifiCipherType connectCipherType = WifiSupportManager.getCipherType(wifiBean.getCapabilities());
                    if (connectCipherType == WifiSupportManager.WifiCipherType.WIFICIPHER_NOPASS) {
                        connectWifi(wifiBean.getWifiName(), "");
                    } else {
                        WifiConfiguration connectInfo = WifiSupportManager.getSavedConfiguration(getActivity(), wifiBean.getWifiName());
                        if (connectInfo != null) {
                            // Disables the current network first, so the device does not stay
                            // attached to it while joining the selected one; connectWifi does the
                            // same, so a dismissed password dialog leaves it as it was.
                            WifiInfo wifiInfo = WifiSupportManager.getConnectedWifiInfo(getActivity());
                            if (wifiInfo != null) {
                                WifiSupportManager.getWifiManager(getActivity()).disableNetwork(wifiInfo.getNetworkId());
                            }
                            // enableNetwork with true asks the system to prefer this saved
                            // network; this path leaves the button enabled and starts no timeout,
                            // so only a receiver event clears connecting.
                            WifiSupportManager.getWifiManager(getActivity()).enableNetwork(connectInfo.networkId, true);
                            mTvButton.setText("正在连接...");
                            connecting = true;
                        } else {
                            showConnectDialog();
                        }
                    }
                } else {
                    //打点
                    Analytics.trackEvent("wifidetailForgetClick");
                    // The user removes the network in the system settings screen; the result
                    // returns to onActivityResult under code 100.
                    startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 100);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a bean or while a dialog is showing, so repeated taps or password
     * failures do not stack dialogs; otherwise a new dialog is made whose confirm callback passes
     * the entered name and password to connectWifi.
     */
    public final void showConnectDialog() {
        if (wifiBean != null) {
            if (connectDialog == null || !connectDialog.isVisible()) {
                connectDialog = WifiConnectDialog.newInstance(wifiBean);
                connectDialog.setConfirmListener(new WifiConnectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String wifiName, String password) {
                        connectWifi(wifiName, password);
                    }
                });
                FragmentManager fragmentManager = getFragmentManager();
                String tag = WifiConnectDialog.class.getName();
                connectDialog.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(connectDialog, fragmentManager, tag);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void connectWifi(String name, String password) {
        // With Wi-Fi off the method only asks to turn it on and reports a failure; the user has to
        // tap connect again afterwards.
        if (WifiSupportManager.isWifiEnabled(getContext())) {
            WifiInfo wifiInfo = WifiSupportManager.getConnectedWifiInfo(getContext());
            if (wifiInfo != null) {
                WifiSupportManager.getWifiManager(getContext()).disableNetwork(wifiInfo.getNetworkId());
            }
            // The cipher type comes from the shown bean's capabilities, not from the name
            // argument, so name is expected to be that bean's network.
            WifiSupportManager.addNetwork(WifiSupportManager.createWifiConfig(name, password,
                    WifiSupportManager.getCipherType(wifiBean.getCapabilities())), getContext());
            // The button is disabled and connecting set before the timer starts, so a second tap
            // cannot start another attempt; the receiver or the timer re-enables it.
            mTvButton.setEnabled(false);
            mTvButton.setText("正在连接...");
            connecting = true;
            // Delivers on the main thread because it touches views, and acts only if connecting is
            // still true, so a success or password failure that already cleared the flag makes it
            // do nothing.
            timeoutDisposable = Observable.timer(15, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (connecting) {
                        mTvButton.setEnabled(true);
                        mTvButton.setText("立即连接");
                        ToastUtil.showToast(AppContextHolder.getContext(), "连接超时，请重试");
                        Analytics.track("wifiConnPopupConn", new String[] {"success", "false", "failReason", "连接超时，请重试"});
                        connecting = false;
                    }
                }
            });
        } else {
            ToastUtil.showToast(AppContextHolder.getContext(), "请先打开WiFi");
            WifiSupportManager.openWifi(getContext());
            Analytics.track("wifiConnPopupConn", new String[] {"success", "false", "failReason", "请先打开WiFi"});
        }
    }

    /**
     * Stores the bean under "key_bean", the key getArgumentBean reads.
     */
    public static WifiDetailFragment newInstance(WifiBean wifiBean) {
        WifiDetailFragment fragment = new WifiDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_bean", wifiBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                        Logger.debug("wsLog", "wifi没连上");
                    } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                        Logger.debug("wsLog", "连上了");
                        WifiInfo wifiInfo = WifiSupportManager.getConnectedWifiInfo(getContext());
                        WifiSupportManager.getConnectedWifiInfo(getContext());
                        // The system reports an ordinary SSID wrapped in double quotes, so they
                        // are stripped before comparing with the bean's name.
                        String connectedSSID = wifiInfo.getSSID().replace("\"", "");
                        if (!TextUtils.isEmpty(connectedSSID)) {
                            if (connectedSSID.equals(wifiBean.getWifiName())) {
                                // The toast and success event fire only on the move into the
                                // connected state, so repeated CONNECTED broadcasts for the same
                                // network stay silent.
                                if (!TextUtils.equals("已连接", wifiBean.getState())) {
                                    //首次时候才提示连接成功
                                    ToastUtil.showToast(AppContextHolder.getContext(), "连接成功");
                                    Analytics.track("wifiConnPopupConn", new String[] {"success", "true", "failReason", "连接成功"});
                                }
                                wifiBean.setState("已连接");
                                wifiBean.setIdAddress(WifiSupportManager.intToIp(wifiInfo.getIpAddress()));
                                wifiBean.setLinkSpeed(WifiSupportManager.getLinkSpeed(wifiInfo));
                                mTvButton.setEnabled(true);
                                // Success ends the attempt and disposes the timer so it cannot
                                // report a timeout later.
                                cancelConnectTimeout();
                                connecting = false;
                            } else {
                                // Being connected to another network marks this one disconnected;
                                // the redraw then shows the connect button.
                                wifiBean.setState("未连接");
                            }
                            refreshDetailView();
                        }
                    } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                        Logger.debug("wsLog", "正在连接");
                    }
                    break;
                case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                    // A missing error extra gives -1, which matches no error code, so ordinary
                    // supplicant changes are only logged.
                    int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                    Logger.debug("wsLog", "连接错误，错误码：" + error);
                    //密码错误，弹出重新输入密码界面，并且提示。
                    if (error == WifiManager.ERROR_AUTHENTICATING) {
                        Analytics.track("wifiConnPopupConn", new String[] {"success", "false", "failReason", "密码错误，请重试"});
                        // The failure event is tracked for any authentication error, but the
                        // button reset and the reopened password dialog happen only during an
                        // attempt started from this screen.
                        if (connecting) {
                            mTvButton.setEnabled(true);
                            mTvButton.setText("立即连接");
                            ToastUtil.showToast(AppContextHolder.getContext(), "密码错误，请重试");
                            showConnectDialog();
                            cancelConnectTimeout();
                            connecting = false;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Can be called repeatedly or before any timer exists; a null or already disposed handle is
     * skipped.
     */
    public final void cancelConnectTimeout() {
        if (timeoutDisposable != null) {
            if (!timeoutDisposable.isDisposed()) {
                timeoutDisposable.dispose();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initViews; the timer is cancelled so it cannot touch the
        // button after the views are gone.
        getActivity().unregisterReceiver(wifiReceiver);
        cancelConnectTimeout();
    }

    /**
     * Returns null when the fragment has no arguments.
     */
    public final WifiBean getArgumentBean() {
        WifiBean bean = null;
        Bundle argument = getArguments();
        if (argument != null) {
            bean = (WifiBean) argument.getSerializable("key_bean");
        }
        return bean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only connectState 1 reports "false", so the initial value 0 is tracked as connected.
        if (connectState == 1) {
            Analytics.track("wifidetailPage", new String[] {"connect", "false"});
        } else {
            Analytics.track("wifidetailPage", new String[] {"connect", "true"});
        }
    }
}
