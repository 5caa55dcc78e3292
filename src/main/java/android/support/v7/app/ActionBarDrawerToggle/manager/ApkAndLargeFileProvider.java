/*
 * Builds two unchecked group junk items, each with a size argument of 0: one for installation
 * packages with type and category 4, and one for large files with type and category 5.
 */
package android.support.v7.app.ActionBarDrawerToggle.manager;

import android.support.v7.app.ActionBarDrawerToggle.junk.JunkItem;
import android.support.v7.app.ActionBarDrawerToggle.listener.EventMarker;

public class ApkAndLargeFileProvider implements EventMarker {

    // 安装包
    public JunkItem createApkItem() {
        JunkItem item = new JunkItem("安装包", 0);

        item.group = true;
        item.label = "安装包";
        item.setChecked(false);
        item.setType(4);
        item.categoryType = 4;
        return item;

    }

    // 大文件
    public JunkItem createLargeFileItem() {
        JunkItem item = new JunkItem("大文件", 0);

        item.group = true;
        item.label = "大文件";
        item.setChecked(false);
        item.setType(5);
        item.categoryType = 5;
        return item;

    }
}
