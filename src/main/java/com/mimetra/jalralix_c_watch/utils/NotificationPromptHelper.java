/*
 * Fetches the platform notification manager from the given context; the result stays in a local
 * variable and nothing is returned.
 */
package com.mimetra.jalralix_c_watch.utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationPromptHelper {

    /**
     * 只获取通知管理器，不清除任何通知
     */
    public static void cancalAllNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
