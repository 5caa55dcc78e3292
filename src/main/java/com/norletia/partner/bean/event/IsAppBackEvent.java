package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

/**
 * 检测应用状态，返回前台或者后台
 */
public class IsAppBackEvent extends BaseEntity {
}
