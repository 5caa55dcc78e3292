/*
 * Holds appname, userUuid, an int multiple and a reason string in public fields, each with a plain
 * getter and setter.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class DoubleCoinRequest extends BaseEntity {

    /**
     * appname : string
     * userUuid : string
     * multiple : 0
     * reason : string
     */

    public String appname;
    public String userUuid;
    /**
     * A primitive int, so an instance that never sets it carries 0 rather than null.
     */
    public int multiple;
    public String reason;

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

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public String getReason() {
        return reason;
    }

    /**
     * The reason is stored as given, null included.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }
}
