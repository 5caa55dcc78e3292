/*
 * Adds no fields or methods to BaseEntity, so instances are told apart only by type.
 */
package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

public class UpdateSoftListEvent extends BaseEntity {
}
