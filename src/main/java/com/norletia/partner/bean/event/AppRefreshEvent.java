/*
 * Declares no fields or methods of its own beyond those inherited from BaseEntity.
 */
package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

public class AppRefreshEvent extends BaseEntity {
}
