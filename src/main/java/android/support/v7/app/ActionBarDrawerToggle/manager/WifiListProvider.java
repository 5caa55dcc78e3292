/*
 * Scans for nearby Wi-Fi networks and turns the results into a list of WifiBean entries sorted by
 * signal strength, which the instance caches. Each call starts a scan and reads the latest
 * results. The list is rebuilt when the scan start succeeds, when no list is cached or the cached
 * one is empty, or when forceRefresh is set; otherwise the cached list is returned. The singleton
 * keeps the context passed when it was first created.
 */
package android.support.v7.app.ActionBarDrawerToggle.manager;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.app.ActionBarDrawerToggle.listener.ScanMarker;

import com.norletia.partner.wifi.WifiBean;
import com.norletia.partner.wifi.WifiSupportManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Wi-Fi数据提供类
 * 负责扫描和提供Wi-Fi列表数据
 */
public class WifiListProvider implements ScanMarker {
    
    public static WifiListProvider instance;
    public final Context context;
    public List<WifiBean> wifiList;
    
    public WifiListProvider(Context context) {
        this.context = context;
    }
    
    /**
     * 获取单例实例
     * @param context 上下文
     * @return WifiListProvider实例
     */
    public static WifiListProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiListProvider.class) {
                if (instance == null) {
                    instance = new WifiListProvider(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 扫描Wi-Fi列表
     * @param forceRefresh 是否强制重新生成列表
     * @return WifiBean列表
     */
    public List<WifiBean> scanWifiList(boolean forceRefresh) {
        boolean success = WifiSupportManager.getWifiManager(context).startScan();
        List<ScanResult> mainResults = WifiSupportManager.getScanResults(context);
        List<WifiBean> currentList = new ArrayList<>();

        // A rebuild with null or empty results replaces the cache with an empty list rather than
        // keeping the old one.
        if (success || wifiList == null || wifiList.size() == 0 || forceRefresh) {
            if (mainResults != null && mainResults.size() != 0) {
                final List<ScanResult> filteredResults = WifiSupportManager.filterScanResults(mainResults);
                // 转换ScanResult到WifiBean
                for (int i = 0; i < filteredResults.size(); i++) {
                    WifiBean wifiBean = new WifiBean();
                    wifiBean.setWifiName(filteredResults.get(i).SSID);
                    // Every entry starts as not connected, and connection state is not looked up
                    // here.
                    wifiBean.setState("未连接");
                    wifiBean.setCapabilities(filteredResults.get(i).capabilities);
                    // 计算信号强度等级
                    int level = WifiManager.calculateSignalLevel(
                        filteredResults.get(i).level, 4);
                    // calculateSignalLevel with 4 levels returns 0 to 3, so the stored level runs
                    // from 1 to 4. For example, a result mapped to level 2 is stored as 3. The raw
                    // level is kept separately for sorting.
                    wifiBean.setLevel(level + 1); // 将范围从0-3转换为1-4
                    wifiBean.setLevelValue(filteredResults.get(i).level);
                    currentList.add(wifiBean);
                }
                // 按信号强度排序
                Collections.sort(currentList, new Comparator<WifiBean>() {
                    @Override
                    public int compare(WifiBean lhs, WifiBean rhs) {
                        // Raw levels are negative dBm, so rhs minus lhs puts the stronger signal
                        // first. For lhs -40 and rhs -70 the result is -30, which places lhs
                        // ahead. Ties fall back to SSID order.
                        int comparison = rhs.getLevelValue() - lhs.getLevelValue();
                        if (comparison != 0) {
                            return comparison;
                        } else {
                            // 如果信号强度相同，按名称排序
                            return lhs.getWifiName().compareTo(rhs.getWifiName());
                        }
                    }
                });
            }
            wifiList = currentList;
        }

        return wifiList;
    }
}
