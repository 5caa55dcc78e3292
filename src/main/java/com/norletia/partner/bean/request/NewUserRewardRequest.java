/*
 * Holds appname and userUuid with getters and setters, both null until set. It matches
 * GetNewRewardRequest field for field but, unlike that class, extends BaseEntity.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class NewUserRewardRequest extends BaseEntity{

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
