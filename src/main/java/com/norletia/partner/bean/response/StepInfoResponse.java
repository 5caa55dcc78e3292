/*
 * Holds lastStepNum and a finishedTargetStepTask flag as public fields with plain accessors. The
 * flag is stored independently and is not derived from the step count here.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

public class StepInfoResponse extends BaseEntity {
    public int lastStepNum;
    public boolean finishedTargetStepTask;

    public int getLastStepNum() {
        return lastStepNum;
    }

    public boolean isFinishedTargetStepTask() {
        return finishedTargetStepTask;
    }

    public void setFinishedTargetStepTask(boolean finishedTargetStepTask) {
        this.finishedTargetStepTask = finishedTargetStepTask;
    }

    public void setLastStepNum(int lastStepNum) {
        this.lastStepNum = lastStepNum;
    }
}
