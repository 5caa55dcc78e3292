/*
 * Holds appname and userUuid strings in public fields, each with a getter and setter that pass
 * values through unchanged; both are null until set.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class QueryConfigRequest extends BaseEntity {
    /**
     * appname : string
     * userUuid : string
     */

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
