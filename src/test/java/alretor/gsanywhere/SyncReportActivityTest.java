package alretor.gsanywhere;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;

import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.testutil.S3Server;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncReportActivityTest {

    @Test
    public void scheduledSyncReportHasOneSectionPerAlias() throws Exception {
        assumeTrue(S3Server.start());
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = ctx.getSharedPreferences("gsanywhere", 0);
        String[] aliases = {"music", "photos"};
        for (String alias : aliases) {
            String prefix = S3Server.newPrefix();
            S3Server.put(prefix + alias + ".txt", alias);
            S3Settings s = S3Server.settings();
            if (alias.equals("photos")) s.getAliases().add("music");
            s.setAlias(alias);
            s.setSyncType("mirrorremote");
            s.setSyncLocalDir(Files.createTempDirectory(alias).toFile().getAbsolutePath());
            s.setSyncRemoteDir("/" + prefix);
            s.setSyncSchedule("24");
            s.saveToPrefs(prefs);
        }
        // The intent of the alarm AlarmSetter sets
        Intent alarm = new Intent(ctx, SyncService.class).putExtra("syncall", "true").putExtra("syncschedule", "true");
        ServiceController<SyncService> service = Robolectric.buildService(SyncService.class, alarm).create().startCommand(0, 1);
        for (int i = 0; i < 300 && !shadowOf(service.get()).isStoppedBySelf(); i++) Thread.sleep(100);
        service.destroy();

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        SyncReportActivity report = Robolectric.buildActivity(SyncReportActivity.class, open).setup().get();
        String html = shadowOf((WebView) report.findViewById(R.id.about_help)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h4>music</h4><div class=hidden>Device folders to create: 0<br> </div><div class=unhidden>Files to download: 1/1<br><ul><li>"));
        assertTrue(html, html.contains("<h4>photos</h4>"));
    }

    @Test
    public void failedItemsAndLastFailureShowOnReport() {
        java.util.ArrayList<String> docs = new java.util.ArrayList<>(java.util.Arrays.asList(
                "LOCALFILESTOUPLOAD:///l/a.txt:[0]|/l/b.txt:[2]", "LASTFAILURE://Access denied"));
        java.util.ArrayList<String> music = new java.util.ArrayList<>(java.util.Arrays.asList("LASTFAILURE://Connection refused"));
        Intent open = new Intent().putExtra("reports", "docs,music").putStringArrayListExtra("docs", docs).putStringArrayListExtra("music", music);
        SyncReportActivity report = Robolectric.buildActivity(SyncReportActivity.class, open).setup().get();
        String html = shadowOf((WebView) report.findViewById(R.id.about_help)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Files to upload: 1/2<br><ul><li>/l/a.txt</li><li class='error'>/l/b.txt</li></ul>"));
        assertTrue(html, html.contains("<h4>music</h4>"));
        assertTrue(html, html.contains("<p>Nothing to synchronise.</p><i>Connection refused</i>"));
    }
}
