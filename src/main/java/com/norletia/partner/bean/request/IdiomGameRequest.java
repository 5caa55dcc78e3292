/*
 * Holds appname, userUuid and a result string, all set together through the constructor and
 * adjustable afterward with setters.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class IdiomGameRequest extends BaseEntity {

    /**
     * appname : string
     * userUuid : string
     * result : string
     */

    public String appname;
    public String userUuid;
    public String result;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with all three values, in the order appname, userUuid, result.
     */
    public IdiomGameRequest(String appname,String userUuid,String result){
        this.appname=appname;
        this.userUuid=userUuid;
        this.result=result;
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

    public String getResult() {
        return result;
    }
    public void setResult(String result) {
        this.result = result;
    }

}
