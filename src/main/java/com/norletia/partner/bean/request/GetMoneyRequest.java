/*
 * Holds appname, an int amount and userUuid with getters and setters. It extends no base class, so
 * it lacks whatever BaseEntity supplies.
 */
package com.norletia.partner.bean.request;

public class GetMoneyRequest {


    /**
     * appname : string
     * amount : 0
     * userUuid : string
     */

    public String appname;
    /**
     * Defaults to 0; setAmount accepts any int, negative values included.
     */
    public int amount;
    public String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
