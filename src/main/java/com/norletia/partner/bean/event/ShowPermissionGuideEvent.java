package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

/**
 * 描述：展示权限引导页
 */
public class ShowPermissionGuideEvent extends BaseEntity {
}
