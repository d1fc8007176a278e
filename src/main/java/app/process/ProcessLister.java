/*
 * Lists the running processes that share this app's Linux uid, each as a ProcessInfo with its
 * name, pid, importance and a flag. The flag is computed from that process's name and the app's
 * own process name. ActivityManager supplies the process list. When the service is missing or
 * returns null, the code falls back to the q_2.q list instead. The matching processes are then
 * filtered by uid and mapped to ProcessInfo records in a sized list.
 */
package app.process;

import android.app.ActivityManager;
import android.content.Context;

import h0.e_2;

import x8.i_2;
import x8.k;
import x8.q_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ProcessLister {
    public static final e_2 sessionKey = new e_2("session_id");

    public static ArrayList listSameUidProcesses(Context context) {
        I8.i_2.e(context, "context");
        int uid = context.getApplicationInfo().uid;
        String ownProcessName = context.getApplicationInfo().processName;
        // The service lookup is cast only when the result really is an ActivityManager. Otherwise
        // the list stays null.
        Object systemService = context.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> list = null;
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        if (activityManager != null) {
            list = activityManager.getRunningAppProcesses();
        }
        if (list == null) {
            // A null list is replaced here so that the loops below never see null.
            list = q_2.q;
        }
        ArrayList<ActivityManager.RunningAppProcessInfo> allProcesses = i_2.l(list);
        ArrayList arrayList = new ArrayList();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : allProcesses) {
            // Only processes with the same uid as this app are kept. A process started under
            // another uid is excluded even if it has a related name.
            if (runningAppProcessInfo.uid == uid) {
                arrayList.add(runningAppProcessInfo);
            }
        }
        int capacity = k.h(arrayList, 10);
        ArrayList arrayList2 = new ArrayList(capacity);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo2 = (ActivityManager.RunningAppProcessInfo) it.next();
            String processName = runningAppProcessInfo2.processName;
            I8.i_2.d(processName, "runningAppProcessInfo.processName");
            // The fourth ProcessInfo argument is derived from comparing this process's name with
            // the app's own process name.
            arrayList2.add(new ProcessInfo(processName, runningAppProcessInfo2.pid, runningAppProcessInfo2.importance, I8.i_2.a(runningAppProcessInfo2.processName, ownProcessName)));
        }
        return arrayList2;
    }
}
