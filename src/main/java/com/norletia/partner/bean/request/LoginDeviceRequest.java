/*
 * Holds appname and deviceCode strings with getters and setters. There is no declared constructor,
 * so both begin as null.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class LoginDeviceRequest extends BaseEntity {
    /**
     * appname : string
     * deviceCode : string
     */

    public String appname;
    /**
     * Stored exactly as passed, with no format or emptiness check.
     */
    public String deviceCode;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

}
