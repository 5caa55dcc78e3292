/*
 * Wraps one boolean, enable, which the only constructor requires; isEnable and setEnable read and
 * replace it.
 */
package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

public class UnInstallButtonStateEvent extends BaseEntity {

    public boolean enable;

    public UnInstallButtonStateEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
