/*
 * Drives the main activity under Robolectric to check the LAN device check. It covers vendor names
 * resolved from MAC prefixes and shown in the connected-device list, the prompt when Wi-Fi is off,
 * a vendor database copy that fails without leaving an undelivered Rx error, and a scan that
 * probes the /24 subnet before the result page appears. Each test opens the main screen first,
 * because starting it installs the vendor database the lookup reads. RxJava's new-thread and io
 * schedulers run inline, so background work finishes within the setup or click that starts it. The
 * main looper is then idled in 300 ms steps so posted UI work runs.
 */
package com.norletia.partner.wifi;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle.db.MacDbManager;
import android.support.v7.app.ActionBarDrawerToggle.db.MacVendorLookup;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norletia.partner.mvp.view.activity.MainActivity;
import com.norletia.partner.mvp.view.fragment.ArpCheckFragment;
import com.norletia.partner.mvp.view.fragment.ConnectedDeviceFragment;
import com.norletia.partner.mvp.view.fragment.FinishCleanFragment2;
import com.wifi5G.companion.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The LAN check (防蹭网): the MAC vendor database the main screen installs, the device list, Wi-Fi off. */
@RunWith(RobolectricTestRunner.class)
public class LanCheckTest {
    private Application app;
    private MainActivity main;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        // The lookup's database manager is process-wide: each test opens its own application's file.
        MacDbManager.instance = null;
        MacDbManager.daoMaster = null;
        MacDbManager.daoSession = null;
        // Each request gets a fresh TestScheduler that nothing here ever advances, so work timed
        // on the computation scheduler stays pending for the whole test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        // Background work (the database copy too) runs at once, on the thread that starts it.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // AppStateStore is process-wide state, so the agreement and the first-launch flag are set
        // the same way before every test.
        AppStateStore.setAgreement("Agree");
        AppStateStore.clearMainFirstLaunch();
    }

    @After
    public void reset() {
        // Removes the scheduler and error handlers set in this class so they do not carry into the
        // next test.
        RxJavaPlugins.reset();
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private void settle() {
        // Runs the main-looper tasks due within 300 ms of simulated time; no real time passes
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private Fragment top() {
        // The last entry of the fragment list is taken as the screen now on top.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void foundDevicesShowTheirVendors() {
        // open() must come first: the lookup reads the vendor database that the main screen copies
        // in when it starts.
        open();
        List<WifiDeviceInfo> devices = new MacVendorLookup(app).assignManufacturers(Arrays.asList(
                new WifiDeviceInfo("127.0.0.2", "14:cc:20:01:02:03", "", 0, ""),
                new WifiDeviceInfo("127.0.0.3", "02:00:5e:01:02:03", "", 0, "")));
        // The 14:cc:20 prefix resolves to TP-LINK; 02:00:5e has no entry and gets the UNKNOWN
        // placeholder.
        assertEquals("TP-LINK", devices.get(0).getManufacture());
        assertEquals("UNKNOWN", devices.get(1).getManufacture());

        // Kept as the scan keeps them, then listed as its result page lists them.
        AppStateStore.setArpDevices(devices);
        // Started over the home page, fragments.get(0); with a null argument the page lists the
        // devices stored just above.
        main.startFragment(main.fragments.get(0), ConnectedDeviceFragment.newInstance(null));
        settle();
        RecyclerView list = ((ConnectedDeviceFragment) top()).mRvDevice;
        assertEquals(2, list.getAdapter().getItemCount());
        // View type 0 is the device row; binding position 0 fills it from the first device, so wv
        // holds its IP and jl its vendor.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("127.0.0.2", ((TextView) row.itemView.findViewById(R.id.wv)).getText().toString());
        assertEquals("TP-LINK", ((TextView) row.itemView.findViewById(R.id.jl)).getText().toString());
    }

    @Test
    public void withWifiOffTheCheckAsksToTurnItOn() {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        open();
        // h7 on the home page opens the ARP check, as WifiHomeTest also confirms.
        main.fragments.get(0).getView().findViewById(R.id.h7).performClick();
        settle();
        ArpCheckFragment check = (ArpCheckFragment) top();
        assertEquals("请打开wifi,并连接后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, check.mIncludeWifiCloseView.getVisibility());
        // xe on the Wi-Fi-closed view must send the user to the system Wi-Fi settings.
        check.getView().findViewById(R.id.xe).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void aFailedDatabaseCopyLeavesTheAppRunning() throws Exception {
        List<Throwable> undelivered = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber land here instead of being thrown, so
        // an empty list means the copy failure was handled inside its own stream.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        // A file where the databases folder goes: the main screen's copy of the vendor database fails.
        File databases = app.getDatabasePath("mac.db").getParentFile();
        // The assertion proves the setup took effect: the databases folder is gone and a plain
        // file holds its path, so nothing can be created under it.
        assertTrue(databases.delete() && databases.createNewFile());
        open();
        assertEquals(new ArrayList<Throwable>(), undelivered);
    }

    @Test
    public void theScanProbesTheNetworkThenShowsItsResult() throws Exception {
        // Connected at 127.0.0.1/24: the scan's addresses are 127.0.0.1 to 127.0.0.254.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo keeps the first octet in the low byte, so 0x00FFFFFF is the netmask
        // 255.255.255.0.
        dhcp.netmask = 0x00FFFFFF;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // The scan needs a connected Wi-Fi network as reported by ConnectivityManager, not only
        // the WifiManager connection info set above.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        open();
        try (DatagramSocket host = new DatagramSocket(137, InetAddress.getByName("127.0.0.2"))) {
            // If no probe arrives within 5 s, receive throws SocketTimeoutException and the test
            // fails.
            host.setSoTimeout(5000);
            main.fragments.get(0).getView().findViewById(R.id.h7).performClick();
            settle();
            // The probe that fills the ARP table reaches the host's NetBIOS port.
            host.receive(new DatagramPacket(new byte[1], 1));
        }
        // The socket is closed by now; up to about 10 s of real time passes in 100 ms sleeps, with
        // the looper idled after each, until the result page is on top.
        for (int i = 0; i < 100 && !(top() instanceof FinishCleanFragment2); i++) {
            Thread.sleep(100);
            settle();
        }
        assertTrue(top() instanceof FinishCleanFragment2);
    }
}
