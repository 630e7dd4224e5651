/*
 * Maps a process id to its process name by scanning the list of running app processes that the
 * activity manager reports.
 */
package com.mimetra.jalralix_c_watch.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Utility to look up running process info
 */

public class OsUtils {

    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        // The manager may report no list, and null is returned then, the same result as when no
        // entry matches the pid.
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

}
