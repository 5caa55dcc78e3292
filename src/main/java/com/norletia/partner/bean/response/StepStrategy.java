/*
 * Holds a list of StepRewardInfo entries and an int array named stepPlateKeyValues. The accessors
 * hand back the stored references, so callers share and can change the same list and array.
 */
package com.norletia.partner.bean.response;

import com.norletia.partner.base.BaseEntity;

import java.util.List;

public class StepStrategy extends BaseEntity {
    public List<StepRewardInfo> stepRewardInfos;
    public int[] stepPlateKeyValues;

    public int[] getStepPlateKeyValues() {
        return stepPlateKeyValues;
    }

    public List<StepRewardInfo> getStepRewardInfos() {
        return stepRewardInfos;
    }

    public void setStepPlateKeyValues(int[] stepPlateKeyValues) {
        this.stepPlateKeyValues = stepPlateKeyValues;
    }

    public void setStepRewardInfos(List<StepRewardInfo> stepRewardInfos) {
        this.stepRewardInfos = stepRewardInfos;
    }
}
