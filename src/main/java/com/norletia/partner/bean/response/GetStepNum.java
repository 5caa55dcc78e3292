/*
 * Holds two public int step counts, giveStepNum and uploadStepNum, with plain accessors. The class
 * neither relates the two nor checks their range.
 */
package com.norletia.partner.bean.response;

public class GetStepNum {
    public int giveStepNum;
    public int uploadStepNum;

    public int getGiveStepNum() {
        return giveStepNum;
    }

    public int getUploadStepNum() {
        return uploadStepNum;
    }

    public void setGiveStepNum(int giveStepNum) {
        this.giveStepNum = giveStepNum;
    }

    public void setUploadStepNum(int uploadStepNum) {
        this.uploadStepNum = uploadStepNum;
    }
}
