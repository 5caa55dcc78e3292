/*
 * Carries an install-app task result: a CoinLayoutParams object, current and obtained coin ints,
 * and a list of TaskResponse groups. Each TaskResponse holds its own list of Task items, so the
 * data nests two levels, group then task. All accessors only read or assign one field, without
 * checks or copies.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

import java.util.List;

public class InstallAppTaskResponse extends BaseEntity {
    public CoinLayoutParams coinLayoutParam;
    public int currentCoin;
    public int obtainCoin;
    public List<TaskResponse> detailParamList;

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }

    public int getCurrentCoin() {
        return currentCoin;
    }

    public List<TaskResponse> getDetailParamList() {
        return detailParamList;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setCoinLayoutParam(CoinLayoutParams coinLayoutParam) {
        this.coinLayoutParam = coinLayoutParam;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
    }

    public void setDetailParamList(List<TaskResponse> detailParamList) {
        this.detailParamList = detailParamList;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }
}
