/*
 * Holds appname, bubbleId, multiple and userUuid with getters and setters. Unlike most classes
 * here, it does not extend BaseEntity, so it inherits nothing from it.
 */
package com.norletia.partner.bean.request;

public class GetBubbleCoinRequest {
    /**
     * appname : string
     * bubbleId : 0
     * multiple : 0
     * userUuid : string
     */

    public String appname;
    /**
     * bubbleId and multiple are primitive ints that default to 0 when left unset.
     */
    public int bubbleId;
    public int multiple;
    public String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getBubbleId() {
        return bubbleId;
    }

    public void setBubbleId(int bubbleId) {
        this.bubbleId = bubbleId;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
