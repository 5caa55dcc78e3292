/*
 * Holds appname, an int id and userUuid, each with a getter and a setter; no constructor is
 * declared.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class IdiomToCoinRequest extends BaseEntity {
    /**
     * appname : string
     * id : 0
     * userUuid : string
     */

    public String appname;
    /**
     * A primitive int, so an instance whose id is never set carries 0, not null.
     */
    public int id;
    public String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

}
