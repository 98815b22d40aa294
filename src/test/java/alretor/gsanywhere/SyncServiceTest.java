/*
 * Runs SyncService against the S3Server test server and a temporary local folder, covering both
 * sync directions, the review step, scheduling and failure reporting. setUp gives each test a
 * fresh key prefix and a fresh local directory, and storeAlias saves an alias to the gsanywhere
 * preferences before any sync starts. Syncs start in one of two ways. They can start directly by
 * intent (run, runFromWidget), which polls until the service stops itself. They can also start
 * from SettingsActivity through syncFromMainScreen, which binds the service so that a review
 * dialog appears; reportHtml then collects the report screen the activity opens. Results are read
 * back from the server over HTTP with get, and from the local files.
 */
package alretor.gsanywhere;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.testutil.S3Server;
import alretor.gsanywhere.widget.SyncMediumAppWidgetProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    Context ctx;
    /**
     * Remote key prefix for this test; it serves as the alias' sync remote dir and as the base of
     * every put and get.
     */
    String prefix;
    File local;
    /**
     * Set only by syncFromMainScreen; cancelInReviewMovesNothing reads it to watch the bound
     * instance stop.
     */
    ServiceController<SyncService> service;

    @Before
    public void setUp() throws Exception {
        S3Server.start();
        ctx = RuntimeEnvironment.getApplication();
        prefix = S3Server.newPrefix();
        local = Files.createTempDirectory("sync").toFile();
    }

    void write(String name, String text) throws Exception {
        Files.write(new File(local, name).toPath(), text.getBytes("UTF-8"));
    }

    /**
     * Reads an object with a plain GET on S3Server.url(). For HTTP 404, URL.openStream throws
     * FileNotFoundException, and that is turned into null so tests can assert that a key is
     * absent.
     */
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
        // Starts from S3Server.settings() so the alias reaches the test server; widgetOnAlias
        // later replaces the storage URL.
        S3Settings s = S3Server.settings();
        s.setAlias(alias);
        s.setSyncType(type);
        s.setSyncLocalDir(local.getAbsolutePath());
        s.setSyncRemoteDir("/" + prefix);
        // With discrepancy deletion on, files that exist only on the target side are removed:
        // c.txt in the local-to-remote mirror, extra.txt in the remote-to-local one.
        s.setDeleteDiscrepancies("true");
        s.setIncludeDirectories("true");
        // criteria may be null; mirrorRemoteToLocalWithSizeAndDate passes namesizedate.
        s.setSyncCriteria(criteria);
        s.saveToPrefs(prefs);
        return s;
    }

    /** Runs the sync the widget's button starts (nothing bound: no review) and waits for its end. */
    void runFromWidget(String alias) throws Exception {
        run(new Intent(ctx, SyncService.class).putExtra("s3_url", "alias://" + alias).putExtra("syncnotificationreport", "true"));
    }

    void run(Intent intent) throws Exception {
        // create and then startCommand(0, 1) deliver the intent with flags 0 and start id 1.
        SyncService started = Robolectric.buildService(SyncService.class, intent).create().startCommand(0, 1).get();
        // Polls for up to 300 × 100 ms = 30 s for stopSelf. A timeout ends the loop without
        // failing, so a hung sync shows up in the assertions that follow.
        for (int i = 0; i < 300 && !shadowOf(started).isStoppedBySelf(); i++) Thread.sleep(100);
    }

    /** Starts the alias' sync as the main screen's Sync button does behind the Pro gate; returns the review. */
    AlertDialog syncFromMainScreen(SettingsActivity main, String alias) throws Exception {
        // Binding is routed to this controller's binder, so the activity talks to the same
        // instance that later receives the start command.
        service = Robolectric.buildService(SyncService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(ctx, SyncService.class), service.get().onBind(null));
        FileSystemRegistry.getInstance().setRunning(false); // on a device the service is created after this check
        main.syncAlias(alias);
        SettingsActivityTest.settle(200);
        // The start intent the activity sent is delivered to the already bound instance rather
        // than to a new service.
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 1);
        // Polls up to 100 times 100 ms for an alert whose positive button reads Proceed, which is
        // the review. Other dialogs seen meanwhile are passed over, and null is returned on
        // timeout.
        for (int i = 0; i < 100; i++) {
            SettingsActivityTest.settle(100);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && d.getButton(AlertDialog.BUTTON_POSITIVE) != null
                    && "Proceed".contentEquals(d.getButton(AlertDialog.BUTTON_POSITIVE).getText())) return d;
        }
        return null;
    }

    /** Waits for the report screen the main screen opens after the sync and returns its page. */
    static String reportHtml(SettingsActivity main) throws Exception {
        Intent report = null;
        // Up to 100 rounds of 100 ms; started activities other than SyncReportActivity are taken
        // off the queue and dropped.
        for (int i = 0; i < 100 && report == null; i++) {
            SettingsActivityTest.settle(100);
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && SyncReportActivity.class.getName().equals(next.getComponent().getClassName())) report = next;
        }
        SyncReportActivity screen = Robolectric.buildActivity(SyncReportActivity.class, report).setup().get();
        return shadowOf((WebView) screen.findViewById(R.id.about_help)).getLastLoadDataWithBaseURL().data;
    }

    static int freePort() throws Exception {
        // Port 0 lets the OS choose a free port. Closing the socket frees it again, so nothing
        // listens there unless S3Server.script starts a server on it.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    @Test
    public void mirrorLocalToRemoteAfterReview() throws Exception {
        S3Server.put(prefix + "b.txt", "old");
        S3Server.put(prefix + "c.txt", "gone");
        write("a.txt", "new");
        write("b.txt", "changed");
        new File(local, "sub").mkdir();
        write("sub/d.txt", "deep");
        // thumbs.db is never uploaded although no exclude names it, so the service skips it on its
        // own.
        write("thumbs.db", "never");
        new File(local, "skip").mkdir();
        write("skip/x.txt", "excluded");
        S3Settings s = storeAlias("docs", "mirrorlocal", null);
        // The skip folder is excluded by its absolute local path, set after storeAlias and then
        // saved again.
        s.setLocalExcludes(new java.util.ArrayList(java.util.Arrays.asList(new File(local, "skip").getAbsolutePath())));
        s.saveToPrefs(ctx.getSharedPreferences("gsanywhere", 0));
        SettingsActivity main = SettingsActivityTest.startMain();
        AlertDialog review = syncFromMainScreen(main, "docs");
        // The review's view is a WebView listing the plan: 3 uploads (a.txt, b.txt, sub/d.txt), 1
        // overwrite (b.txt), 1 folder (sub), 1 delete (c.txt).
        String html = shadowOf((WebView) shadowOf(review).getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Files to upload: 3<br>Remote files to overwrite: 1<br>Remote folders to create: 1<br>Remote files to delete: 1"));
        // The review alone changes nothing on the server: c.txt is still there.
        assertEquals("gone", get(prefix + "c.txt"));

        // Proceed runs the sync; the report screen appears only after it ends.
        review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(reportHtml(main).contains("<h4>docs</h4>"));
        assertEquals("new", get(prefix + "a.txt"));
        assertEquals("changed", get(prefix + "b.txt"));
        assertEquals("deep", get(prefix + "sub/d.txt"));
        assertEquals(null, get(prefix + "thumbs.db"));
        assertEquals(null, get(prefix + "skip/x.txt"));
        assertEquals(null, get(prefix + "c.txt"));
    }

    @Test
    public void cancelInReviewMovesNothing() throws Exception {
        S3Server.put(prefix + "c.txt", "gone");
        write("a.txt", "new");
        storeAlias("docs", "mirrorlocal", null);
        // The negative button cancels the review. The service must then stop itself within about
        // 10 s, without deleting c.txt or uploading a.txt.
        syncFromMainScreen(SettingsActivityTest.startMain(), "docs").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        for (int i = 0; i < 100 && !shadowOf(service.get()).isStoppedBySelf(); i++) SettingsActivityTest.settle(100);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals("gone", get(prefix + "c.txt"));
        assertEquals(null, get(prefix + "a.txt"));
    }

    @Test
    public void mirrorRemoteToLocalWithSizeAndDate() throws Exception {
        // Every remote object holds abc (3 bytes) except size.txt, which holds abcd (4 bytes).
        for (String n : new String[] {"old", "size", "new", "sub/new", "same"}) S3Server.put(prefix + n + ".txt", n.equals("size") ? "abcd" : "abc");
        long now = System.currentTimeMillis();
        // same.txt has the same size and a fresh date, so it keeps xyz. old.txt has the same size
        // but is dated a day back, so it is replaced. size.txt is replaced because its sizes
        // differ (2 against 4 bytes). extra.txt exists only locally and is deleted.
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
        assertEquals("abc", new String(Files.readAllBytes(new File(local, "sub/new.txt").toPath())));
        assertFalse(new File(local, "extra.txt").exists());
    }

    @Test
    public void scheduledRunSyncsOnlyOnceTheIntervalHasPassed() throws Exception {
        S3Server.put(prefix + "a.txt", "abc");
        S3Settings s = storeAlias("docs", "mirrorremote", null);
        s.setSyncSchedule("24");
        // With a 24 h schedule, a last sync 23 h ago is too recent, so the run downloads nothing.
        s.setLastSyncDate(String.valueOf(System.currentTimeMillis() - 23 * 3600000L));
        s.saveToPrefs(ctx.getSharedPreferences("gsanywhere", 0));
        // The intent carries the syncall and syncschedule flags and is reused unchanged for both
        // runs.
        Intent alarm = new Intent(ctx, SyncService.class).putExtra("syncall", "true").putExtra("syncschedule", "true");
        run(alarm);
        assertFalse(new File(local, "a.txt").exists());

        // 25 h ago passes the 24 h interval, so the same intent now brings a.txt down.
        s.setLastSyncDate(String.valueOf(System.currentTimeMillis() - 25 * 3600000L));
        s.saveToPrefs(ctx.getSharedPreferences("gsanywhere", 0));
        run(alarm);
        assertTrue(new File(local, "a.txt").exists());
    }

    /** A mirrorlocal alias on the given server, bound to a new widget as its configure screen does; returns the widget id. */
    int widgetOnAlias(String alias, String url) {
        // The shadow AppWidgetManager creates the widget and returns its id. The alias stores that
        // id as a string, and the service later updates this widget.
        int widget = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(SyncMediumAppWidgetProvider.class, R.layout.widget_loading);
        S3Settings s = storeAlias(alias, "mirrorlocal", null);
        // Replaces the URL taken from S3Server.settings() with the one given; the tests pass
        // addresses on a free port.
        s.setStorageUrlIfValid(url);
        s.setWidgetId(String.valueOf(widget));
        s.saveToPrefs(ctx.getSharedPreferences("gsanywhere", 0));
        return widget;
    }

    String widgetStatus(int widget) {
        // Reads the status line from the view that was last pushed to the widget.
        View view = shadowOf(AppWidgetManager.getInstance(ctx)).getViewFor(widget);
        return ((TextView) view.findViewById(R.id.widget_sync_medium_laststatus_id)).getText().toString();
    }

    @Test
    public void serverDownEndsFailedOnNotificationAndWidget() throws Exception {
        write("a.txt", "new");
        // Nothing listens on this port, so every connection the sync tries fails.
        int port = freePort();
        int widget = widgetOnAlias("docs", "http://127.0.0.1:" + port + "/" + S3Server.BUCKET);
        runFromWidget("docs");
        // Lets the widget and notification updates posted to the main looper run before the
        // assertions.
        ShadowLooper.idleMainLooper();

        assertEquals("Status: failed", widgetStatus(widget));
        // The notification id is the local_service_failed string id. Its text starts with the
        // alias and the connection target, and its tap intent opens SyncReportActivity.
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(R.string.local_service_failed);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("docs: Connection to http://127.0.0.1:" + port));
        assertEquals(SyncReportActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void serverDownAfterReviewEndsFailedOnReportAndWidget() throws Exception {
        int port = freePort();
        String url = "http://127.0.0.1:" + port + "/" + S3Server.BUCKET;
        // S3Server.script runs a server on that port for this test only; finally stops it even if
        // an assertion fails.
        S3Server.script("start", port);
        try {
            assertEquals(200, S3Server.request("PUT", url + "/" + prefix + "c.txt", "gone".getBytes("UTF-8")));
            write("a.txt", "new");
            int widget = widgetOnAlias("docs", url);
            SettingsActivity main = SettingsActivityTest.startMain();
            AlertDialog review = syncFromMainScreen(main, "docs");
            // Stopping the server between review and Proceed lets the plan succeed while the
            // deletion of c.txt fails.
            S3Server.script("stop", port);
            review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            String html = reportHtml(main);
            // 0 of 1 deletions succeed, and the entry is listed with the error class.
            assertTrue(html, html.contains("Remote files to delete: 0/1<br><ul><li class='error'>"));
            assertEquals("Status: failed", widgetStatus(widget));
        } finally {
            S3Server.script("stop", port);
        }
    }
}
