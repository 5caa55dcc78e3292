/*
 * Runs a local-network host scan, lists devices as they are found, then hands off to a
 * FinishCleanFragment2 result page. initViews takes one of three paths. If a scan finished under
 * 20 minutes ago, it reuses the stored count. If Wi-Fi is not connected, it shows the Wi-Fi-off
 * panel. Otherwise it builds the list, starts a LanScanTask on the serial executor and plays a
 * looping Lottie animation. As the task's ScanListener, onHostFound counts and appends each
 * device. onProgress, on reaching total, saves time, count and list to AppStateStore before
 * switching pages. onDestroyView cancels a task still pending or running.
 */
package com.norletia.partner.mvp.view.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.lanscan.LanScanTask;
import android.support.v7.app.ActionBarDrawerToggle.lanscan.ScanListener;
import android.support.v7.app.ActionBarDrawerToggle.db.MacVendorLookup;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.wifi.WifiDeviceInfo;
import com.norletia.partner.wifi.WifiSupportManager;

import java.util.ArrayList;
import java.util.List;

public class ArpCheckFragment extends BaseMvpFragment implements ScanListener {

    public TextView tvDevNumber;

    public RecyclerView rvDev;
    public LottieAnimationView mLottie;
    public List<WifiDeviceInfo> deviceList;
    public android.support.v7.app.ActionBarDrawerToggle.adapter.WifiDeviceAdapter deviceAdapter;
    /**
     * Colour for the count in tvDevNumber. It is set only on the path that starts a scan.
     */
    public int highlightColor;
    /**
     * Raised once per onHostFound, or loaded from AppStateStore on the cached path. Either value
     * is passed to the result page.
     */
    public int foundCount;
    public LinearLayoutManager layoutManager;
    public LanScanTask scanTask;
    /**
     * Read in initViews and set to "unknown" when the key is absent. It stays null if the fragment
     * has no arguments at all.
     */
    public String functionEntrance;
    public TextView mTvTitle;
    public View mIncludeWifiCloseView;

