/*
 * Holds appname and userUuid, both supplied to the constructor and replaceable later through
 * setters.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class QueryIdiomDetailRequest extends BaseEntity {

    /**
     * appname : string
     * userUuid : string
     */

    public String appname;
    public String userUuid;

    /**
     * As the only constructor, it removes the default one. Arguments go appname first, then
     * userUuid, and are stored without checks.
     */
    public QueryIdiomDetailRequest(String appname,String userUuid){
        this.appname=appname;
        this.userUuid=userUuid;
    }
    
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
