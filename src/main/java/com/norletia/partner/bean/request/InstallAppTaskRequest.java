/*
 * Holds appname and userUuid strings in public fields with plain getters and setters. No
 * constructor is declared, so both stay null until set.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class InstallAppTaskRequest extends BaseEntity {
    public String appname;
    public String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
