/*
 * Carries an idiom-to-coin result: a CoinLayoutParams object, current and obtained coin ints, a
 * displayVideo flag and an IdiomTaskDetail in idiomCfg. The accessors only read or assign fields.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

public class IdiomToCoinResponse extends BaseEntity {
    public CoinLayoutParams coinLayoutParam;
    public int currentCoin;
    public int obtainCoin;
    public boolean displayVideo;
    /**
     * Assigned by reference, so an IdiomTaskDetail set here keeps whatever reward order its own
     * setRewardList produced. This setter sorts nothing itself.
     */
    public IdiomTaskDetail idiomCfg;

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public int getCurrentCoin() {
        return currentCoin;
    }

    public IdiomTaskDetail getIdiomCfg() {
        return idiomCfg;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public boolean isDisplayVideo() {
        return displayVideo;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
    }

    public void setDisplayVideo(boolean displayVideo) {
        this.displayVideo = displayVideo;
    }

    public void setIdiomCfg(IdiomTaskDetail idiomCfg) {
        this.idiomCfg = idiomCfg;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }
}
