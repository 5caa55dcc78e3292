/*
 * Holds a single appname string in a public field with a plain getter and setter.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class AppUpdateRequest extends BaseEntity {
    public String appname;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }
}