    /**
     * initViews reads this key back, then sends the value to analytics and on to the result page.
     */
    public static ArpCheckFragment newInstance(String functionEntrance) {
        ArpCheckFragment fragment = new ArpCheckFragment();
        Bundle args = new Bundle();
        args.putString("functionEntrance", functionEntrance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupListeners(View rootView) {
        View ivBack = rootView.findViewById(R.id.il);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closePage();
            }
        });
        View tv_open_wifi = rootView.findViewById(R.id.xe);
        tv_open_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                WifiSupportManager.openWifiSettings(getActivity());
                closePage();
            }
        });
    }

    @Override
    public void initViews(View rootView) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            functionEntrance = arguments.getString("functionEntrance", "unknown");
        }

        mTvTitle.setText("防蹭网");
        mIncludeWifiCloseView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mIncludeWifiCloseView, View.GONE);

        //停留时间20分钟之内，不再进行扫描
        if ((System.currentTimeMillis() - AppStateStore.getArpScanTime()) < 20 * 60 * 1000) {
            // Example: a scan saved 5 minutes ago gives 300000 ms, below 1200000. The stored count
            // is shown with isClean true, and no scan or animation starts.
            foundCount = AppStateStore.getArpDeviceCount();
            openResultPage(true);
            return;
        }

        boolean wifiConnected = WifiSupportManager.isWifiConnected(AppContextHolder.getContext());
        // Returns before deviceList, deviceAdapter, layoutManager and scanTask are created, so
        // they stay null on this path.
        if (!wifiConnected) {
            showToast("请打开wifi,并连接后重试");
            mIncludeWifiCloseView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mIncludeWifiCloseView, View.VISIBLE);
            return;
        }

        highlightColor = Color.parseColor("#F99A10");

        deviceList = new ArrayList<>();
        deviceAdapter = new android.support.v7.app.ActionBarDrawerToggle.adapter.WifiDeviceAdapter(R.layout.d4, deviceList);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvDev.setLayoutManager(layoutManager);
        deviceAdapter.bindToRecyclerView(rvDev);


        //开始扫描
        scanTask = new LanScanTask(getContext(), this);
        // SERIAL_EXECUTOR runs this task after any AsyncTask already queued on that executor.
        scanTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        mLottie.setImageAssetsFolder("dunpai/images");
        mLottie.setAnimation("dunpai/data.json");
        mLottie.enableMergePathsForKitKatAndAbove(true);
        mLottie.loop(true);
        mLottie.useHardwareAcceleration(true);
        mLottie.playAnimation();

        Analytics.track("wifiSafePageShow",
                new String[]{"ifFirst", isFirstIn() ? "firstin" : "UnFirstin", "functionEntrance", functionEntrance}
        );

    }

    @Override
    public int getLayoutId() {
        return R.layout.c0;
    }

    @Override
    public void collectPresenters(List<BasePresenter> presenters) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        // Only a PENDING or RUNNING task is cancelled, with interruption allowed. A FINISHED task
        // is left untouched.
        if (scanTask != null) {
            if (scanTask.getStatus() == AsyncTask.Status.RUNNING
                    || scanTask.getStatus() == AsyncTask.Status.PENDING) {
                scanTask.cancel(true);
                scanTask = null;
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onProgress(int progress, int total) {
        // 进度达到总数时表示扫描结束
        if (progress >= total) {

            //存入扫描发现设备的数量
            AppStateStore.saveArpScanTime();
            // Saves the foundCount reached when the final progress callback arrives, together with
            // the time that the 20-minute check in initViews reads.
            AppStateStore.setArpDeviceCount(foundCount);

            // Manufacturers are assigned to the adapter's data. deviceList is then stored for
            // ConnectedDeviceFragment, which reads it back with AppStateStore.getArpDevices().
            List<WifiDeviceInfo> items = deviceAdapter.getData();

            MacVendorLookup deviceProcessor = new MacVendorLookup(getContext());
            deviceProcessor.assignManufacturers(items);

            //存入已扫描到的所有设备
            AppStateStore.setArpDevices(deviceList);

            //跳转到扫描结果的页面
            openResultPage(false);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Errors are only logged. The page stays on the scan and does not open the result page
        // from here.
        Logger.error("test", "===> error code: " + code + ", msg: " + message);
    }

    @Override
    public void onHostFound(WifiDeviceInfo device) {
        // Skips callbacks that arrive after the fragment has lost its context, since getString
        // below needs one.
        if (isDetached() || getContext() == null) {
            return;
        }
        Logger.error("test", "===> find WifiDeviceInfo: " + device.toString());

        foundCount++;

        String countText = getString(R.string.b9, foundCount);
        SpannableString spannable = new SpannableString(countText);

        String hl = String.valueOf(foundCount);
        // Example: if "3" first appears at index 5 of the formatted text, nextIdx is 5 + 1 + 1 =
        // 7. The span then covers indices 5 and 6.
        int idx = countText.indexOf(hl);
        int nextIdx = idx + hl.length() + 1;
        spannable.setSpan(new ForegroundColorSpan(highlightColor),
                idx, nextIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDevNumber.setText(spannable);

        deviceAdapter.addData(device);

        // Posted so the scroll runs after the RecyclerView has taken in the new item. The null
        // check covers the view being unbound before the post runs.
        rvDev.post(() -> {
            if (rvDev == null) {
                return;
            }
            int last = deviceAdapter.getItemCount() - 1;
            rvDev.smoothScrollToPosition(last);
        });

    }

    /**
     * isClean is true on the cached path from initViews and false after a finished scan. Nothing
     * happens unless the host is a BaseMvpActivity.
     */
    public final void openResultPage(boolean isClean) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            BaseMvpFragment fragment = FinishCleanFragment2.newInstance("防蹭网", "type_net_safe", functionEntrance, isClean, foundCount);
            ((BaseMvpActivity) activity).switchFragment(this,fragment);
        }
    }
}
