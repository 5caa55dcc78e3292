/*
 * Holds a single userUuid string with a getter and a setter; the field is null until set.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class LoginUserRequest extends BaseEntity {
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
