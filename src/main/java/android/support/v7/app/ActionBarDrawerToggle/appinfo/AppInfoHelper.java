/*
 * Holds process-wide app identity and a permission-item registry, and builds intents for the
 * system app-details screen and for configured repair actions. initWithItems must run first: it
 * stores the context, fills the static appName and packageName, and indexes the items by id.
 * createAppDetailsIntent and startAction read the state it sets. findIntentById depends separately
 * on a CleanConfig given through setDataSource. The state lives in static fields, so a later
 * initWithItems call replaces what an earlier one stored, for every caller.
 */
package android.support.v7.app.ActionBarDrawerToggle.appinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.ActionBarDrawerToggle.config.CleanConfig;
import android.support.v7.app.ActionBarDrawerToggle.config.ConfigEntry;
import android.support.v7.app.ActionBarDrawerToggle.request.PermissionLauncher;
import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.ActionBarDrawerToggle.permission6.ManualFixController;
import android.support.v7.app.ActionBarDrawerToggle.repair.PermissionRepairContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AppInfoHelper {
    public static String appName = "";
    public static AppInfoHelper instance;
    public static ArrayList<PermissionItem> items;
    /**
     * Keyed by item id. LinkedHashMap keeps insertion order, and an item with a duplicate id
     * replaces the earlier value but keeps the first position.
     */
    public static final HashMap<Integer, PermissionItem> itemsById = new LinkedHashMap<>();
    public static String packageName = "";
    /**
     * Declared volatile and also read and written under the class lock by isEnabled and
     * setEnabled.
     */
    public static volatile boolean enabled = true;
    public Context context;
    public CleanConfig dataSource;

    public static synchronized void setEnabled(boolean permissionEnabled) {
        enabled = permissionEnabled;
    }


    public static String getAppName() { return appName; }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static AppInfoHelper getInstance() {
        if (instance == null)
            instance = new AppInfoHelper();
        return instance;
    }

    public static String getPackageName() { return packageName; }

    public static synchronized boolean isEnabled() { return enabled; }

    public Intent createAppDetailsIntent() {
        Intent localIntent = new Intent();
        // API 9 and above use the platform details-settings action with a package URI built from
        // the static packageName. API 8 and below target the settings app's details activity by
        // class name and pass the package in an extra. Both branches read packageName, which stays
        // empty until initWithItems has run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", packageName, null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", packageName);
        }
        return localIntent;
    }

    public AppInfoHelper initWithItems(Context context, ArrayList<PermissionItem> items) {
        this.context = context;
        appName = loadAppName(context);
        packageName = context.getPackageName();
        // Cleared before refilling so that ids from an earlier item list do not linger.
        itemsById.clear();
        AppInfoHelper.items = items;

        for (int i = 0; i < items.size(); i++) {
            itemsById.put(items.get(i).getId(), items.get(i));
        }

        return this;
    }

    /**
     * Resolves the label through the application info's label resource id. Any failure is caught
     * and returns an empty string, including a label with no resource id, where getString(0)
     * throws.
     */
    public final String loadAppName(Context c) {
        int appLabelRes = 0;
        String appName = "";
        PackageManager packageManager = c.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(c.getPackageName(), 0);
            appLabelRes = packageInfo.applicationInfo.labelRes;
            return c.getResources().getString(appLabelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return appName;
        }
    }

    public void startAction(PermissionRepairContract perm, PermissionLauncher.ActionListener l) {
        // Each call makes a new controller with the arguments 40 and 0 and sets the listener
        // before init is called. It uses the context stored by initWithItems.
        ManualFixController c = new ManualFixController(40, 0);
        c.setListener(l);
        c.init(context, perm);
    }

    public void setDataSource(CleanConfig dataSource) { this.dataSource = dataSource; }

    public Intent findIntentById(int id) {
        // Does a linear search where the first entry with a matching id wins. Returns null when
        // there is no source, no entry list, or no match.
        if (dataSource == null || dataSource.getEntries() == null) {
            return null;
        }
        for (ConfigEntry entry : dataSource.getEntries()) {
            if (entry.getId() == id) {
                return entry.getAction().getIntent();
            }
        }
        return null;
    }

    public Context getContext() {return context;}
}
