/*
 * Holds one entry of a function list: an id, a name, an int icon, a description and a red-dot
 * flag, all in public fields with getters and setters that read or write them without checks.
 */
package com.norletia.partner.bean;

import com.norletia.partner.base.BaseEntity;

/**
 * 描述：功能列表基类
 */
public class FunctionBean extends BaseEntity {
    public String name;

    public int icon;

    public String desc;

    public boolean ifRed;//小红点

    public int functionId;

    /**
     * Takes functionId first, then name, icon, desc and ifRed. This differs from the order the
     * fields are declared in, so positional arguments must follow this signature.
     */
    public FunctionBean(int functionId, String name, int icon, String desc, boolean ifRed) {
        this.functionId = functionId;
        this.name = name;
        this.icon = icon;
        this.desc = desc;
        this.ifRed = ifRed;
    }

    public boolean getIfRed() {
        return ifRed;
    }

    public void setIfRed(boolean ifRed) {
        this.ifRed = ifRed;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }


}
