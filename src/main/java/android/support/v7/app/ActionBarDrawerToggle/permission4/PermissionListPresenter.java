/*
 * Takes the user through a list of permission items one at a time: startNextPermission picks the
 * first item whose status is not 1, and startPermissionSetting opens its settings screen, falling
 * back to the app details page, then shows a guide 300 ms later. The chosen item stays in
 * selectedItem so that, on return, checkPendingResult can ask about autostart by dialog.
 * refreshPermissionStates re-checks every item, redraws the adapter and runs finishCallback once
 * nothing is left unfinished.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission4;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.PermissionUtil;

import java.util.ArrayList;

import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.ActionBarDrawerToggle.permission.PermissionChecker;
import android.support.v7.app.ActionBarDrawerToggle.permission3.PreferenceHelper;
import android.support.v7.app.ActionBarDrawerToggle.appinfo.AppInfoHelper;
import android.support.v7.app.ActionBarDrawerToggle.rom.RomChecker;
import android.support.v7.app.ActionBarDrawerToggle.thread.MainThreadHandler;
import android.support.v7.app.ActionBarDrawerToggle.page.PageTracker;
import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;

/**
 * Drives the permission list: opens each permission's settings page, shows the guide overlay, and
 * updates item statuses and the adapter after the user returns.
 */
public class PermissionListPresenter {

    /**
     * Set by startPermissionSetting and cleared only when checkPendingResult handles a type-3
     * item; for other types it keeps the last item launched.
     */
    public PermissionItem selectedItem;
    public Fragment fragment;
    public Activity activity;
    public RecyclerView.Adapter adapter;
    public Runnable finishCallback;

    public PermissionListPresenter(RecyclerView.Adapter adapter, Fragment fragment, Runnable finishCallback) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.finishCallback = finishCallback;
        // The activity is read once here and used by the dialog, the preference store and the
        // permission checks, while the delayed guide reads the fragment's activity again when it
        // runs.
        activity = fragment.getActivity();
    }

    /**
     * Autostart cannot be checked here, so the user is asked. "Yes" stores the preference flag and
     * shows every type-3 (auto start) item as open, status 1. "No" changes nothing.
     */
    public final void showAutoStartDialog(final ArrayList<PermissionItem> items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("是否开启了自启动权限？");
        builder.setPositiveButton("已开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PreferenceHelper.getInstance(activity).init(activity);
                PreferenceHelper.getInstance(activity).putBoolean("cm_permission_auto_start", true);
                for (PermissionItem item : items) {
                    if (item.getType() == 3) {
                        item.setStatus(1);
                        // The adapter is notified once per matching item, so n type-3 items give n
                        // full refreshes.
                        adapter.notifyDataSetChanged();
                    }
                }
                EventTracker.track("permissionCheckPopupClickYes", new String[]{"permissionguideEntrance", PermissionUtil.getTipTitle(), "phoneBrand", Build.MANUFACTURER,
                        "permissionName", PermissionUtil.getEnabledFeatureNames()});
            }
        });
        // Runs for either button and for any other dismissal, clearing the page tracked right
        // after show.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PageTracker.clear();
            }
        });
        builder.setNegativeButton("未开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                EventTracker.track("permissionCheckPopupClickNo", new String[]{"permissionguideEntrance", PermissionUtil.getTipTitle(), "phoneBrand", Build.MANUFACTURER,
                        "permissionName", PermissionUtil.getEnabledFeatureNames()});
            }
        });
        builder.show();
        PageTracker.track("permissionCheckPage");
        EventTracker.track("permissionCheckPopupShow", new String[]{"permissionguideEntrance", PermissionUtil.getTipTitle(), "phoneBrand", Build.MANUFACTURER,
                "permissionName", PermissionUtil.getEnabledFeatureNames()});
    }


    public PermissionItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Opens a fixed system-manager component with this app's package as an extra; any exception,
     * such as that activity being absent on the device, falls back to the app details screen.
     */
    public final void openHuaweiManager() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            intent.putExtra("packageName", Utils.getApp().getPackageName());
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.startActivity(AppInfoHelper.getInstance().createAppDetailsIntent());
        }
    }

    // Opens the settings for the first permission that is not yet granted
    public boolean startNextPermission(final ArrayList<PermissionItem> items) {
        // Example: statuses [1, 3, 1] launch the second item and return true; [1, 1] or an empty
        // list launch nothing and return false.
        for(PermissionItem item : items) {
            if(item.getStatus() != 1) {
                startPermissionSetting(item);
                return true;
            }
        }
        return false;
    }

    public void startPermissionSetting(final PermissionItem item) {

        // This flag is set even when the item is already open and the method returns early just
        // below.
        AppInfoHelper.setEnabled(true);
        Log.i("PermissionListFragment", "startPermissionSetting");
        if (item.getStatus() == 1) {
            return;
        }
        selectedItem = item;

        // The item type selects the intent; a null result means no known page for this type and is
        // handled by the else branch.
        Intent intent = AppInfoHelper.getInstance().findIntentById(item.getType());

        if (intent != null) {
            try {
                fragment.startActivity(intent);
            } catch (Exception e) {
                fragment.startActivity(AppInfoHelper.getInstance().createAppDetailsIntent());
            }

        } else {
            // Without an intent, supported ROMs get the system-manager page and all others the app
            // details page.
            if (RomChecker.isSupported()) {
                openHuaweiManager();
            } else {
                fragment.startActivity(AppInfoHelper.getInstance().createAppDetailsIntent());
            }
        }
        // The guide is posted 300 ms after the launch on the main-thread handler, and the
        // fragment's activity is read when the runnable runs, not when it is posted.
        MainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionGuideActivity.showGuide(item.getType(), getFragment().getActivity());
            }
        }, 300L);
    }

    //申请权限界面回来后，跳转弹窗选择是否申请成功
    public void checkPendingResult(final ArrayList<PermissionItem> items) {
        // Only type 3 gets a dialog; for any other type, or with no selection, nothing happens and
        // selectedItem is left as it was.
        if (selectedItem != null) {
            if (selectedItem.getType() == 3) {
                showAutoStartDialog(items);
                selectedItem = null;
            }
        }
    }

    /**
     * Example: three items checked as 3, 2, 3 end with statuses 1, 3, 1 and unfinished 1, so
     * finishCallback is not run; if all three check as 3, it is run.
     */
    public void refreshPermissionStates(final ArrayList<PermissionItem> items) {
        int unfinished = 0;
        for (PermissionItem item : items) {
            // The check result goes to the item's status. Check status 3 (granted) marks it
            // status 1 (open), and any other status marks it status 3 and counts it as unfinished.
            int status = PermissionChecker.checkPermissionByType(activity, item.getType(), 1);
            if (status == 3) {
                item.setStatus(1);
            } else {
                unfinished += 1;
                item.setStatus(3);
            }
        }
        if (unfinished == 0) {
            // The callback runs before the adapter is notified of the new statuses.
            finishCallback.run();
        }
        adapter.notifyDataSetChanged();
    }

    private Fragment getFragment() {
        return fragment;
    }
}
