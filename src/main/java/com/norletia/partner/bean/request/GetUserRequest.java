/*
 * Holds a single userUuid string with a getter and a setter; while unset, both the field and
 * getUserUuid yield null.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class GetUserRequest extends BaseEntity {


    /**
     * userUuid : string
     */

    public String userUuid;

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
