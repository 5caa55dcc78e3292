/*
 * Holds a step reward result with a CoinLayoutParams object and three ints: currentCoinNum,
 * currentStepNum and obtainCoin. Every field is public with plain accessors. Nothing here checks
 * ranges or links the step count to the coin values, so each int stays 0 until set.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

public class LastGetRewardStep extends BaseEntity {
    public CoinLayoutParams coinLayoutParam;
    public int currentCoinNum;
    public int currentStepNum;
    public int obtainCoin;

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public int getCurrentCoinNum() {
        return currentCoinNum;
    }

    public int getCurrentStepNum() {
        return currentStepNum;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }

    public void setCurrentCoinNum(int currentCoinNum) {
        this.currentCoinNum = currentCoinNum;
    }

    public void setCurrentStepNum(int currentStepNum) {
        this.currentStepNum = currentStepNum;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }
}
