/*
 * Exercises upload, download, open, cancel and share through S3TransferActivity and
 * S3TransferService against the local S3Server. Before each test a fresh prefix and an alias named
 * test are saved to the gsanywhere preferences. start binds a real service instance to the app,
 * builds the activity, and then run hands the service the intent the activity started it with.
 * transfer and waitDone then poll the main looper until the activity has dropped its connection
 * and re-enabled its select control. The browser tests put their target folder into
 * FileSystemRegistry before a selection is sent.
 */
package alretor.gsanywhere;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.ProgressBar;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.filechooser.s3.RemoteFileEntry;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.testutil.S3Server;

@RunWith(RobolectricTestRunner.class)
public class S3TransferActivityTest {
  /**
   * The application whose preferences, service bindings and started services the helpers work
   * with.
   */
  Application app;
  /**
   * The per-test remote prefix under which every object of a test is stored.
   */
  String dir;

  @Before
  public void alias() {
    S3Server.start();
    app = RuntimeEnvironment.getApplication();
    S3Settings s = S3Server.settings();
    s.setAlias("test");
    // A new prefix for each test keeps objects left on the shared server by earlier tests out of
    // listings and checks.
    dir = S3Server.newPrefix();
    s.setRemoteDir(dir);
    s.setCpExtension("true");
    // Saved under the preferences name "gsanywhere" with mode 0, which is MODE_PRIVATE.
    s.saveToPrefs(app.getSharedPreferences("gsanywhere", 0));
  }

