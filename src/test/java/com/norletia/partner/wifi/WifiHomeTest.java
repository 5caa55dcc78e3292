/*
 * Drives the Wi-Fi home page of MainActivity under Robolectric. It covers how scan results become
 * the network list, the polling that refreshes it, and the connected-network status. It also
 * covers the tool buttons that open other screens, the status row shown when Wi-Fi, location or
 * the location permission blocks scanning, and paging away and back. host() sets up four scan
 * results with Wi-Fi, location and the permissions all on, and routes RxJava's computation
 * scheduler to one TestScheduler, so polling moves only when a test advances that clock. Tests
 * call open() after changing device state, read the adapter's list or bind single rows, and let
 * queued work run with settle().
 */
package com.norletia.partner.wifi;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle.adapter.WifiListAdapter;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.homecards.MvpViewHolder;
import android.support.v7.app.ActionBarDrawerToggle.manager.WifiListProvider;
import android.view.View;
import android.widget.TextView;

import com.norletia.partner.mvp.view.activity.MainActivity;
import com.norletia.partner.mvp.view.fragment.AntivirusFragment;
import com.norletia.partner.mvp.view.fragment.ArpCheckFragment;
import com.norletia.partner.mvp.view.fragment.FinishCleanFragment2;
import com.norletia.partner.mvp.view.fragment.NetAccelerateFragment;
import com.norletia.partner.mvp.view.fragment.NetSpeedTestFragment;
import com.norletia.partner.mvp.view.fragment.SettingsPageFragment;
import com.norletia.partner.mvp.view.fragment.WifiDetailFragment;
import com.norletia.partner.mvp.view.fragment.WifiHomeFragment2;
import com.wifi5G.companion.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiHomeTest {
    private Application app;
    private WifiManager wifi;
    /**
     * One clock for the whole test: the computation scheduler hands it out, so advancing it drives
     * the page's timed work.
     */
    private final TestScheduler clock = new TestScheduler();
    private MainActivity main;
    private WifiHomeFragment2 home;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        WifiListProvider.instance = null;
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // The presenters' background work runs at once, on the thread that starts it.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Location on and both location permissions granted: the conditions
        // blockedScansShowWhyAndLeadToTheFix turns off one at a time to change the status row.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Two results share the name Home, one has no name, and the nameless one is the strongest
        // at -40 dBm.
        scan(network("Home", "[WPA2-PSK-CCMP][ESS]", -45), network("Cafe", "[ESS]", -70),
                network("Home", "[WPA2-PSK-CCMP][ESS]", -80), network("", "[ESS]", -40));
        AppStateStore.setAgreement("Agree");
        AppStateStore.clearMainFirstLaunch();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    private static ScanResult network(String ssid, String capabilities, int rssi) {
        // The BSSID's last part comes from the signal level, so -45 dBm gives 00:11:22:33:44:15
        // and results with different levels get different BSSIDs.
        return ShadowScanResult.newInstance(ssid, "00:11:22:33:44:" + (60 + rssi), capabilities, rssi, 2412);
    }

    private void scan(ScanResult... results) {
        shadowOf(wifi).setScanResults(Arrays.asList(results));
    }

    /** Starts the app's main screen; Wi-Fi's state broadcast is sticky, as on a device. */
    private void open() throws InterruptedException {
        // Sent before the activity starts, so a receiver registered during setup gets the current
        // Wi-Fi state at once.
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, wifi.isWifiEnabled() ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        home = (WifiHomeFragment2) main.fragments.get(0);
    }

    /** Lets the main looper run what is due, with time for the page's delayed tasks. */
    private void settle() throws InterruptedException {
        // Five rounds of 10 ms real sleep and 300 ms of looper time: 1.5 s of app time in all.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private List<String> listed() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's backing list rather than its rows, so only network entries are
        // named.
        for (WifiBean bean : home.wifiAdapter.wifiList) names.add(bean.getWifiName());
        return names;
    }

    private MvpViewHolder row(int position) {
        WifiListAdapter adapter = home.wifiAdapter;
        // Asks the adapter for the row's view type first, so a status row and a network row each
        // get the holder that matches them.
        MvpViewHolder holder = adapter.createViewHolder(home.mRvWifi, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private Fragment top() {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private Class<?> opens(int id) throws InterruptedException {
        home.getView().findViewById(id).performClick();
        settle();
        Class<?> opened = top().getClass();
        // Popping the back stack returns to the home page, so the next click starts from there.
        main.getSupportFragmentManager().popBackStackImmediate();
        return opened;
    }

    @Test
    public void listsNearbyNetworksPollsAndOpensDetails() throws Exception {
        open();
        // Hidden networks are dropped, a name shows once, the strongest first.
        assertEquals(Arrays.asList("Home", "Cafe"), listed());
        // There is one row more than the two names; networks start at position 1, so row(2) below
        // is the second listed network.
        assertEquals(3, home.wifiAdapter.getItemCount());

        scan(network("Home", "[WPA2-PSK-CCMP][ESS]", -45), network("Office", "[WPA2-PSK-CCMP][ESS]", -60));
        // Advancing the shared clock by 15 s lets the poll run and read the new scan, so Cafe
        // drops out and Office appears.
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        settle();
        assertEquals(Arrays.asList("Home", "Office"), listed());

        MvpViewHolder office = row(2);
        assertEquals("Office", ((TextView) office.itemView.findViewById(R.id.x7)).getText().toString());
        // Clicking a network row opens that network's detail page over the home page.
        office.itemView.performClick();
        settle();
        assertTrue(top() instanceof WifiDetailFragment);
    }

    @Test
    public void settingsToolButtonsAndSpeedUpOpenTheirScreens() throws Exception {
        open();
        // With no virus scan recorded, the first tip reads 存在隐私风险.
        assertEquals("存在隐私风险", home.tvBtnTips1.getText().toString());
        assertEquals(SettingsPageFragment.class, opens(R.id.i9));
        assertEquals(AntivirusFragment.class, opens(R.id.h5));
        assertEquals(NetSpeedTestFragment.class, opens(R.id.h6));
        assertEquals(ArpCheckFragment.class, opens(R.id.h7));
        assertEquals(NetAccelerateFragment.class, opens(R.id.cq));

        // A virus scan within the last 20 minutes shows its result instead of scanning again.
        AppStateStore.setAntivirusTime(System.currentTimeMillis());
        // Called directly so the page re-reads the stored scan time before the button is clicked.
        home.updateHomeButtons();
        assertEquals("查杀手机病毒", home.tvBtnTips1.getText().toString());
        assertEquals(FinishCleanFragment2.class, opens(R.id.h5));
    }

    @Test
    public void connectedNetworkShowsInTheStatusAndLeavesTheList() throws Exception {
        open();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(wifi).setConnectionInfo(info);
        // A connected TYPE_WIFI state, with the connection info above naming Home.
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        settle();
        assertEquals("已连接WiFi", home.tvStatus.getText().toString());
        assertEquals("Home", home.tvWifiName.getText().toString());
        // The connected network leaves the list, so only Cafe remains of the two named networks.
        assertEquals(Arrays.asList("Cafe"), listed());
    }

    @Test
    public void blockedScansShowWhyAndLeadToTheFix() throws Exception {
        wifi.setWifiEnabled(false);
        open();
        // With Wi-Fi off, position 1 is the status row, and x5 on it shows why no networks are
        // listed.
        MvpViewHolder status = row(1);
        assertEquals("连接免费WiFi，请先打开WLAN", ((TextView) status.itemView.findViewById(R.id.x5)).getText().toString());
        status.itemView.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        wifi.setWifiEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        // No broadcast reports these changes, so refreshViewType makes the adapter re-check the
        // conditions before the row is rebuilt.
        home.wifiAdapter.refreshViewType();
        status = row(1);
        assertEquals("扫描免费WiFi，请先开启定位服务", ((TextView) status.itemView.findViewById(R.id.x5)).getText().toString());
        status.itemView.performClick();
        settle();
        // Location settings are started for a result, unlike the Wi-Fi settings above, which are
        // started plainly.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        home.wifiAdapter.refreshViewType();
        status = row(1);
        assertEquals("扫描免费WiFi，需授权位置权限", ((TextView) status.itemView.findViewById(R.id.x5)).getText().toString());
        status.itemView.performClick();
        settle();
        // The permission explanation dialog is found by its tag; xc on it goes on to the system
        // permission request.
        DialogFragment desc = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("permission_desc");
        assertNotNull(desc);
        desc.getDialog().findViewById(R.id.xc).performClick();
        settle();
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_COARSE_LOCATION));

        // Refused for good: the next attempt opens the app's settings page instead of asking.
        String[] asked = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Delivered straight to the fragment, as the system would after a request, with both
        // permissions denied.
        home.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        home.requestLocationPermission();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void pagingAwayFromTheHomeAndBackWorks() throws Exception {
        open();
        // On page 1, the activity's currentPage follows the pager and its tabLayout is not
        // visible.
        main.viewPager.setCurrentItem(1);
        settle();
        assertEquals(1, main.currentPage);
        assertFalse(main.tabLayout.getVisibility() == View.VISIBLE);
        // Back on page 0, currentPage returns to 0.
        main.viewPager.setCurrentItem(0);
        settle();
        assertEquals(0, main.currentPage);
    }
}
