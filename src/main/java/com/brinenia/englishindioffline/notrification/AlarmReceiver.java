/*
 * Posts a reminder notification when an alarm fires, then arms the next alarm, so each delivery
 * leads to another one hour later. scheduleAlarm registers an exact RTC_WAKEUP broadcast back to
 * this receiver that carries a reminder id, and it enables BootReceiver. onReceive holds a wake
 * lock while it builds a notification whose tap opens ActivityStart. It then calls scheduleAlarm
 * on a fresh instance with id 1. The title and message always come from the two parallel arrays at
 * the same index, and that index is chosen once when the receiver object is constructed.
 */
package com.brinenia.englishindioffline.notrification;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.brinenia.englishindioffline.Activity.ActivityStart;
import com.brinenia.englishindioffline.R;

import java.util.Random;

public class AlarmReceiver extends WakefulBroadcastReceiver {
    /**
     * Parallel to messages, and both hold 24 entries. One index picks a title here and the message
     * at the same position, so the two arrays must keep matching order.
     */
    String[] titles =new String[] {"Play & Win Coins Daily.","Play Quiz & Win Upto 50,000 Coins","Quiz for 15,000 Coins calling you!",
            "Pool prize is 50,000 coins",
            "Tap here & grab your share of 15,000 coins now!",
            "Aaj Math Quiz khela kya? ",
            "Who was the first president of India?",
            "Time to Win Now!",
            "Innings for 50,000 coins",
            "Prize Pool: 50,000 Coins| No install required",
            "Jeeto 10,000 Coins",
            "Tech quiz for 50,000 coins open",
            "Mega quiz for 5,00,000 coins live",
            "Mega quiz for 5,00,000 coins open",
            "Jeeto 10,000 Coins Abhi!",
            "Learn and Win daily.",
            "Time to Win Now!",
            "Are You Ready to learn & Win?",
            "SSC Exam Quiz for 50,000 Coins is Live",
            "Play SSC Exam Quiz & Win Upto 50,000 Coins",
            "Bank PO/Clerk Exam Quiz for 50,000 Coins is Live",
            "Play Bank PO/Clerk Exam Quiz & Win Upto 50,000 Coins",
            "10+2 Exam Quiz for 50,000 Coins is Live",
            "Play 10+2 Exam Quiz & Win Upto 50,000 Coins"
    };
    String[] messages = new String[]{"Come play Cricket contests running for 50,000 Coins daily.",
            "No install required! Play Now",
            "Play Qureka GK quiz to win now",
            "Sharpen your Cricket knowledge & win now",
            "Play GK quiz, increase your knowledge & WIN",
            "Play and win coins now",
            "Play History Quiz & win coins now",
            "Play Bollywood Quizzes  & win coins daily",
            "IPL Quiz Khelo aur Jeeto coins. No install required.",
            "Play IPL contest! Khelo aur jeeto .",
            "Show your Math knowledge & Win Now",
            "Test your tech skills & win now",
            "Play now & win some coins. No install required.",
            "Your chance of winning is high here! Play Now",
            "Play GK, Math & other quizzes & Win Now",
            "SSC, Bank PO clear karna hai? Exam ki tyaari karo aur jeeto.",
            "Play SSC quiz, increase your knowledge & WIN ",
            "A Special Bank PO & Clerk Quiz for Exams will help you learn more!",
            "Play Quiz & Win Now",
            "Play Quiz & Win Now",
            "Play Quiz & Win Now",
            "Play Quiz & Win Now",
            "Play Quiz & Win Now",
            "Play Quiz & Win Now"};