  static File file(File parent, String name, String text) throws Exception {
    File f = new File(parent, name);
    // Creates missing parent folders, so a name such as docs/c.txt also creates docs.
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes("UTF-8"));
    return f;
  }

  static String get(String key) throws Exception {
    // Reads the object straight from the server by URL, so the asserts check what was really
    // stored.
    try (InputStream in = new URL(S3Server.url() + "/" + key).openStream()) {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  /** Confirms the open dialog and returns the transfer screen the browser started. */
  static Intent confirm(android.app.Activity a) {
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Lets the confirm handler run, so the transfer intent has been started before it is read.
    ShadowLooper.idleMainLooper();
    return shadowOf(a).getNextStartedActivity();
  }

  /** Opens the transfer screen with the service bound to it; the service starts its work. */
  S3TransferActivity start(Intent i) {
    // The binding is registered before the activity is built, so any bind the activity makes while
    // starting gets this service instance.
    S3TransferService svc = bind();
    S3TransferActivity a = Robolectric.buildActivity(S3TransferActivity.class, i).setup().get();
    run(svc);
    return a;
  }

  S3TransferService bind() {
    S3TransferService svc = Robolectric.setupService(S3TransferService.class);
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, S3TransferService.class), svc.onBind(null));
    return svc;
  }

  /** Hands the intent the screen started the service with to the service. */
  void run(S3TransferService svc) {
    // Idling first lets any service start the activity posted take place before the started intent
    // is read.
    ShadowLooper.idleMainLooper();
    // The service gets the very intent the activity sent, with flags 0 and start id 1.
    svc.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
    // Clearing the list keeps a later run from reading this intent again.
    shadowOf(app).clearStartedServices();
  }

  /** Runs the transfer screen until the service has finished. */
  S3TransferActivity transfer(Intent i) throws Exception {
    return waitDone(start(i));
  }

  static S3TransferActivity waitDone(S3TransferActivity a) throws Exception {
    // Ends when serviceConnection is null and progress_select is enabled, or after 300 rounds of
    // 50 ms, about 15 seconds. A timeout does not fail here; the caller's asserts catch it.
    for (int k = 0; k < 300 && (a.serviceConnection != null || !a.findViewById(R.id.progress_select).isEnabled()); k++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    // One more idle applies updates posted during the last round.
    ShadowLooper.idleMainLooper();
    return a;
  }

  @Test
  public void uploadFromDeviceBrowser() throws Exception {
    File root = Files.createTempDirectory("dev").toFile();
    file(root, "a.txt", "alpha");
    file(root, "b.txt", "beta");
    file(root, "docs/c.txt", "gamma");
    // An empty object at the prefix itself makes the target folder exist before uploading into it.
    S3Server.put(dir, "");
    // The remote prefix is registered under PARAM_KEY_2 before the device browser starts.
    FileSystemRegistry.getInstance().setItem(FileSystemRegistry.PARAM_KEY_2, new RemoteFileEntry(dir, dir, -1, -1, 1));
    LocalFileChooserActivity b = Robolectric.buildActivity(LocalFileChooserActivity.class,
        new Intent().putExtra("initfolder", root.getAbsolutePath())).setup().get();
    ListView list = b.findViewById(R.id.browser_list);
    // Waiting for docs also covers the two files that the long clicks need.
    LocalFileChooserActivityTest.labels(list, "docs");
    // Long clicks select two files and the docs folder, whose contents must be uploaded as well,
    // as docs/c.txt below shows.
    for (String n : new String[] {"a.txt", "b.txt", "docs"}) LocalFileChooserActivityTest.click(list, n, true);
    // Menu item 30 with a selection brings up the dialog that confirm accepts.
    shadowOf(b).clickMenuItem(30);
    S3TransferActivity t = transfer(confirm(b));
    assertEquals("COMPLETED", t.transferStatus);
    assertEquals("alpha", get(dir + "a.txt"));
    assertEquals("beta", get(dir + "b.txt"));
    assertEquals("gamma", get(dir + "docs/c.txt"));
    // A full progress bar and a time under 60000 show that the screen reached its finished state.
    assertEquals(100, ((ProgressBar) t.findViewById(R.id.progress_bar)).getProgress());
    assertTrue(t.transferTime < 60000);
    // The job's storage URL may come base64-encoded in one or two pairs of brackets.
    assertEquals("http://h/", new AppUtils(null).decodeParam("[[aHR0cDovL2gv]]"));
  }

  @Test
  public void adBannerShowsOnTransferScreen() throws Exception {
    File f = file(Files.createTempDirectory("ad").toFile(), "ad.txt", "ad");
    // Starts the transfer screen straight from an intent, without a browser: one local file, the
    // remote folder and ta_copy_extra.
    S3TransferActivity t = transfer(new Intent(app, S3TransferActivity.class).putExtra("command_type", "upload").putExtra("remote_folder", dir)
        .putExtra("local_file1", f.getAbsolutePath()).putExtra("ta_options", "ta_copy_extra"));
    android.widget.LinearLayout banner = t.findViewById(R.id.browser_layout_id);
    // The first child of browser_layout_id must be an AdView.
    assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
  }

  @Test
  public void downloadFromBucketBrowser() throws Exception {
    S3Server.put(dir + "x.txt", "ex");
    S3Server.put(dir + "y.txt", "why");
    S3Server.put(dir + "sub/z.txt", "zed");
    File local = Files.createTempDirectory("dl").toFile();
    // For downloads, the local target folder is registered under PARAM_KEY_1.
    FileSystemRegistry.getInstance().setItem(FileSystemRegistry.PARAM_KEY_1, new FileItemImpl(local));
    S3FileChooserActivity b = Robolectric.buildActivity(S3FileChooserActivity.class,
        new Intent().putExtra("initfolder", "/" + dir)).setup().get();
    ListView list = b.findViewById(R.id.browser_list);
    LocalFileChooserActivityTest.labels(list, "y.txt");
    for (String n : new String[] {"x.txt", "y.txt", "sub"}) LocalFileChooserActivityTest.click(list, n, true);
    shadowOf(b).clickMenuItem(30);
    S3TransferActivity t = transfer(confirm(b));
    assertEquals("COMPLETED", t.transferStatus);
    // The screen's title changes to the download label.
    assertEquals(t.getString(R.string.progress_bar_download_title_label), t.getTitle());
    assertEquals("ex", new String(Files.readAllBytes(new File(local, "x.txt").toPath()), "UTF-8"));
    assertEquals("why", new String(Files.readAllBytes(new File(local, "y.txt").toPath()), "UTF-8"));
    // z.txt lands in a local sub folder, so the remote folder layout is kept.
    assertEquals("zed", new String(Files.readAllBytes(new File(local, "sub/z.txt").toPath()), "UTF-8"));
  }

  @Test
  public void failedDownloadsFreeTheirConnections() throws Exception {
    S3Server.put(dir + "gone.txt", "x");
    FileSystemRegistry.getInstance().setItem(FileSystemRegistry.PARAM_KEY_1, new FileItemImpl(Files.createTempDirectory("dl").toFile()));
    S3FileChooserActivity b = Robolectric.buildActivity(S3FileChooserActivity.class,
        new Intent().putExtra("initfolder", "/" + dir)).setup().get();
    ListView list = b.findViewById(R.id.browser_list);
    LocalFileChooserActivityTest.labels(list, "gone.txt");
    LocalFileChooserActivityTest.click(list, "gone.txt", true);
    // The object is deleted after it was listed and selected, so every download of it fails.
    S3Server.request("DELETE", dir + "gone.txt", null);
    // The same failing download is run three times, and each run must still reach FAILED within
    // waitDone's polling.
    for (int n = 0; n < 3; n++) {
      shadowOf(b).clickMenuItem(30);
      assertEquals("FAILED", transfer(confirm(b)).transferStatus);
    }
  }

  @Test
  public void openRemoteFile() throws Exception {
    S3Server.put(dir + "note.txt", "open me");
    S3FileChooserActivity b = Robolectric.buildActivity(S3FileChooserActivity.class,
        new Intent().putExtra("initfolder", "/" + dir)).setup().get();
    ListView list = b.findViewById(R.id.browser_list);
    LocalFileChooserActivityTest.labels(list, "note.txt");
    LocalFileChooserActivityTest.click(list, "note.txt", true);
    // Menu item 7 starts the transfer screen directly, with no confirm dialog.
    shadowOf(b).clickMenuItem(7);
    Intent started = shadowOf(b).getNextStartedActivity();
    S3TransferActivity t = transfer(started);
    assertTrue(t.isFinishing());
    // The transfer screen's result is passed back to the browser, which is then expected to start
    // ACTION_VIEW on the downloaded local copy.
    shadowOf(b).receiveResult(started, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
    Intent view = shadowOf(b).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("open me", new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), "UTF-8"));
  }

  @Test
  public void stopRunningTransfer() throws Exception {
    File root = Files.createTempDirectory("big").toFile();
    Intent i = new Intent().putExtra("command_type", "upload").putExtra("remote_folder", dir);
    for (int n = 1; n <= 4; n++) {
      File f = new File(root, "big" + n);
      // Four files of 8 << 20 = 8,388,608 bytes each give the upload enough work to still be
      // running when cancel is pressed.
      try (java.io.RandomAccessFile r = new java.io.RandomAccessFile(f, "rw")) { r.setLength(8 << 20); }
      i.putExtra("local_file" + n, f.getAbsolutePath());
    }
    S3TransferActivity t = start(i.setClass(app, S3TransferActivity.class).putExtra("ta_options", "ta_copy_extra"));
    android.view.View cancel = t.findViewById(R.id.progress_cancel);
    ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
    // Runs main-looper tasks one at a time until cancel is enabled, sleeping 1 ms whenever the
    // looper is idle, for at most 5000 rounds.
    for (int k = 0; k < 5000 && !cancel.isEnabled(); k++) if (main.isIdle()) Thread.sleep(1); else main.runOneTask();
    cancel.performClick();
    // Waits up to 100 rounds of 50 ms for the connection to drop and the status to leave UNKNOWN.
    for (int k = 0; k < 100 && (t.serviceConnection != null || t.transferStatus.equals("UNKNOWN")); k++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
    assertEquals("CANCELLED", t.transferStatus);
    t.onBackPressed();
    assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(t).getResultCode());
    // HEAD returning 404 for big4 shows that the last file was never stored after the cancel.
    assertEquals(404, S3Server.request("HEAD", dir + "big4", null));
  }

  @Test
  public void uploadToMissingBucketFails() throws Exception {
    File f = file(Files.createTempDirectory("up").toFile(), "a.txt", "alpha");
    // s3_url and s3_bucket name a bucket the server does not have, so the upload must fail.
    S3TransferActivity t = transfer(new Intent(app, S3TransferActivity.class).putExtra("command_type", "upload")
        .putExtra("local_file1", f.getAbsolutePath()).putExtra("s3_url", "http://127.0.0.1:" + S3Server.PORT + "/nobucket")
        .putExtra("s3_bucket", "nobucket").putExtra("ta_options", "ta_copy_extra"));
    assertEquals("FAILED", t.transferStatus);
    // The server's error code and message are shown in progress_info after "Upload failed:".
    assertEquals("Upload failed: NoSuchBucket The specified bucket does not exist",
        ((android.widget.TextView) t.findViewById(R.id.progress_info)).getText().toString());
  }

  /** Another app shares streams: the alias chooser comes up with the current alias, OK uploads. */
  PickS3TransferActivity share(Intent send) throws Exception {
    // Same binding as in start, except that the share screen starts the service only after the OK
    // of its alias dialog is pressed.
    S3TransferService svc = bind();
    PickS3TransferActivity a = Robolectric.buildActivity(PickS3TransferActivity.class, send).setup().get();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    run(svc);
    waitDone(a);
    return a;
  }

  /** Another app's provider: one photo titled "photo"; its bytes are registered with the resolver. */
  public static class Photos extends android.content.ContentProvider {
    /**
     * query returns the same single row whatever it is asked, and getType always answers
     * image/jpeg; the write methods change nothing.
     */
    public boolean onCreate() { return true; }
    public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
      android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] {"title", "_display_name", "mime_type"});
      c.addRow(new Object[] {"photo", "photo", "image/jpeg"});
      return c;
    }
    public String getType(android.net.Uri u) { return "image/jpeg"; }
    public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
    public int delete(android.net.Uri u, String s, String[] a) { return 0; }
    public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void sendToCloud() throws Exception {
    File root = Files.createTempDirectory("share").toFile();
    Robolectric.setupContentProvider(Photos.class, "photos");
    android.net.Uri one = android.net.Uri.parse("content://photos/1");
    shadowOf(app.getContentResolver()).registerInputStreamSupplier(one, () -> new java.io.ByteArrayInputStream("1".getBytes()));
    java.util.ArrayList<android.net.Uri> more = new java.util.ArrayList<>();
    more.add(android.net.Uri.fromFile(file(root, "two.txt", "2")));
    more.add(android.net.Uri.fromFile(file(root, "three.txt", "3")));
    // A single share carries one Uri in EXTRA_STREAM; the multiple share carries an ArrayList of
    // file Uris.
    assertEquals("COMPLETED", share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, one)).transferStatus);
    assertEquals("COMPLETED", share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain").putParcelableArrayListExtra(Intent.EXTRA_STREAM, more)).transferStatus);
    // The shared content item is stored as photo.jpg, while the file Uris keep their own file
    // names.
    assertEquals("1", get(dir + "photo.jpg"));
    assertEquals("2", get(dir + "two.txt"));
    assertEquals("3", get(dir + "three.txt"));
  }
}
