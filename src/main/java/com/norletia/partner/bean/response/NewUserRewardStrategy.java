/*
 * Holds a single public int, rewardCoinCount, with a plain getter and setter; it stays 0 until
 * set.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

public class NewUserRewardStrategy extends BaseEntity {
    public int rewardCoinCount;

    public int getRewardCoinCount() {
        return rewardCoinCount;
    }

    public void setRewardCoinCount(int rewardCoinCount) {
        this.rewardCoinCount = rewardCoinCount;
    }
}
