/*
 * Holds deviceCode and userUuid strings with getters and setters. Unlike most classes here, it has
 * no appname field.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class LogoutRequest extends BaseEntity {

    /**
     * deviceCode : string
     * userUuid : string
     */

    public String deviceCode;
    /**
     * Null until set, like deviceCode, since no constructor is declared.
     */
    public String userUuid;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
