/*
 * Schedules or cancels the repeating alarm that wakes SyncService with the syncall and
 * syncschedule extras. onReceive acts only on the boot-completed broadcast or on an intent with a
 * non-empty syncenabled extra. It cancels the alarm when that extra is false or the app is not
 * pro. Otherwise it sets a wake-up alarm aligned to the next half-hour boundary of epoch time. On
 * boot it first counts scheduled aliases and leaves the alarm untouched when there are none.
 */
package alretor.gsanywhere;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public class AlarmSetter extends BroadcastReceiver {
   public static final String EXTRA_SYNC_ENABLED = "syncenabled";
   public static final long SYNC_INTERVAL_MS = 1800000L;
   public static final long REPEAT_INTERVAL_MS = 1800000L;
   public static final long BOOT_DELAY_MS = 300000L;
   public static final long ALARM_DELAY_MS = 10000L;
   private static final String TAG = AlarmSetter.class.getName();

   /**
    * Returns the size of the list that the stored gsanywhere settings give for
    * findAliasesWithLocalDirs, or 0 when that list is null or empty.
    */
   private synchronized int countScheduledAliases( Context context ) {
      S3Settings settings = new S3Settings();
      List aliases = null;
      int aliasCount = 0;
      SharedPreferences preferences = context.getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
      aliases = settings.findAliasesWithLocalDirs( preferences, true);
      DebugLog.info(TAG,"Scheduled aliases: " + aliases);
      if( aliases != null && aliases.size() > 0) {
         aliasCount = aliases.size();
      }
      return aliasCount;
   }

   @Override
   public void onReceive( Context context, Intent intent) {
      
      String syncStr = intent.getStringExtra(EXTRA_SYNC_ENABLED);
      if( Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) ||
          (syncStr != null && syncStr.length() > 0)) {
         String action = intent.getAction();
         if( action == null ) {
           action = "UPON_REQUEST";
         }
         DebugLog.info(TAG,action + " (" + this + ") (" + Thread.currentThread() + ") (" + intent + ")");
         Intent actIntent = new Intent();
         actIntent.putExtra("syncall", "true");
         actIntent.putExtra("syncschedule", "true");
         actIntent.setClass(context, SyncService.class);
         // Request code 0 and the same explicit SyncService intent identify one pending intent, so
         // the cancel below removes an alarm that an earlier call set. FLAG_UPDATE_CURRENT
         // refreshes its extras.
         PendingIntent pendingIntent = PendingIntent.getService(context, 0,actIntent, PendingIntent.FLAG_UPDATE_CURRENT);      
         AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
         if( (syncStr != null && syncStr.equalsIgnoreCase("false")) || !AppUtils.isPro()) {
            // Cancel repeating alarm
            DebugLog.info(TAG, "Repeating alarm cancelled");
            alarmMgr.cancel(pendingIntent);
         } else {
            SimpleDateFormat fdf = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss Z", Locale.US);
            long curTimeMs = System.currentTimeMillis();
            // Rounds up to the next multiple of the 30-minute interval. At 10:07:00 the remainder
            // is 7 minutes, so nextAlarm is 10:30:00. At exactly 10:00:00 the remainder is 0 and
            // it moves a full interval to 10:30:00. Boundaries are counted from the UTC epoch, so
            // they match local half hours only where the zone offset is a multiple of 30 minutes.
            long remainder = curTimeMs % SYNC_INTERVAL_MS;
            long nextAlarm = curTimeMs + (SYNC_INTERVAL_MS - remainder);
            if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
               int count =  countScheduledAliases(context);
               if( count == 0) {
                  return;
               }
               // After boot, if fewer than 5 minutes remain before that boundary, the alarm moves
               // 5 minutes later. At 10:27, 10:32 > 10:30 holds, so the alarm moves to 10:35.
               if((System.currentTimeMillis()+BOOT_DELAY_MS) > nextAlarm) {
                  nextAlarm = nextAlarm + BOOT_DELAY_MS;
               }
            }
            // A 10-second offset follows each boundary, so in the example the alarm first fires at
            // 10:30:10 and then every 1800 seconds.
            long firstAlarm = nextAlarm + ALARM_DELAY_MS;
            String repeatText = "" + (REPEAT_INTERVAL_MS / 1000);
            String firstAlarmText = fdf.format(new Date(firstAlarm)); 
            DebugLog.info(TAG, "Repeating alarm sets at " + firstAlarmText + " for every " + repeatText + " seconds");
            alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, firstAlarm, REPEAT_INTERVAL_MS, pendingIntent);
         }
      }
   }

}
