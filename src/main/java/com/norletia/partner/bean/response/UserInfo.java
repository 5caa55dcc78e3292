/*
 * Carries the user's role id, read through getRoleId; a newly made instance reports 0.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

/**
 * The logged-in user as cached by TimeCache; UserSession reads only the role.
 */
public class UserInfo extends BaseEntity {
    public int roleId;

    public int getRoleId() {
        return roleId;
    }
}
