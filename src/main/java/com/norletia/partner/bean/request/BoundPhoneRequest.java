/*
 * Holds appname and userUuid strings and an Integer code, each with a getter and a setter.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class BoundPhoneRequest extends BaseEntity {

    /**
     * appname : string
     * userUuid : string
     * code : 1234
     */

    public String appname;
    public String userUuid;
    /**
     * A boxed Integer, so it can be null; unboxing an unset code into an int throws
     * NullPointerException.
     */
    public Integer code;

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
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

}
