/*
 * Pairs a step count with a coin reward. The class has no no-argument constructor.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

public class StepRewardInfo extends BaseEntity {
    public int rewardCoin;
    public int stepNum;

    /**
     * The argument order is rewardCoin, then stepNum. Both are int, so a call with them swapped
     * still compiles.
     */
    public StepRewardInfo(int rewardCoin, int stepNum) {
        this.rewardCoin = rewardCoin;
        this.stepNum = stepNum;
    }

    public int getRewardCoin() {
        return rewardCoin;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }
}