    final int baseIndex = 0;
    final int limitIndex = 4;
    /**
     * nextInt((4 - 0) + 1) + 0 is nextInt(5), so the value lies in 0..4 and only the first five
     * title/message pairs can appear. It is fixed when the instance is created, so every
     * notification posted by one instance shows the same pair.
     */
    final int randomIndex = new Random().nextInt((limitIndex - baseIndex) + 1) + baseIndex;
    /**
     * Set from the Reminder_ID extra and reused as the PendingIntent request code and the
     * notification id. If the intent has no extras, it keeps its previous value, which is 0 on a
     * new instance.
     */
    int reminderId;
    private SharedPreferences preferences;
    /**
     * Non-null only while onReceive runs. The finally block releases and clears it, so the null
     * check lets a later call acquire a new lock.
     */
    PowerManager.WakeLock wakeLock;
    PendingIntent pendingIntent;
    AlarmManager alarmManager;

    /**
     * Arms a one-shot alarm at eventTime, which must be a wall-clock time in
     * System.currentTimeMillis() terms because RTC_WAKEUP is used. The request code is reminderId,
     * and FLAG_UPDATE_CURRENT makes a second call with the same id yield the same PendingIntent
     * with refreshed extras. AlarmManager then replaces the earlier alarm instead of adding
     * another.
     */
    @SuppressLint("WrongConstant")
    public void scheduleAlarm(Context context, long eventTime, int reminderId) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(context, AlarmReceiver.class);
        intentAlarm.putExtra("Reminder_ID", reminderId);
        pendingIntent = PendingIntent.getBroadcast(context, reminderId, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);

        // API 23+ uses setExactAndAllowWhileIdle so the alarm can fire during Doze. API 19-22
        // needs setExact because set() is inexact there, and below 19 set() is already exact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, eventTime, pendingIntent);
            Log.e("Alarm", "Alarm set");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, eventTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, eventTime, pendingIntent);
        }


        // Enables the BootReceiver component every time an alarm is scheduled. DONT_KILL_APP keeps
        // the app process alive when its component state changes.
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (bundle != null) {
            // getInt returns 0 when the Reminder_ID key is absent.
            reminderId = bundle.getInt("Reminder_ID");
        }
        try {
            // A partial lock with ACQUIRE_CAUSES_WAKEUP keeps the CPU running while the
            // notification is built and the next alarm is set. acquire() has no timeout, so only
            // the finally block releases it.
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "wakemeup");
                wakeLock.acquire();
            }

            Intent i = new Intent(context, ActivityStart.class);
            i.putExtra("Reminder_ID", reminderId);
            i.putExtra("isFromNotification", true);
            // Request code reminderId with FLAG_UPDATE_CURRENT means notifications sharing an id
            // share one activity PendingIntent, whose extras are overwritten by the newest.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, reminderId, i, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The package name serves as the channel id, so the channel created below and the
            // builder must use this same value.
            String NOTIFICATION_CHANNEL_ID = context.getPackageName();

            // Channels exist only from API 26. Creating one with an existing id on each alarm does
            // not add a duplicate channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel Reminder", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                manager.createNotificationChannel(notificationChannel);
            }


            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo));
            builder.setSmallIcon(R.drawable.logo);
            builder.setContentTitle(titles[randomIndex]);
            builder.setContentText(messages[randomIndex]);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);

            Notification notification = builder.build();
            // Using reminderId as the notification id replaces a still-visible notification with
            // the same id instead of stacking another.
            manager.notify(reminderId, notification);

            Log.e("Number", "onReceive: " + randomIndex);
            Log.e("Current notify send", " ");
            // 60 * 60 * 1000 = 3,600,000 ms, one hour from now. The next alarm always uses id 1,
            // so each rescheduled alarm replaces the same pending one and arrives with Reminder_ID
            // 1.
            long triggerTime = System.currentTimeMillis() + 60 * 60 * 1000;
            AlarmReceiver alarmReceiver = new AlarmReceiver();
            alarmReceiver.scheduleAlarm(context, triggerTime, 1);
        }
        catch (Exception e){
            Log.e("Error Alarmreceiver", " "+e.toString());
        }
        finally {
            // Runs whether or not the steps above threw, so the lock acquired in this call is
            // released before onReceive returns.
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }
}
