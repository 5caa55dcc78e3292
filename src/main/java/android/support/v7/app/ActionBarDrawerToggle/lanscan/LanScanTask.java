/*
 * Scans the device's Wi-Fi subnet on an AsyncTask. The background step lists the subnet addresses
 * and sends UDP probes to each before reading the ARP table. It then pings every address on a
 * thread pool and queries reachable ones over NetBIOS. Worker threads publish progress, and the
 * UI-thread callbacks forward it to the ScanListener as found hosts and done/total counts. The
 * pool is created in onPreExecute, which AsyncTask runs before doInBackground, and is shut down on
 * completion or cancellation, while the background thread waits on a lock condition until the last
 * worker signals.
 */
package android.support.v7.app.ActionBarDrawerToggle.lanscan;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.text.TextUtils;

import com.norletia.partner.wifi.WifiDeviceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public  class LanScanTask extends AsyncTask<Void, LanScanTask.ScanProgress, LanScanTask.ScanResult2> {

    public ScanListener listener;
    public Context context;
    /**
     * Outcome of doInBackground; onPostExecute calls onError only when success is false, which
     * holds only for the (int, String) constructor.
     */
    public static class ScanResult2 {
        public int code;

        public String message;

        public boolean success;

        public ScanResult2(int code, String message) {
            // The reported code is always 501.
            this.code = 501;
            this.message = message;
        }

        public ScanResult2(boolean success) {
            this.success = true;
        }
    }
    /**
     * One progress step; info is null when the probed host did not answer.
     */
    public static class ScanProgress {
        public ScanProgress(int done, int total, WifiDeviceInfo info) {
            this.done = done;
            this.total = total;
            this.info = info;
        }

        public int done;

        public int total;

        public WifiDeviceInfo info;
    }


    /**
     * Created in onPreExecute, so scanHosts must not run before it.
     */
    public ExecutorService executor;

    /**
     * Shared with worker threads: the scan thread waits on lockCondition and the last worker
     * signals it.
     */
    public ReentrantLock lock = new ReentrantLock();
    public Condition lockCondition = lock.newCondition();

    public LanScanTask(Context context,ScanListener scanListener){
        this.context = context;
        this.listener = scanListener;
    }

    @Override
    public void onPreExecute() {
        // On a four-core device running API 25 or lower, four hosts are pinged at a time; newer
        // releases start a thread per pending host as needed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        }else {
            executor = Executors.newCachedThreadPool();
        }
    }

    @Override
    public void onPostExecute(ScanResult2 result) {
        executor.shutdown();
        if (!result.success) {
            listener.onError(result.code, result.message);
        }
    }

    @Override
    public void onProgressUpdate(ScanProgress... progress) {
        // Only the first element is used, since each publishProgress call passes one ScanProgress.
        ScanProgress scanProgress = progress[0];
        if (scanProgress.info != null) {
            listener.onHostFound(scanProgress.info);
        }
        listener.onProgress(scanProgress.done, scanProgress.total);
    }

    @Override
    public void onCancelled(ScanResult2 scanResult22) {
        Logger.debug("test", "====> onCancelled");
        // shutdownNow interrupts running workers; AsyncTask calls this instead of onPostExecute
        // after a cancel, so the pool is closed on either path.
        executor.shutdownNow();
    }

    @Override
    public LanScanTask.ScanResult2 doInBackground(Void[] p1) {
        // An empty address list, as an empty netmask produces, ends the scan with error code 501.
        ArrayList<String> ips = NetUtils.listSubnetIps(NetUtils.getLocalIp(context),NetUtils.getNetmask(context));
        if (ips == null || ips.isEmpty()) return new ScanResult2(501,"Unkonw Error[501]");
        ArrayList<WifiDeviceInfo> arpInfos = sendProbes(ips);
        scanHosts(ips, arpInfos);
        return new LanScanTask.ScanResult2(true);
    }

    public final ArrayList<WifiDeviceInfo> sendProbes(ArrayList<String> ips) {
        if (ips == null || ips.isEmpty()) return new ArrayList<WifiDeviceInfo>();
        // Empty payload to the NetBIOS port; the probes only need to be sent before the ARP table
        // is read, so the table has a chance to hold the subnet's entries.
        DatagramPacket dp = new DatagramPacket(new byte[0], 0, 0);
        dp.setPort(137);
        DatagramSocket sock = null;
        try {
            sock = new DatagramSocket();
            // Counting from 2, the socket is replaced once, after the 123rd send, and later sends
            // reuse the new socket.
            int sentCount = 2;
            for (int i = 0; i < ips.size(); i++) {
                // Any exception ends the loop early, but the socket is still closed and the ARP
                // table is still read.
                dp.setAddress(InetAddress.getByName(ips.get(i)));
                sock.send(dp);
                sentCount++;
                if (sentCount == 125) {
                    sock.close();
                    sock = new DatagramSocket();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (sock != null) {
                sock.close();
            }
        }
        return ArpTableParser.parseArpTable(context, ips);
    }

    public final List<WifiDeviceInfo> scanHosts(List<String> ips, final ArrayList<WifiDeviceInfo> arpInfos) {
        final List<WifiDeviceInfo> found = Collections.synchronizedList(new ArrayList<WifiDeviceInfo>());
        if (ips == null || ips.isEmpty()) return found;

        // The lock is held while tasks are submitted and released only inside await, so a worker
        // that finishes early blocks at lock() until the wait begins and its signal is not lost.
        lock.lock();
        try {
            final AtomicInteger doneCount = new AtomicInteger(0);
            final AtomicInteger totalCount = new AtomicInteger(ips.size());
            for (int i = 0; i < ips.size(); i++) {
                final String ip = ips.get(i);
                executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        WifiDeviceInfo device = probeHost(ip, arpInfos);
                        // Read once, so only the last finished host reports done equal to total.
                        int done = doneCount.addAndGet(1);
                        // found is synchronized because workers add to it concurrently.
                        if (device != null) found.add(device);
                        publishProgress(new ScanProgress(done, totalCount.get(), device));
                        // The last finished host wakes up the waiting scan.
                        if (done == totalCount.get()) {
                            lock.lock();
                            try {
                                lockCondition.signal();
                            }
                            finally {
                                lock.unlock();
                            }
                        }
                    }
                });
            }
            // Releases the lock while waiting and reacquires it before the finally block unlocks
            // it and found is returned.
            lockCondition.await();
        } catch (Exception e) {
        } finally {
            lock.unlock();
        }
        return found;
    }
    /**
     * Returns null when the ping fails or any exception occurs; otherwise reuses and modifies the
     * matching ARP entry object, or a new one, then lets a non-empty NetBIOS MAC and host name
     * replace its values.
     */
    public WifiDeviceInfo probeHost(String ip, ArrayList<WifiDeviceInfo> arpInfos) {
        try {
            if (isReachable(ip)) {
                WifiDeviceInfo info = null;
                if (arpInfos != null && !arpInfos.isEmpty()) {
                    // There is no break, so the last entry with the same IP wins.
                    for (WifiDeviceInfo d : arpInfos) {
                        if (ip.equals(d.ip)) {
                            info = d;
                        }
                    }
                }
                if (info == null) {
                    info = new WifiDeviceInfo();
                }
                info.ip = ip;
                NetBiosProber.HostInfo hostinfo = new NetBiosProber(ip).queryHostInfo();
                if (hostinfo != null) {
                    if (!TextUtils.isEmpty(hostinfo.mac)) {
                        info.mac = hostinfo.mac;
                    }
                    if (!TextUtils.isEmpty(hostinfo.hostName)) {
                        info.computer = hostinfo.hostName;
                    }
                }
                Logger.debug("防蹭网", "===> ping success: " + ip);

                return info;
            } else {
                Logger.debug("防蹭网", "===> ping failure: " + ip);
                return null;
            }
        } catch (Exception e) {
            Logger.debug("防蹭网", "===> ping timeout: " + ip);
            return null;
        }
    }
    public static boolean isReachable(String ipAddress) {
        try {
            // -c 10 -w 4 sends up to ten echo requests within a four-second deadline, so each
            // silent host holds a worker thread for about four seconds.
            Process p = Runtime.getRuntime().exec("/system/bin/ping -c 10 -w 4 " + ipAddress);
            if (null == p) return false;
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            try {
                String line = null;
                while ((line = in.readLine()) != null) {
                    // The first reply line decides; the process is destroyed in finally without
                    // reading the rest.
                    if (line.contains("bytes from")) {
                        return true;
                    }
                }
            } finally {
                in.close();
                p.destroy();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
