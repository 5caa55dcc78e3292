/*
 * Wraps one boolean, showLoading, passed to the only constructor, so every instance is created
 * with an explicit value; isShowLoading and setShowLoading access it.
 */
package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

public class CloseLoadingEvent extends BaseEntity {

    public boolean showLoading;

    public CloseLoadingEvent(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
