/*
 * A plain value holder filled either by the five-argument constructor or field by field. Only
 * manufacture has accessors; the other fields are read and written directly.
 */
package com.norletia.partner.wifi;

/**
 * A device found on the local network: its IP, MAC, NetBIOS computer name and the maker looked
 * up from the MAC prefix.
 */
public class WifiDeviceInfo {

    public String ip;
    public String mac;
    public String computer;
    public int type;
    public String manufacture;

    /**
     * A no-argument constructor that leaves every field null or 0.
     */
    public WifiDeviceInfo() {
    }

    public WifiDeviceInfo(String ip, String mac, String computer, int type, String manufacture) {
        this.ip = ip;
        this.mac = mac;
        this.computer = computer;
        this.type = type;
        this.manufacture = manufacture;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    @Override
    public String toString() {
        // The type field is left out of this text.
        return "WifiDeviceInfo{ip='" + ip + "', mac='" + mac + "', computer='" + computer
                + "', manufacture='" + manufacture + "'}";
    }
}
