package alretor.gsanywhere;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.testutil.S3Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    Context ctx;
    String prefix;
    File local;

    @Before
    public void setUp() throws Exception {
        assumeTrue(S3Server.start());
        ctx = RuntimeEnvironment.getApplication();
        prefix = S3Server.newPrefix();
        local = Files.createTempDirectory("sync").toFile();
    }

    void write(String name, String text) throws Exception {
        Files.write(new File(local, name).toPath(), text.getBytes("UTF-8"));
    }

    static String get(String key) throws Exception {
        try (InputStream in = new URL(S3Server.url() + "/" + key).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (java.io.FileNotFoundException e) {
            return null;
        }
    }

    /** An alias with sync folders, as the settings screen's Sync tab stores it. */
    void storeAlias(String alias, String type, String criteria) {
        SharedPreferences prefs = ctx.getSharedPreferences("gsanywhere", 0);
        S3Settings s = S3Server.settings();
        s.setAlias(alias);
        s.setSyncType(type);
        s.setSyncLocalDir(local.getAbsolutePath());
        s.setSyncRemoteDir("/" + prefix);
        s.setDeleteDiscrepancies("true");
        s.setSyncCriteria(criteria);
        s.saveToPrefs(prefs);
    }

    @Test
    public void mirrorLocalToRemoteAfterReview() throws Exception {
        S3Server.put(prefix + "b.txt", "old");
        S3Server.put(prefix + "c.txt", "gone");
        write("a.txt", "new");
        write("b.txt", "changed");
        storeAlias("docs", "mirrorlocal", null);
        SettingsActivity main = SettingsActivityTest.startMain();
        ServiceController<SyncService> service = Robolectric.buildService(SyncService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(ctx, SyncService.class), service.get().onBind(null));

        main.syncAlias("docs"); // what the Sync button does behind the Pro gate
        SettingsActivityTest.settle(200);
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 1);
        AlertDialog review = null;
        for (int i = 0; i < 100 && review == null; i++) {
            SettingsActivityTest.settle(100);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && d.getButton(AlertDialog.BUTTON_POSITIVE) != null
                    && "Proceed".contentEquals(d.getButton(AlertDialog.BUTTON_POSITIVE).getText())) review = d;
        }
        String html = shadowOf((WebView) shadowOf(review).getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Files to upload: 2<br>Remote files to overwrite: 1<br>Remote folders to create: 0<br>Remote files to delete: 1"));
        assertEquals("gone", get(prefix + "c.txt"));

        review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            SettingsActivityTest.settle(100);
            report = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(SyncReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("new", get(prefix + "a.txt"));
        assertEquals("changed", get(prefix + "b.txt"));
        assertEquals(null, get(prefix + "c.txt"));
    }
}
