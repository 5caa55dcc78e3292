/*
 * Holds one installed application's details for a software-management list: icon, label, package
 * name, version, size, last-used time and install time, plus a flag for list selection. The fields
 * are public and also have getters and setters, so callers may use either. The selection flag's
 * accessors are named isSelect and setSelect, while the field itself is selected.
 */
package com.norletia.partner.bean.softwaremanagement;

import android.graphics.drawable.Drawable;

import com.norletia.partner.base.BaseEntity;

/**
 * <pre>
 *     desc   : 软件管理
 * </pre>
 */
public class SoftInfo extends BaseEntity {
    public Drawable icon;

    public String name;

    public String packageName;

    public String version;

    public boolean selected;

    public long size;

    public long lastTimeUsed;

    /**
     * Unlike size and lastTimeUsed, which are longs, the install time is kept as a String, so
     * whatever text the caller stores is returned unchanged.
     */
    public String firstInstallTime;

    public String getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(String time) {
        this.firstInstallTime = time;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }


    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public boolean isSelect() {
        return selected;
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    public long getLastTimeUsed() {
        return lastTimeUsed;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }
}
