/*
 * Exercises the Wi-Fi detail page and WifiSupportManager's helpers against Robolectric's
 * WifiManager shadow. It covers the rows shown for a network, joining an open one, enabling a
 * saved one, asking for a password in a dialog, and reacting to connection, authentication-error
 * and timeout events. Each test calls open(), which resets static state, starts MainActivity and
 * pushes a WifiDetailFragment for a built WifiBean over the home page. Clicks go through settle(),
 * which gives the main looper simulated time and real time in turns. shown() flattens the page
 * into one string, so a single assertion checks every row plus the button's text and enabled
 * state.
 */
package com.norletia.partner.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.InetAddresses;
import android.net.NetworkInfo;
import android.net.wifi.*;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import android.support.v7.app.ActionBarDrawerToggle.manager.WifiListProvider;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.norletia.partner.mvp.view.activity.MainActivity;
import com.norletia.partner.mvp.view.fragment.WifiConnectDialog;
import com.norletia.partner.mvp.view.fragment.WifiDetailFragment;
import com.wifi5G.companion.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static com.norletia.partner.wifi.WifiSupportManager.*;
import static com.norletia.partner.wifi.WifiSupportManager.WifiCipherType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class WifiDetailTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The shadowed WifiManager is the one the page uses too, so networks added or enabled here are
     * what the page sees.
     */
    private final WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    /**
     * The first rows for an open, unconnected network named Cafe at -60 dBm; assertions append the
     * remaining rows and the button text.
     */
    private static final String CAFE = "WiFi名称=Cafe, 信号强度=40%, 加密方式=无, ";
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private WifiDetailFragment detail;

    @After
    public void tearDown() {
        // Destroys the activity that open() started and drops the computation scheduler the
        // timeout test installs, so neither carries into the next test.
        if (controller != null) controller.pause().stop().destroy();
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    private static void settle() throws Exception {
        // Ten rounds of 50 ms of looper time, each followed by 20 ms of real sleep: 500 ms of app
        // time in all.
        for (int i = 0; i < 10; i++, Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Starts the app and opens, over its home page, the detail of a network at -60 dBm. */
    private void open(String name, String capabilities) throws Exception {
        // WifiListProvider keeps a static instance; clearing it makes this test's activity build a
        // fresh one.
        WifiListProvider.instance = null;
        // Butterknife's click guard is static: a click of an earlier test may have left it shut.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        AppStateStore.setAgreement("Agree");
        AppStateStore.clearMainFirstLaunch();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
        // Only these fields are set; the state 未连接 marks the network as not connected.
        WifiBean bean = new WifiBean();
        bean.wifiName = name;
        bean.levelValue = -60;
        bean.state = "未连接";
        bean.capabilities = capabilities;
        detail = WifiDetailFragment.newInstance(bean);
        main.startFragment(main.fragments.get(0), detail);
        settle();
    }

    /** The rows of the detail list, then the button. */
    private String shown() {
        ViewGroup list = detail.getView().findViewById(R.id.lk);
        String rows = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row reads as label=value, for example 信号强度=40%, and ends with ", " so the
            // button text follows directly.
            rows += ((TextView) list.getChildAt(i).findViewById(R.id.wx)).getText() + "="
                    + ((TextView) list.getChildAt(i).findViewById(R.id.z5)).getText() + ", ";
        }
        return rows + button();
    }

    private String button() {
        TextView button = detail.getView().findViewById(R.id.vh);
        // A disabled button gets " (disabled)" appended, for example 正在连接... (disabled) while a
        // join is under way.
        return button.getText() + (button.isEnabled() ? "" : " (disabled)");
    }

    private void click(int id) throws Exception {
        detail.getView().findViewById(id).performClick();
        settle();
    }

    private void connectedTo(String ssid, int networkId) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setInetAddress(InetAddresses.parseNumericAddress("192.168.1.23"));
        shadowOf(wm).setConnectionInfo(info);
    }

    private int lastEnabled() {
        // The first element of the pair is the id of the network most recently passed to
        // enableNetwork.
        return shadowOf(wm).getLastEnabledNetwork().first;
    }

    private WifiConnectDialog dialog() {
        // The password dialog is found by its class-name tag; the result is null once the dialog
        // is dismissed or if it was never shown.
        return (WifiConnectDialog) main.getSupportFragmentManager().findFragmentByTag(WifiConnectDialog.class.getName());
    }

    private void submit(String password) throws Exception {
        dialog().mEtPwd.setText(password);
        // vx submits the typed password; the page handles it during settle().
        dialog().getDialog().findViewById(R.id.vx).performClick();
        settle();
    }

    @Test
    public void detailShowsOpenNetworkJoinsItAndForgetsItInSettings() throws Exception {
        open("Cafe", "[ESS]");
        assertTrue(detail.isVisible());
        assertEquals(CAFE + "立即连接", shown());

        // For an open network with no saved configuration, vh saves one with key management NONE
        // and enables it, with no password dialog.
        click(R.id.vh);
        WifiConfiguration config = getSavedConfiguration(app, "Cafe");
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals(config.networkId, lastEnabled());
        assertEquals(CAFE + "正在连接... (disabled)", shown());

        connectedTo("Cafe", config.networkId);
        // Type 1 is ConnectivityManager.TYPE_WIFI; after this broadcast the page shows the link
        // speed and IP from the connection info set above.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED)));
        settle();
        assertEquals("连接成功", getTextOfLatestToast());
        assertEquals(CAFE + "最大连接速度=72Mbps, 分配的IP地址=192.168.1.23, 忘记WiFi", shown());

        // Forget: system settings open; back without the saved network, the page shows it unjoined.
        click(R.id.vh);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
        // The network is removed before the result comes back, so the page must re-read the saved
        // networks to show 立即连接 again.
        wm.removeNetwork(config.networkId);
        shadowOf(main).receiveResult(settings, 0, null);
        settle();
        assertEquals(CAFE + "立即连接", shown());

        // il closes the detail page and leaves the home page showing.
        click(R.id.il);
        assertFalse(detail.isAdded());
        assertTrue(main.fragments.get(0).isVisible());
    }

    @Test
    public void securityFromCapabilitiesAndWepKeys() {
        String[][] cases = {{"[ESS]", "NOPASS", "无"}, {"[WEP][ESS]", "WEP", "WEP"},
                {"[WPA-PSK-TKIP][ESS]", "WPA", "WPA"}, {"[WPA2-PSK-CCMP][ESS]", "WPA", "WPA2"},
                {"[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]", "WPA", "WPA/WPA2"}, {"[WPA2-EAP-CCMP][ESS]", "WPA", "802.1x EAP"}};
        for (String[] c : cases) {
            // The capabilities string is the assertion message, so a failing case names itself;
            // WPA, WPA2 and EAP all map to the WPA cipher type and differ only in their security
            // name.
            assertEquals(c[0], "WIFICIPHER_" + c[1], getCipherType(c[0]).name());
            assertEquals(c[0], c[2], getSecurityName(c[0]));
        }
        // WEP keys of 10/26/58 hex digits go in bare, other keys quoted.
        assertEquals("0123456789", createWifiConfig("W", "0123456789", WIFICIPHER_WEP).wepKeys[0]);
        assertEquals("\"abcdefgh\"", createWifiConfig("W", "abcdefgh", WIFICIPHER_WEP).wepKeys[0]);
    }

    @Test
    public void savedNetworkIsEnabledWithoutPassword() throws Exception {
        int cafe = wm.addNetwork(createWifiConfig("Cafe", "", WIFICIPHER_NOPASS));
        int home = wm.addNetwork(createWifiConfig("Home", "secret123", WIFICIPHER_WPA));
        // Cafe is enabled and connected first, so the test can show that joining Home disables it.
        wm.enableNetwork(cafe, true);
        connectedTo("Cafe", cafe);

        open("Home", "[WPA2-PSK-CCMP][ESS]");
        click(R.id.vh);
        // Home already has a saved configuration, so the click enables it directly. There is no
        // dialog and no second configuration, and Cafe is disabled.
        assertEquals(home, lastEnabled());
        assertFalse(shadowOf(wm).isNetworkEnabled(cafe));
        assertEquals(2, wm.getConfiguredNetworks().size());
        assertNull(dialog());
        assertEquals("正在连接...", button());
    }

    @Test
    public void closingThePasswordDialogKeepsTheCurrentNetwork() throws Exception {
        int cafe = wm.addNetwork(createWifiConfig("Cafe", "", WIFICIPHER_NOPASS));
        wm.enableNetwork(cafe, true);
        connectedTo("Cafe", cafe);

        open("Office", "[WPA2-PSK-CCMP][ESS]");
        click(R.id.vh);
        // vi closes the dialog without submitting; nothing new is enabled, so Cafe stays enabled.
        dialog().getDialog().findViewById(R.id.vi).performClick();
        settle();
        assertNull(dialog());
        assertTrue(shadowOf(wm).isNetworkEnabled(cafe));
    }

    @Test
    public void newNetworkAsksPasswordAndHandlesWrongOneAndTimeout() throws Exception {
        TestScheduler clock = new TestScheduler();
        // The join timeout runs on this clock, so it fires only when the test advances it;
        // tearDown removes the handler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        open("Office", "[WPA2-PSK-CCMP][ESS]");
        click(R.id.vh);
        assertEquals("Office", dialog().mTvWifiName.getText().toString());

        // Padded to 9 characters but rejected, while 12345678 passes: the surrounding spaces do
        // not count, leaving 7 characters, under the minimum of 8.
        submit(" 1234567 ");
        assertEquals("请输入大于8位的密码", getTextOfLatestToast());
        assertNull(getSavedConfiguration(app, "Office"));
        assertTrue(dialog().isAdded());

        submit("12345678");
        WifiConfiguration config = getSavedConfiguration(app, "Office");
        // The WPA passphrase is stored inside quotes, the form WifiConfiguration expects for an
        // ASCII key.
        assertEquals("\"12345678\"", config.preSharedKey);
        assertEquals(config.networkId, lastEnabled());
        assertNull(dialog());
        assertEquals("正在连接... (disabled)", button());

        // Wrong password: button back, message, password asked again, that attempt's timer dropped.
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        settle();
        assertEquals("密码错误，请重试", getTextOfLatestToast());
        assertEquals("立即连接", button());
        assertTrue(dialog().isAdded());

        // Ten seconds pass after the failed attempt; if its timer were still live, these plus the
        // six below would pass its deadline.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        submit("abcdefgh");
        clock.advanceTimeBy(6, TimeUnit.SECONDS);
        settle();
        // Six seconds after the second submit, the join still counts as running; ten more, 16 s in
        // all, pass the new attempt's own timeout.
        assertEquals("正在连接... (disabled)", button());
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        settle();
        assertEquals("连接超时，请重试", getTextOfLatestToast());
        assertEquals("立即连接", button());
    }
}
