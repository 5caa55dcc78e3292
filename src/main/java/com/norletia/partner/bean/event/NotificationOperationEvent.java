/*
 * Carries one action string, supplied to the only constructor and accessible through getAction and
 * setAction; neither checks for null or empty values.
 */
package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

/**
 * 描述：通知栏事件收集
 */
public class NotificationOperationEvent extends BaseEntity {

    public String action;

    public NotificationOperationEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
