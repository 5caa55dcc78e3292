/*
 * Mutable holder for one row of the mac table. The constructor and setters store values without
 * checks, so the prefix and vendor may be null and the id any int.
 */
package android.support.v7.app.ActionBarDrawerToggle.db;

/**
 * One row of the "mac" table: a MAC prefix such as "AA-BB-CC" and the vendor registered for it.
 */
public class MacInfo {
    public int id;
    public String mac;
    public String vendor;

    public MacInfo(int id, String mac, String vendor) {
        this.id = id;
        this.mac = mac;
        this.vendor = vendor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
