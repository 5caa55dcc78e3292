/*
 * Receives the storage-permission outcome for the video-clean button of a CleanCardHolder. On
 * true, it opens the video-clean page through the owner and logs sysPermissionResult as allow. On
 * false, it shows a toast saying storage permission is required and logs reject.
 */
package android.support.v7.app.ActionBarDrawerToggle.homecards;

import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import io.reactivex.functions.Consumer;

public class VideoStoragePermissionConsumer implements Consumer<Boolean> {
    public final CleanCardHolder owner;
    public VideoStoragePermissionConsumer(CleanCardHolder owner) {
        this.owner = owner;
    }
    @Override
    public void accept(Boolean granted) throws Exception {
        // The Boolean is auto-unboxed. RxPermissions emits true only when every requested
        // permission was granted.
        if (granted) {
            owner.openVideoClean();
            EventTracker.track("sysPermissionResult", new String[]{
                    "functionItem", "videoClean",
                    "permissionResult", "allow",
                    "permissionItem",
                    "storage"
            });
        } else {
            owner.fragment.showToast("短视频专清功能需要开启存储权限");EventTracker.track("sysPermissionResult", new String[]{
                    "functionItem", "videoClean",
                    "permissionResult", "reject",
                    "permissionItem",
                    "storage"
            });
        }
    }
}
