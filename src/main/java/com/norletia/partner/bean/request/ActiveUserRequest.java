/*
 * Collects eight public string fields named after the keys in the block comment, each with a
 * setter and a getter.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class ActiveUserRequest extends BaseEntity {

    /**
     * appname : string
     * ua : string
     * version : string
     * mac : string
     * oaid : string
     * androidId : string
     * userUuid : string
     * imei : string
     */

    public String appname;
    /**
     * No constructor is declared, so every field stays null until its setter runs or it is
     * assigned directly.
     */
    public String ua;
    public String version;
    public String mac;
    public String oaid;
    public String androidId;
    public String userUuid;
    public String imei;

    /**
     * Each setter assigns the argument unchanged, with no validation, so null or empty strings are
     * stored as given.
     */
    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Each getter returns the current field value, which is null for any field never set.
     */
    public String getAppname() {
        return appname;
    }

    public String getUa() {
        return ua;
    }

    public String getVersion() {
        return version;
    }

    public String getMac() {
        return mac;
    }

    public String getOaid() {
        return oaid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getImei() {
        return imei;
    }
}
