/*
 * Wraps one public list of GetMoneyRecordBean items. The accessors pass the same reference
 * through, and it stays null until set.
 */
package com.norletia.partner.bean.response;

import java.util.List;

public class GetMoneyRecordResponse {
    public List<GetMoneyRecordBean> recordBeanList;

    public List<GetMoneyRecordBean> getRecordBeanList() {
        return recordBeanList;
    }

    public void setRecordBeanList(List<GetMoneyRecordBean> recordBeanList) {
        this.recordBeanList = recordBeanList;
    }
}
