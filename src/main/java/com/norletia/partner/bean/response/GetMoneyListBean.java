/*
 * Holds an int named havaApplyWithDraw and a list of GetListBean items named withdrawLists. Both
 * are public, and the accessors store and return them without checks.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

import java.util.List;

public class GetMoneyListBean extends BaseEntity {
    public int havaApplyWithDraw;
    /**
     * Null until set. The setter keeps the caller's list rather than a copy.
     */
    public List<GetListBean> withdrawLists;

    public int getHavaApplyWithDraw() {
        return havaApplyWithDraw;
    }

    public List<GetListBean> getWithdrawLists() {
        return withdrawLists;
    }

    public void setHavaApplyWithDraw(int havaApplyWithDraw) {
        this.havaApplyWithDraw = havaApplyWithDraw;
    }

    public void setWithdrawLists(List<GetListBean> withdrawLists) {
        this.withdrawLists = withdrawLists;
    }
}
