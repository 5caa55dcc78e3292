/*
 * Derives subnet address lists and local network details from the Wi-Fi service. Addresses move
 * between dotted strings and ints in two byte orders: ipToInt and intToIp put the first octet in
 * the high byte, while intToIpOrEmpty reads Wi-Fi and DHCP ints with the first octet in the low
 * byte.
 */
package android.support.v7.app.ActionBarDrawerToggle.lanscan;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class NetUtils {

    public static ArrayList<String> listSubnetIps(String localIp, String mask) {
        ArrayList<String> res = new ArrayList<>();
        String maskBinary = Integer.toBinaryString(~ipToInt(mask));
        if (maskBinary.contains("0")) {
            System.out.println("getAllLanIpAddress failed, mask is not valid");
            return res;
        }
        String[] allMasks = mask.split("\\.");
        int ip = ipToInt(localIp);
        // With an empty mask this string has only three parts, so ipToInt returns 0, end is -1 and
        // the list stays empty.
        int m = ipToInt("255.255.255." + allMasks[allMasks.length - 1]);
        int start = ip & m;
        int end = ~m;
        for (int i = 1; i < end; i++) {
            int newIp = start + i;
            res.add(intToIp(newIp));
        }
        return res;
    }

    public static String intToIp(int paramInt) {
        byte[] arrayOfByte = new byte[4];
        arrayOfByte[0] = (byte) ((paramInt & 0xFF000000) >> 24);
        arrayOfByte[1] = (byte) ((paramInt & 0xFF0000) >> 16);
        arrayOfByte[2] = (byte) ((paramInt & 0xFF00) >> 8);
        arrayOfByte[3] = (byte) (paramInt & 0xFF);
        StringBuilder ipStringBuilder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            ipStringBuilder.append(arrayOfByte[i] & 0xFF);
            if (i < 3) {
                ipStringBuilder.append(".");
            }
        }
        return ipStringBuilder.toString();
    }
    public static String getWifiMac(Context ctx) {
        WifiManager wifi = (WifiManager)ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifi.getConnectionInfo();
        return connectionInfo.getMacAddress();
    }

    /**
     * Returns 0 unless there are exactly four parts; a part that is not a number throws
     * NumberFormatException.
     */
    public static int ipToInt(String paramString) {
        String[] arrayOfString = paramString.split("\\.");
        if (arrayOfString.length != 4) {
            return 0;
        }
        byte[] arrayOfByte = new byte[arrayOfString.length];
        for (int i = 0; i < arrayOfByte.length; i++) {
            arrayOfByte[i] = ((byte) Integer.parseInt(arrayOfString[i]));
        }
        return (arrayOfByte[3] & 0xFF) | (arrayOfByte[2] & 0xFF) << 8 | (arrayOfByte[1] & 0xFF) << 16 | (arrayOfByte[0] & 0xFF) << 24;
    }

    public static String defaultMask = "255.255.255.0";

    /**
     * Returns "" when no DHCP info is available and the /24 default when the netmask field is 0.
     */
    public static String getNetmask(Context ctx) {
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();
        if (dhcp != null) {
            if (dhcp.netmask == 0) {
                return defaultMask;
            }
            return intToIpOrEmpty(dhcp.netmask);
        }
        return "";
    }

    public static String intToIpOrEmpty(int i) {
        if (i == 0) return "";

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    public static String getLocalIp(Context _context) {
        WifiManager wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi on, a reported address of 0 gives "".
        if(wifiManager .isWifiEnabled()){
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ip = wifiInfo.getIpAddress();
            return intToIpOrEmpty(ip);
        }else{
            // With Wi-Fi off, takes the first non-loopback address of the interfaces, which may be
            // IPv6, or null if none.
            String ipaddress = null;

            try
            {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements())
                {
                    NetworkInterface nif = en.nextElement();
                    Enumeration<InetAddress> inet = nif.getInetAddresses();
                    while (inet.hasMoreElements())
                    {
                        InetAddress ip = inet.nextElement();
                        if (!ip.isLoopbackAddress())
                        {
                            ipaddress = ip.getHostAddress().toString();
                            return ipaddress;
                        }
                    }

                }
            }
            catch (SocketException ex)
            {
                ex.printStackTrace();
            }
            Log.i("MyTag", "------getLocalIPAddress---" + ipaddress);
            return ipaddress;
        }
    }
}
