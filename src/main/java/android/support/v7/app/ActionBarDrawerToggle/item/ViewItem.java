/*
 * Mutable row model for the permission repair list. setItem fills a single row, and repeated
 * setGroup calls fold the statuses of a group's members into one row.
 */
package android.support.v7.app.ActionBarDrawerToggle.item;

import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;

/**
 * A row of the permission repair list: one permission, a group of permissions shown as one row,
 * or the header. status 3 means granted; selected marks the row whose fix is running.
 */
public class ViewItem {
    public int type;
    public int status;
    public PermissionItem item;
    public boolean selected;
    public boolean header;

    /**
     * Adds a permission to a group row of the given type. The row counts as granted (3) only while
     * every permission added to it is.
     */
    public void setGroup(int type, int status, PermissionItem item) {
        // Example: adding statuses 3, 1 and 3 gives 3 on the first call (item is still null), then
        // 1, then 1 again, because a later 3 never overwrites.
        if (this.item == null || status != 3) {
            this.status = status;
        }
        this.type = type;
        this.item = item;
    }

    public void setItem(PermissionItem item) {
        // item must not be null, and its getType() becomes the row type.
        this.item = item;
        this.type = item.getType();
    }

    public PermissionItem getItem() {
        return item;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }
}
