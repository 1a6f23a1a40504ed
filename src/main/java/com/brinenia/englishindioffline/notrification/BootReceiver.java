package com.brinenia.englishindioffline.notrification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms do not survive a reboot: once the device has booted, the hourly reminder is scheduled
 * again.
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new AlarmReceiver().scheduleAlarm(context, System.currentTimeMillis() + 60 * 60 * 1000, 1);
        }
    }
}
