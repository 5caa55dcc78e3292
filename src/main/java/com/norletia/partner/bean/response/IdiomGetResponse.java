/*
 * Carries the result of an idiom reward step: a CoinLayoutParams object, four int coin values, two
 * video flags, and a current and maximum task count. All fields are public and each accessor only
 * reads or assigns one field, so no value is derived from another here.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

public class IdiomGetResponse extends BaseEntity {
    public CoinLayoutParams coinLayoutParam;
    public int currentCoin;
    /**
     * Kept apart from watchVideo. The two booleans are stored independently and both default to
     * false.
     */
    public boolean displayVideo;
    /**
     * Stored as given; nothing here multiplies any coin value by it.
     */
    public int multiple;
    public int obtainCoin;
    public int rewardCoin;
    public boolean watchVideo;
    /**
     * No check keeps taskCurrentCount within taskMaxCount. Both default to 0 and accept any int,
     * including negatives.
     */
    public int  taskMaxCount;
    public int  taskCurrentCount;

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public int getCurrentCoin() {
        return currentCoin;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public int getRewardCoin() {
        return rewardCoin;
    }

    public int getTaskCurrentCount() {
        return taskCurrentCount;
    }

    public int getTaskMaxCount() {
        return taskMaxCount;
    }

    public boolean isDisplayVideo() {
        return displayVideo;
    }

    public boolean isWatchVideo() {
        return watchVideo;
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

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public void setTaskCurrentCount(int taskCurrentCount) {
        this.taskCurrentCount = taskCurrentCount;
    }

    public void setTaskMaxCount(int taskMaxCount) {
        this.taskMaxCount = taskMaxCount;
    }

    public void setWatchVideo(boolean watchVideo) {
        this.watchVideo = watchVideo;
    }
}
