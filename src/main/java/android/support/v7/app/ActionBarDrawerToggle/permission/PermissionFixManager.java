package android.support.v7.app.ActionBarDrawerToggle.permission;

import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;

/**
 * Progress reporting of a permission fix run.
 */
public class PermissionFixManager {

    /**
     * The listener of the fix run started on this thread.
     */
    public static final ThreadLocal<ExecutionListener> threadMarker = new ThreadLocal<>();

    public interface ExecutionListener {
        /**
         * Number of permissions still to fix.
         */
        void onStatus(int count);

        void onResult(boolean running);

        void onActionStart(PermissionItem permissionItem);

        void onActionFinish(PermissionItem permissionItem, boolean success, int progress);
    }
}
