/*
 * Connects the buttons of a home-page tools card to their pages. Each page is opened through the
 * holder's activity, with the hosting fragment passed along. The antivirus, speed test, network
 * safety and phone acceleration buttons open their pages directly. WeChat and video cleaning first
 * check storage permission; if it is missing, they request it through one shared RxPermissions
 * instance and hand the result to the Wechat/Video consumer classes, which call back into
 * openWechatClean or openVideoClean. Every opened tool reads and then clears its first-use flag in
 * the global preferences and logs homePageClick; some tools also log redFunClick.
 */
package android.support.v7.app.ActionBarDrawerToggle.homecards;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import com.tbruyelle.rxpermissions2.RxPermissions;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.mvp.view.fragment.AntivirusFragment;
import com.norletia.partner.mvp.view.fragment.ArpCheckFragment;
import com.norletia.partner.mvp.view.fragment.FinishCleanFragment2;
import com.norletia.partner.mvp.view.fragment.NetSpeedTestFragment;
import com.norletia.partner.mvp.view.fragment.PhoneAccelerationFragment;
import com.norletia.partner.mvp.view.fragment.VideoCleanFragment;
import com.norletia.partner.mvp.view.fragment.WXCleanerFragment;
import com.norletia.partner.wifi.WifiBean;

public class CleanCardHolder extends MvpViewHolder<WifiBean> {
    /**
     * Created lazily on the first click that needs it, then reused by both the WeChat and video
     * buttons so they share one RxPermissions bound to the fragment.
     */
    public RxPermissions permissionRequest;
    /**
     * Both storage permissions are requested together, so the granted result is true only if the
     * user allows both.
     */
    public String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public CleanCardHolder(@NonNull View itemView, BaseMvpFragment fragment) {
        super(itemView, fragment);
        itemView.findViewById(R.id.dt).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The threshold is 20 * 60 * 1000 = 1,200,000 ms. For example, a stored antivirus time
            // 5 minutes old gives 300,000 ms, which is below the threshold, so the finished-result
            // page is shown instead of a new scan. A stored time of 0 always counts as older.
            boolean resultOlderThan20Mins = System.currentTimeMillis() - AppStateStore.getAntivirusTime() >= 20 * 60 * 1000;
            if (resultOlderThan20Mins) {
                activity.navigateTo(fragment, AntivirusFragment.newInstance("HomePageBtn"));
            } else {
                activity.navigateTo(fragment, FinishCleanFragment2.newInstance("", "antivirus", true, "HomePageBtn"));
            }
            // The flag defaults to true, so the first click reads true and logs firstin before the
            // flag is written false. Every later click logs UnFirstin.
            boolean anti_first = SharedPrefs.getGlobalPreferences().getBoolean("Antivirus", true);
            if (anti_first)
                SharedPrefs.getGlobalPreferences().putBoolean("Antivirus", false);

            EventTracker.track("homePageClick", new String[]{
                    "ifFirst", anti_first ? "firstin" : "UnFirstin",
                    "functionItem", "Antivirus"
            });

            // The extra redFunClick event is sent only while this label's current text color
            // equals #FF4141. Its ifFirst value maps the flag the same way as the homePageClick
            // event.
            TextView txtFireRed = itemView.findViewById(R.id.yd);
            if (txtFireRed.getCurrentTextColor() == Color.parseColor("#FF4141")) {

                EventTracker.track("redFunClick", new String[]{
                        "ifFirst", !anti_first ? "UnFirstin" : "firstin",
                        "functionItem", "Antivirus"
                });
            }
        });
        itemView.findViewById(R.id.dx).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // When the permission is already held, the page opens at once and no permission event
            // is logged.
            if (hasStoragePermission()) {
                openWechatClean();
            } else {
                if (permissionRequest == null) {
                    permissionRequest = new RxPermissions(fragment);
                }
                // The request result arrives asynchronously. A true or false result goes to the
                // permission consumer, and a stream error goes to the error consumer, which only
                // shows a toast.
                permissionRequest.request(storagePermissions).subscribe(new WechatStoragePermissionConsumer(this), new WechatErrorConsumer(this));
                // This is logged as soon as the request is made, whatever the user later answers.
                EventTracker.track("sysPermissionPageShow", new String[]{"functionItem", "wechatCleaning"});
            }
        });
        itemView.findViewById(R.id.dw).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (hasStoragePermission()) {
                openVideoClean();
            } else {
                if (permissionRequest == null) {
                    permissionRequest = new RxPermissions(fragment);
                }
                permissionRequest.request(storagePermissions).subscribe(new VideoStoragePermissionConsumer(this), new VideoErrorConsumer(this));
                EventTracker.track("sysPermissionPageShow", new String[]{"functionItem", "videoClean"});
            }
        });
        // The speed test and network safety buttons follow the same first-use pattern as antivirus
        // but have no redFunClick check.
        itemView.findViewById(R.id.du).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            activity.navigateTo(fragment, NetSpeedTestFragment.newInstance("HomePageBtn"));
            boolean netSpeedTest_first = SharedPrefs.getGlobalPreferences().getBoolean("netSpeedTest", true);
            if (netSpeedTest_first)
                SharedPrefs.getGlobalPreferences().putBoolean("netSpeedTest", false);

            EventTracker.track("homePageClick", new String[]{
                    "ifFirst", netSpeedTest_first ? "firstin" : "UnFirstin",
                    "functionItem", "netSpeedTest"
            });
        });
        itemView.findViewById(R.id.ds).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            activity.navigateTo(fragment, ArpCheckFragment.newInstance("HomePageBtn"));
            boolean netSafe_first = SharedPrefs.getGlobalPreferences().getBoolean("netSafe", true);
            if (netSafe_first)
                SharedPrefs.getGlobalPreferences().putBoolean("netSafe", false);

            EventTracker.track("homePageClick", new String[]{
                    "ifFirst", netSafe_first ? "firstin" : "UnFirstin",
                    "functionItem", "netSafe"
            });
        });
        itemView.findViewById(R.id.dv).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            activity.navigateTo(fragment, PhoneAccelerationFragment.newInstanceWithEntrance("HomePageBtn"));
            boolean phoneSpeed_first = SharedPrefs.getGlobalPreferences().getBoolean("phoneSpeed", true);
            if (phoneSpeed_first)
                SharedPrefs.getGlobalPreferences().putBoolean("phoneSpeed", false);

            EventTracker.track("homePageClick", new String[]{
                    "ifFirst", phoneSpeed_first ? "firstin" : "UnFirstin",
                    "functionItem", "phoneSpeed"
            });

            TextView txtFireRed = itemView.findViewById(R.id.xn);
            if (txtFireRed.getCurrentTextColor() == Color.parseColor("#FF4141")) {

                EventTracker.track("redFunClick", new String[]{
                        "ifFirst", !phoneSpeed_first ? "UnFirstin" : "firstin",
                        "functionItem", "phoneSpeed"
                });
            }
        });
    }

    /**
     * Uses the fragment's context, so this assumes the holder was built with a non-null fragment.
     */
    public final boolean hasStoragePermission() {
        return PermissionPageManager.hasStoragePermission(fragment.getContext());
    }

    /**
     * Called both directly from the click handler and from VideoStoragePermissionConsumer after a
     * grant. Navigation happens before the flag is read, so the logged ifFirst still reflects the
     * state before this open.
     */
    public final void openVideoClean() {
        activity.navigateTo(fragment, VideoCleanFragment.newInstance());
        boolean videoClean_first = SharedPrefs.getGlobalPreferences().getBoolean("videoClean", true);

        if (videoClean_first) {
            SharedPrefs.getGlobalPreferences().putBoolean("videoClean", false);
        }

        EventTracker.track("homePageClick", new String[]{
                "ifFirst", videoClean_first ? "firstin" : "UnFirstin",
                "functionItem", "videoClean"
        });
        // The red check reads the label's color at the moment of the open. When this runs from the
        // permission callback, the color is read after the dialog has closed.
        TextView txtFireRed = itemView.findViewById(R.id.z7);
        if (txtFireRed.getCurrentTextColor() == Color.parseColor("#FF4141")) {
            EventTracker.track("redFunClick", new String[]{
                    "ifFirst", !videoClean_first ? "UnFirstin" : "firstin",
                    "functionItem", "videoClean"
            });
        }
    }

    /**
     * Mirrors openVideoClean for the WeChat page, with its own flag key and label view.
     */
    public final void openWechatClean() {
        activity.navigateTo(fragment, WXCleanerFragment.newInstance());
        boolean wechatClean_first = SharedPrefs.getGlobalPreferences().getBoolean("wechatClean", true);
        if (wechatClean_first) {
            SharedPrefs.getGlobalPreferences().putBoolean("wechatClean", false);
        }

        EventTracker.track("homePageClick", new String[]{
                "ifFirst", wechatClean_first ? "firstin" : "UnFirstin",
                "functionItem", "wechatClean"
        });
        TextView txtFireRed = itemView.findViewById(R.id.z9);
        if (txtFireRed.getCurrentTextColor() == Color.parseColor("#FF4141")) {
            EventTracker.track("redFunClick", new String[]{
                    "ifFirst", !wechatClean_first ? "UnFirstin" : "firstin",
                    "functionItem", "wechatClean"
            });
        }
    }

    @Override
    public void bind(WifiBean wifiBean) {
        // A null bean is ignored, so the holder keeps whatever bean it had before.
        if (wifiBean == null) return;
        bean = wifiBean;
    }
}
