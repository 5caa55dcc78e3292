/*
 * Wraps a public list of GetListBean items. The getter returns the stored reference, which is null
 * until set.
 */
package com.norletia.partner.bean.response;

import java.util.List;

public class GetListResponse {
    public List<GetListBean> recordBeanList;

    public List<GetListBean> getRecordBeanList() {
        return recordBeanList;
    }

    public void setRecordBeanList(List<GetListBean> recordBeanList) {
        this.recordBeanList = recordBeanList;
    }

}
