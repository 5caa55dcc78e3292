/*
 * Holds appname and userUuid with getters and setters. It has the same fields as
 * NewUserRewardRequest but does not extend BaseEntity.
 */
package com.norletia.partner.bean.request;

public class GetNewRewardRequest {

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
