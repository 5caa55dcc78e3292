/*
 * Pairs an int etype with a nested AppOpenStatisticData, which stays null until assigned.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class AppOpenStatisticRequest extends BaseEntity {
    public int etype;
    public AppOpenStatisticData data;
}
