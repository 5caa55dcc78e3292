/*
 * Holds appname, phone and userUuid strings in public fields, each with a getter and a setter.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class SendMessageRequest extends BaseEntity{
    /**
     * appname : string
     * phone : string
     * userUuid : string
     */

    public String appname;
    /**
     * Kept as a string and stored as given; setPhone applies no format or length check.
     */
    public String phone;
    public String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

}
