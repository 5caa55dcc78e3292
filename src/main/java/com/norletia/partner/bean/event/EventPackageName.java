/*
 * Declares no fields of its own, so only its type and inherited state distinguish instances.
 */
package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

public class EventPackageName extends BaseEntity {

    public EventPackageName(String packageName) {
    }

}
