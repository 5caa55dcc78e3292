package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

/**
 * A record of GetMoneyRecordResponse. No field of it is read, so it declares none.
 */
public class GetMoneyRecordBean extends BaseEntity {
}
