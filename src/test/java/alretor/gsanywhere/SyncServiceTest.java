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

import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.testutil.S3Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        alretor.gsanywhere.client.util.DebugLog.enabled = true; org.robolectric.shadows.ShadowLog.stream = System.out;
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
    S3Settings storeAlias(String alias, String type, String criteria) {
        SharedPreferences prefs = ctx.getSharedPreferences("gsanywhere", 0);
        S3Settings s = S3Server.settings();
        s.setAlias(alias);
        s.setSyncType(type);
        s.setSyncLocalDir(local.getAbsolutePath());
        s.setSyncRemoteDir("/" + prefix);
        s.setDeleteDiscrepancies("true");
        s.setSyncCriteria(criteria);
        s.saveToPrefs(prefs);
        return s;
    }

    /** Runs the sync the widget's button starts (nothing bound: no review) and waits for its end. */
    ServiceController<SyncService> runFromWidget(String alias) throws Exception {
        Intent intent = new Intent(ctx, SyncService.class).putExtra("s3_url", "alias://" + alias).putExtra("syncnotificationreport", "true");
        ServiceController<SyncService> service = Robolectric.buildService(SyncService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 300 && !shadowOf(service.get()).isStoppedBySelf(); i++) Thread.sleep(100);
        return service;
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
        FileSystemRegistry.getInstance().setRunning(false); // on a device the service is created after this check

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
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && SyncReportActivity.class.getName().equals(next.getComponent().getClassName())) report = next;
        }
        assertEquals(SyncReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("new", get(prefix + "a.txt"));
        assertEquals("changed", get(prefix + "b.txt"));
        assertEquals(null, get(prefix + "c.txt"));
    }

    @Test
    public void mirrorRemoteToLocalWithSizeAndDate() throws Exception {
        for (String n : new String[] {"same", "old", "size", "new"}) S3Server.put(prefix + n + ".txt", n.equals("size") ? "abcd" : "abc");
        long now = System.currentTimeMillis();
        write("same.txt", "xyz");
        write("old.txt", "xyz");
        new File(local, "old.txt").setLastModified(now - 86400000L);
        write("size.txt", "xy");
        write("extra.txt", "x");
        storeAlias("docs", "mirrorremote", "namesizedate");
        runFromWidget("docs");
        assertEquals("xyz", new String(Files.readAllBytes(new File(local, "same.txt").toPath())));
        assertEquals("abc", new String(Files.readAllBytes(new File(local, "old.txt").toPath())));
        assertEquals("abcd", new String(Files.readAllBytes(new File(local, "size.txt").toPath())));
        assertEquals("abc", new String(Files.readAllBytes(new File(local, "new.txt").toPath())));
        assertFalse(new File(local, "extra.txt").exists());
    }

    @Test
    public void serverDownEndsFailed() throws Exception {
        write("a.txt", "new");
        int port;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) { port = free.getLocalPort(); }
        S3Settings s = storeAlias("docs", "mirrorlocal", null);
        s.setStorageUrlIfValid("http://127.0.0.1:" + port + "/" + S3Server.BUCKET);
        s.saveToPrefs(ctx.getSharedPreferences("gsanywhere", 0));
        ServiceController<SyncService> service = runFromWidget("docs");
        service.destroy();
    }
}
