/*
 * Adapts PermissionRepairContract callbacks to an ItemListener delegate. The start, status,
 * finish, repair-status and loading callbacks are forwarded one-to-one while a delegate is set,
 * and dropped silently when it is null. setRootView and onRefresh do nothing. notifyDone first
 * disables AppInfoHelper, then calls onRepairClicked on the RepairCallback given to setCallback,
 * if one is set.
 */
package android.support.v7.app.ActionBarDrawerToggle.repair2;

import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.ActionBarDrawerToggle.appinfo.AppInfoHelper;
import android.support.v7.app.ActionBarDrawerToggle.repair.PermissionRepairContract;
import android.view.View;

public class ForwardingListener implements PermissionRepairContract {
    /**
     * Set through setCallback and read only by notifyDone.
     */
    public RepairCallback doneListener = null;
    public ItemListener delegate = null;
    @Override
    public void onActionStart(PermissionItem permissionItem) {
        if(delegate != null){
            delegate.onItemMarked(permissionItem);
        }
    }

    @Override
    public void onStatus(int count) {
        if(delegate != null){
            delegate.onCountChanged(count);
        }
    }

    @Override
    public void onActionFinish(PermissionItem permissionItem, boolean suc, int progress) {
        if(delegate != null){
            delegate.onItemUpdated(permissionItem,suc, progress);
        }
    }

    @Override
    public void showRepairStatus(int count) {
        if(delegate != null){
            delegate.onStatusChanged(count);
        }
    }

    @Override
    public void setRootView(View view) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResult(boolean scanning) {
        if(delegate != null){
            delegate.onLoadingChanged(scanning);
        }
    }

    @Override
    public void setCallback(RepairCallback callback) {
        doneListener = callback;
    }

    public void setDelegate(ItemListener delegate) {
        this.delegate = delegate;
    }

    public void notifyDone() {
        AppInfoHelper.setEnabled(false);
        if(doneListener != null){
            doneListener.onRepairClicked();
        }
    }
}
