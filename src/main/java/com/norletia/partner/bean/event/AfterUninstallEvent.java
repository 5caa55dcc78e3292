/*
 * Carries a single package name string, set at construction and exposed through getPakcName and
 * setPakcName.
 */
package com.norletia.partner.bean.event;

import com.norletia.partner.base.BaseEntity;

public class AfterUninstallEvent extends BaseEntity {


    public String packageName;

    /**
     * Reads packageName, despite the different accessor name.
     */
    public String getPakcName() {
        return packageName;
    }

    public void setPakcName(String pakcName) {
        this.packageName = pakcName;
    }

    public AfterUninstallEvent(String packageName) {
        this.packageName = packageName;
    }
}
