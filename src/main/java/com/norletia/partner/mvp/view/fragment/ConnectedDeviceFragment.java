/*
 * Lists the devices stored after a network scan. initViews refills devices, builds the title and
 * sets a ConnectedDeviceAdapter. The bound back view and the system back key both pop this page.
 */
package com.norletia.partner.mvp.view.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.mvp.view.adapter.ConnectedDeviceAdapter;
import com.norletia.partner.wifi.WifiDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the device list from AppStateStore.getArpDevices(), with its count in the title.
 */
public class ConnectedDeviceFragment extends BaseMvpFragment {
    public List<WifiDeviceInfo> devices;
    public TextView mTvTitle;
    public RecyclerView mRvDevice;

    public static ConnectedDeviceFragment newInstance(Bundle args) {

        return new ConnectedDeviceFragment();
    }

    public ConnectedDeviceFragment() {
        // Created here so devices is never null. initViews clears and refills it on each call.
        devices = new ArrayList<>();
    }

    public void OnClick(View v) {
        int id = v.getId();
        if (id == R.id.il) {
            popBack();
        }
    }

    @Override
    public void setupListeners(View rootView) {

    }

    @Override
    public void initViews(View rootView) {
        mRvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        devices.clear();
        List<WifiDeviceInfo> wifiDeviceInfos = AppStateStore.getArpDevices();
        // A null stored list leaves devices empty, and the title then shows a count of 0.
        if (wifiDeviceInfos != null) {
            devices.addAll(wifiDeviceInfos);
        }
        // %d takes the list size. For example, 4 devices gives a title ending in "(4)".
        mTvTitle.setText(String.format("连接的设备(%d)", devices.size()));
        ConnectedDeviceAdapter connectedDeviceAdapter = new ConnectedDeviceAdapter(devices);
        mRvDevice.setAdapter(connectedDeviceAdapter);

    }

    @Override
    public boolean onBackPressed() {
        popBack();
        // Returning true marks the back press as handled after popping the page.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c2;
    }

    @Override
    public void collectPresenters(List<BasePresenter> presenters) {

    }

    @Override
    public void initData() {

    }
}
