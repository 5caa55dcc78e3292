/*
 * Defines how a permission repair screen and its presenter work together. The presenter gets a
 * root view and a RepairCallback, shows a repair status, and, as a
 * PermissionFixManager.ExecutionListener, receives the progress of each fix. RepairCallback
 * carries item, repair and close clicks back to the caller, and ItemListener carries item, count,
 * loading and status changes.
 */
package android.support.v7.app.ActionBarDrawerToggle.repair;

import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.ActionBarDrawerToggle.item.ViewItem;
import android.support.v7.app.ActionBarDrawerToggle.permission.PermissionFixManager;
import android.view.View;

public interface PermissionRepairContract extends PermissionFixManager.ExecutionListener {

    public interface ItemListener {
        void onCountChanged(int i);

        void onItemMarked(PermissionItem permissionItem);

        void onItemUpdated(PermissionItem permissionItem, boolean success, int progress);

        void onLoadingChanged(boolean running);

        void onStatusChanged(int i);
    }

    public interface RepairCallback {
        void onCloseRequested(boolean z);

        void onItemClicked(ViewItem viewItem, int i);

        void onRepairClicked();
    }

    void setCallback(RepairCallback repairCallback);

    void setRootView(View view);

    void onRefresh();

    void showRepairStatus(int i);
}
