/*
 * Hands a loaded list of WifiBean entries to the listener in one call, with no separate per-item
 * or error callback.
 */
package android.support.v7.app.ActionBarDrawerToggle.listener;

import android.support.v7.app.ActionBarDrawerToggle.base.BaseListener;

import com.norletia.partner.wifi.WifiBean;

import java.util.List;

public interface WifiListCallback extends BaseListener {

  void onWifiListLoaded(List<WifiBean> data);
}
