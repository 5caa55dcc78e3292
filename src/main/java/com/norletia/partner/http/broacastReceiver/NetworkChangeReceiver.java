/*
 * On each broadcast it receives, asks ConnectivityManager for the active network and shows a toast
 * saying there is no network connection when none is active or the active one is not available.
 * Nothing is shown when a network is available.
 */
package com.norletia.partner.http.broacastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.toast.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * <pre>
 *     desc   : 监听网络改变广播
 * </pre>
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isAvailable. The toast uses the context held by AppContextHolder, not the
        // receiver's context.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            ToastUtil.showToast(AppContextHolder.getContext(), "当前无网络连接，请检查网络设置");
        }
    }
}
