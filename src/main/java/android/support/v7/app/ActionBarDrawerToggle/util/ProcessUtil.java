/*
 * Finds this process's name by matching its pid in the running-process list, caches the first
 * answer for the life of the process, and compares it with the application's default process name
 * to tell whether code runs in the main process.
 */
package android.support.v7.app.ActionBarDrawerToggle.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtil {
    /**
     * volatile so the unlocked first check in getProcessName sees a name stored by another thread.
     */
    public static volatile String processName;

    public static boolean isMainProcess(Context context) {
        String currentProcessName = getProcessName(context);
        // False in every process other than the app's default one, and when the lookup fell back
        // to "unknow".
        return currentProcessName != null && currentProcessName.equals(context.getApplicationInfo().processName);
    }

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        synchronized (ProcessUtil.class) {
            if (processName != null) {
                return processName;
            } else {
                // The fallback "unknow" is cached too, so a failed lookup is never retried.
                return processName = fetchProcessName(context);
            }
        }
    }

    public static String fetchProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // The list may be null or may lack this pid; either way the method falls through to
        // "unknow".
        if (infos != null && infos.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info != null && info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "unknow";
    }
}
