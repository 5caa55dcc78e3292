/*
 * Holds appname, an int targetStepNum and userUuid with getters and setters, without extending
 * BaseEntity.
 */
package com.norletia.partner.bean.request;

public class GetStepTaskRewardRequest {

    /**
     * appname : string
     * targetStepNum : 0
     * userUuid : string
     */

    public String appname;
    /**
     * A primitive int defaulting to 0. setTargetStepNum stores any value without range checks, so
     * a negative count passes through unchanged.
     */
    public int targetStepNum;
    public String userUuid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getTargetStepNum() {
        return targetStepNum;
    }

    public void setTargetStepNum(int targetStepNum) {
        this.targetStepNum = targetStepNum;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
