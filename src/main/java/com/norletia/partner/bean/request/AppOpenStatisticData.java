/*
 * Groups imei, mac and androidid strings with an int is_new as public fields, without accessors.
 */
package com.norletia.partner.bean.request;

import com.norletia.partner.base.BaseEntity;

public class AppOpenStatisticData extends BaseEntity {

    public String imei;
    public int is_new;
    public String mac;
    public String androidid;
}
