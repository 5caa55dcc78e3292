/*
 * Sends one NetBIOS name-status query over UDP port 137 to a single address and parses the reply
 * into a MAC address and a host name. Each queryHostInfo call opens its own socket in the socket
 * field and closes it before returning, so one instance serves one query at a time.
 */
package android.support.v7.app.ActionBarDrawerToggle.lanscan;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class NetBiosProber {

    public String ip;
    public int port;
    public DatagramSocket socket = null;
    /**
     * Receive buffer of 1024 bytes, reused by every call on this instance.
     */
    public byte[] recvbuf = new byte[0x400];

    public class HostInfo {
        public String ip;
        public String mac;
        public String hostName;

        @Override
        public final String toString() {
            return String.format("ip:%s, mac:%s, name:%s", this.ip, this.mac, this.hostName);
        }

    }

    public NetBiosProber(String ip) {
        port = 137;
        this.ip = ip;
    }

    public final String parseMac(byte[] data) throws Exception {
        // The start offset is the byte at 56 times 18 plus 56, and the six bytes after it become
        // hex pairs; a byte value of 2 gives begin 92 and reads bytes 93 to 98. An index outside
        // the buffer throws, which queryHostInfo catches and turns into null.
        int begin = data[56] * 18 + 56;
        StringBuffer mac = new StringBuffer(17);
        for (int i = 1; i < 7; ++i) {
            String hex = Integer.toHexString(data[begin + i] & 0xff);
            // Pads single-digit values, so 0x0a gives "0a" rather than "a".
            if (hex.length() < 2) {
                mac.append('0');
            }

            mac.append(hex);
            if (i < 6) {
                mac.append(':');
            }
        }
        return mac.toString();
    }

    /**
     * If the socket was never created, the NullPointerException is caught and printed.
     */
    public final void closeSocket() {
        try {
            this.socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final HostInfo queryHostInfo() {
        try {
            HostInfo hostInfo = new HostInfo();
            byte[] buf = new byte[50];
            buf[0x0] = 0x00; // Transaction ID, we set it 0x0000
            buf[0x01] = 0x00;
            buf[0x02] = 0x00; // Flags, we set it 0x0010
            buf[0x03] = 0x10;
            buf[0x04] = 0x00; // Questions
            buf[0x05] = 0x01;
            buf[0x06] = 0x00; // Answer RRs
            buf[0x07] = 0x00;

            buf[0x08] = 0x00; // Authority RRs
            buf[0x09] = 0x00;
            buf[0x0A] = 0x00; // Additional RRs
            buf[0x0B] = 0x00;
            buf[0x0C] = 0x20; // Name length 32
            buf[0x0D] = 0x43; // wildcard
            buf[0x0E] = 0x4B; // wildcard

            // padding of the wildcard name

            int wlidlen = 0x0F + 30;
            // Fills indices 15 to 44; the five bytes written after it end at index 49, the last
            // slot of the 50-byte buffer.
            for (int i = 0x0F; i < wlidlen; ++i) {
                buf[i] = 0x41;
            }
            buf[wlidlen++] = 0x00;
            buf[wlidlen++] = 0x00; // type 0x0021=NBSTAT
            buf[wlidlen++] = 0x21;
            buf[wlidlen++] = 0x00; // class 0x0001=INTERNET
            buf[wlidlen] = 0x01;

            socket = new DatagramSocket();
            DatagramPacket sndPkt = new DatagramPacket(buf, buf.length,
                    InetAddress.getByName(this.ip), port);
            // Waits at most 2000 ms for the reply; a timeout throws and the method returns null.
            socket.setSoTimeout(2000);
            socket.send(sndPkt);
            DatagramPacket rcvPkt = new DatagramPacket(recvbuf, recvbuf.length);

            socket.receive(rcvPkt);
            hostInfo.ip = this.ip;
            hostInfo.mac = parseMac(rcvPkt.getData());

            byte[] data = rcvPkt.getData();
            // Three 16-byte name windows starting 18 bytes apart, at 57, 75 and 93, are tried in
            // turn. The first one whose following byte has the high bit clear is used, and
            // otherwise the first window is used; names are decoded as GB2312 and trimmed.
            if (data.length > 74 && (data[0x49] & 0x80) == 0) {
                hostInfo.hostName = new String(data, 0x39, 16, "GB2312").trim();
                return hostInfo;
            } else if (data.length > 92 && (data[91] & 0x80) == 0) {
                hostInfo.hostName = new String(data, 75, 16, "GB2312").trim();
                return hostInfo;
            } else if (data.length > 110 && (data[109] & 0x80) == 0) {
                hostInfo.hostName = new String(data, 93, 16, "GB2312").trim();
                return hostInfo;
            } else {
                hostInfo.hostName = new String(data, 0x39, 16, "GB2312").trim();
                return hostInfo;
            }
        } catch (Exception e) {
        } finally {
            closeSocket();
        }
        return null;
    }

}
