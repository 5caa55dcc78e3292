/*
 * Holds one int array of step values. The getter returns the stored array itself, not a copy.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

public class TargetStepStrategy extends BaseEntity {
    public int[] stepValues;

    public int[] getStepValues() {
        return stepValues;
    }

    public void setStepValues(int[] stepValues) {
        this.stepValues = stepValues;
    }
}
