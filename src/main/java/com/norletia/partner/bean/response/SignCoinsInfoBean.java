/*
 * Holds a coin amount, a days count and a rewardDouble flag as public fields with plain accessors.
 * Nothing here doubles coin when the flag is true.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

public class SignCoinsInfoBean extends BaseEntity {
    public int coin;
    public int days;
    public boolean rewardDouble;

    public int getCoin() {
        return coin;
    }

    public int getDays() {
        return days;
    }

    public boolean isRewardDouble() {
        return rewardDouble;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setRewardDouble(boolean rewardDouble) {
        this.rewardDouble = rewardDouble;
    }
}
