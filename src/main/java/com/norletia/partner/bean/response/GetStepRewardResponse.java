/*
 * Holds a step-reward result: a CoinLayoutParams object plus two int coin counts, currentCoinNum
 * and obtainCoin. The fields are public and the accessors only read or assign them, so nothing
 * here ties obtainCoin to currentCoinNum.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

public class GetStepRewardResponse extends BaseEntity {
    public CoinLayoutParams coinLayoutParam;
    public int currentCoinNum;
    public int obtainCoin;

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public int getCurrentCoinNum() {
        return currentCoinNum;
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

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }
}
