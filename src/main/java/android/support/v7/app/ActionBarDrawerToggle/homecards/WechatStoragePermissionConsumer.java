/*
 * Receives the storage-permission outcome for the WeChat-clean button of a CleanCardHolder. On
 * true, it opens the WeChat-clean page through the owner and logs sysPermissionResult as allow. On
 * false, it shows a toast saying storage permission is required and logs reject.
 */
package android.support.v7.app.ActionBarDrawerToggle.homecards;

import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import io.reactivex.functions.Consumer;

public class WechatStoragePermissionConsumer implements Consumer<Boolean> {
    public final CleanCardHolder owner;
    public WechatStoragePermissionConsumer(CleanCardHolder owner) {
        this.owner = owner;
    }
    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            owner.openWechatClean();
            // These events use the label wechatCleaning, the same as the sysPermissionPageShow
            // event, while openWechatClean logs its own events as wechatClean.
            EventTracker.track("sysPermissionResult", new String[]{
                    "functionItem", "wechatCleaning",
                    "permissionResult", "allow",
                    "permissionItem",
                    "storage"
            });
        } else {
            owner.fragment.showToast("微信专清功能需要开启存储权限");
            EventTracker.track("sysPermissionResult", new String[]{
                    "functionItem", "wechatCleaning",
                    "permissionResult", "reject",
                    "permissionItem",
                    "storage"
            });
        }
    }
}
