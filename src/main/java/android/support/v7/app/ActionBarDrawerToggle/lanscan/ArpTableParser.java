/*
 * Reads the kernel ARP table through a shell command, maps each IP address to its hardware
 * address, and returns entries only for the addresses in the caller's list, in that list's order.
 */
package android.support.v7.app.ActionBarDrawerToggle.lanscan;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.permission5.ShellUtils;

import com.norletia.partner.wifi.WifiDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ArpTableParser {
    /**
     * Returns an empty list when the command yields no output; the local device, absent from its
     * own ARP table, is added with its Wi-Fi MAC only when at least one other entry was found.
     */
    public static ArrayList<WifiDeviceInfo> parseArpTable(Context context, ArrayList<String> ips) {
        Logger.debug("AsyncArpInfoParser", "===> getArp");
        String arpinfo = ShellUtils.runSingleCommand("cat /proc/net/arp", false).output;
        final ArrayList<WifiDeviceInfo> deviceInfos = new ArrayList<>();

        final HashMap<String, String> maps = new HashMap<>();

        if(arpinfo == null || arpinfo.equals("")){
            return deviceInfos;
        }

        String[] lines = arpinfo.split("\n");

        if (lines == null || lines.length == 0) {
            return deviceInfos;
        }
        int length = lines.length;
        Logger.debug("arp table size", "===> " + (length + ""));

        for (int i = 0; i < lines.length; i++) {
            try {
                // Text before the first "0x" is the IP column; the header line has no colon, so
                // indexOf gives -1 and the pre > 2 check skips it.
                String[] strs = lines[i].split("0x");
                if (strs != null && strs.length > 0) {
                    String ip = strs[0].trim();
                    int pre = lines[i].indexOf(":");
                    int last = lines[i].lastIndexOf(":");

                    if (pre > 2 && lines[i].length() > last + 3) {
                        // Spans from two characters before the first colon to two after the last,
                        // so "aa:bb:cc:dd:ee:ff" is taken whole.
                        String mac = lines[i].substring(pre - 2, last + 3);
                        // All-zero addresses are left out, so such entries never reach the result.
                        if (mac != null && !mac.equals("00:00:00:00:00:00")) {
                            maps.put(ip, mac);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (maps.size() > 0) {
            String localip = NetUtils.getLocalIp(context);
            String mac = NetUtils.getWifiMac(context);
            maps.put(localip, mac);
        }

        Iterator<String> it = ips.iterator();
        while (it.hasNext()) {
            String ip = it.next();
            if (maps.containsKey(ip)) {
                deviceInfos.add(new WifiDeviceInfo(ip, maps.get(ip), "", 0, ""));
            }
        }

        Logger.debug("AsyncArpInfoParser", "===> getArp6");
        return deviceInfos;
    }

}
