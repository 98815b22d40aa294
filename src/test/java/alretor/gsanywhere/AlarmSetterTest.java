/*
 * Checks that a boot broadcast leaves no repeating sync alarm for a non-Pro build. The test saves
 * one scheduled alias and registers by hand the alarm a Pro build would set. It then sends the
 * boot broadcast and expects the alarm list to be empty.
 */
package alretor.gsanywhere;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import alretor.gsanywhere.client.s3design.S3Settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmSetterTest {

    @Test
    public void bootSetsNoAlarmWithoutPro() {
        Context ctx = RuntimeEnvironment.getApplication();
        S3Settings s = new S3Settings();
        s.setAlias("photos");
        s.setSyncLocalDir(ctx.getCacheDir().getAbsolutePath());
        s.setSyncRemoteDir("/photos/");
        // Gives the saved alias a sync schedule, so the boot receiver has a scheduled alias it
        // could act on.
        s.setSyncSchedule("24");
        s.saveToPrefs(ctx.getSharedPreferences("gsanywhere", 0));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // the schedule a Pro build sets: every 30 minutes, SyncService for all scheduled aliases
        Intent sync = new Intent(ctx, SyncService.class).putExtra("syncall", "true").putExtra("syncschedule", "true");
        PendingIntent pending = PendingIntent.getService(ctx, 0, sync, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // A start time of 0 puts the first trigger in the past. Only whether the alarm is present
        // matters here.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, 0, AlarmSetter.REPEAT_INTERVAL_MS, pending);
        ctx.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)); // reaches AlarmSetter through the manifest
        // Runs the queued main-looper work, so the broadcast is handled before the alarm count is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, alarms.getScheduledAlarms().size()); // the Pro gate holds: boot cancels the schedule
    }
}
