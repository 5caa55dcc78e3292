/*
 * Holds appname, an int stepNum and userUuid, each with a getter and a setter. No constructor is
 * declared, so the two strings start as null.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class StepBubbleRequest extends BaseEntity{
    /**
     * appname : string
     * stepNum : 0
     * userUuid : string
     */

    public String appname;
    /**
     * A primitive int defaulting to 0; setStepNum stores any value unchanged, negatives included.
     */
    public int stepNum;
    public String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
