/*
 * Wraps one boolean, accept, which the only constructor requires and which isAccept and setAccept
 * later read or change.
 */
package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

public class IsAcceptWritePermission extends BaseEntity {
    public boolean accept;

    public IsAcceptWritePermission(boolean accept) {
        this.accept = accept;
    }

    public boolean isAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }
}
