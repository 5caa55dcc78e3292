package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

/**
 * An entry of GetListResponse and GetMoneyListBean. No field of it is read, so it declares none.
 */
public class GetListBean extends BaseEntity {
}
