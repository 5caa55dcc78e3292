/*
 * Keeps a level, a size and a selected flag as public fields, with a getter and a setter for each.
 */
package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

/**
 * Without a declared constructor, the fields start at 0, 0L and false; size is a long, so values
 * beyond the int range fit.
 */
public class LockCleanSelectEvent extends BaseEntity {
    public int level;
    public long size;
    public boolean selected;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
