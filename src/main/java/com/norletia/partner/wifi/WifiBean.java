/*
 * A plain data holder that is filled and read through its accessors. It has no checks: any values
 * may be stored, including nulls. toString leaves out linkSpeed and idAddress.
 */
package com.norletia.partner.wifi;

import java.io.Serializable;

/**
 * One Wi-Fi network as shown in the lists. Serializable because screens pass it in their
 * arguments. state is "已连接" or "未连接"; level is 1 to 4, levelValue the raw RSSI in dBm.
 */
public class WifiBean implements Serializable {

    public String wifiName;
    public int level;
    public int levelValue;
    public String state;
    /**
     * Holds a security description in the style of ScanResult.capabilities.
     */
    public String capabilities;
    public String linkSpeed;
    public String idAddress;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(String linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public String getIdAddress() {
        return idAddress;
    }

    public void setIdAddress(String idAddress) {
        this.idAddress = idAddress;
    }

    @Override
    public String toString() {
        // Strings are printed in quotes, so a null value appears as 'null'.
        return "WifiBean{wifiName='" + wifiName + "', level=" + level + ", levelValue=" + levelValue
                + ", state='" + state + "', capabilities='" + capabilities + "'}";
    }
}
