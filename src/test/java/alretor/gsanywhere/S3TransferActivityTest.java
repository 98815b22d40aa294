package alretor.gsanywhere;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;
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
import alretor.gsanywhere.testutil.S3Server;

@RunWith(RobolectricTestRunner.class)
public class S3TransferActivityTest {
  Application app;
  String dir;

  @Before
  public void alias() {
    assumeTrue(S3Server.start());
    app = RuntimeEnvironment.getApplication(); org.robolectric.shadows.ShadowLog.stream = System.out; alretor.gsanywhere.client.util.DebugLog.enabled = true;
    S3Settings s = S3Server.settings();
    s.setAlias("test");
    s.saveToPrefs(app.getSharedPreferences("gsanywhere", 0));
    dir = S3Server.newPrefix();
  }

  static File file(File parent, String name, String text) throws Exception {
    File f = new File(parent, name);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes("UTF-8"));
    return f;
  }

  static String get(String key) throws Exception {
    try (InputStream in = new URL(S3Server.url() + "/" + key).openStream()) {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  /** Confirms the open dialog and returns the transfer screen the browser started. */
  static Intent confirm(android.app.Activity a) {
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    return shadowOf(a).getNextStartedActivity();
  }

  /** Opens the transfer screen with the service bound to it; the service starts its work. */
  S3TransferActivity start(Intent i) {
    S3TransferService svc = Robolectric.setupService(S3TransferService.class);
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, S3TransferService.class), svc.onBind(null));
    S3TransferActivity a = Robolectric.buildActivity(S3TransferActivity.class, i).setup().get();
    ShadowLooper.idleMainLooper();
    svc.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
    return a;
  }

  /** Runs the transfer screen until the service has finished. */
  S3TransferActivity transfer(Intent i) throws Exception {
    return waitDone(start(i));
  }

  static S3TransferActivity waitDone(S3TransferActivity a) throws Exception {
    for (int k = 0; k < 300 && (a.serviceConnection != null || !a.findViewById(R.id.progress_select).isEnabled()); k++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    ShadowLooper.idleMainLooper();
    return a;
  }

  @Test
  public void uploadFromDeviceBrowser() throws Exception {
    File root = Files.createTempDirectory("dev").toFile();
    file(root, "a.txt", "alpha");
    file(root, "b.txt", "beta");
    file(root, "docs/c.txt", "gamma");
    S3Server.put(dir, "");
    FileSystemRegistry.getInstance().setItem(FileSystemRegistry.PARAM_KEY_2, new RemoteFileEntry(dir, dir, -1, -1, 1));
    LocalFileChooserActivity b = Robolectric.buildActivity(LocalFileChooserActivity.class,
        new Intent().putExtra("initfolder", root.getAbsolutePath())).setup().get();
    ListView list = b.findViewById(R.id.browser_list);
    LocalFileChooserActivityTest.labels(list, "docs");
    for (String n : new String[] {"a.txt", "b.txt", "docs"}) LocalFileChooserActivityTest.click(list, n, true);
    shadowOf(b).clickMenuItem(30);
    S3TransferActivity t = transfer(confirm(b));
    assertEquals("COMPLETED", t.transferStatus);
    assertEquals("alpha", get(dir + "a.txt"));
    assertEquals("beta", get(dir + "b.txt"));
    assertEquals("gamma", get(dir + "docs/c.txt"));
    assertEquals(100, ((ProgressBar) t.findViewById(R.id.progress_bar)).getProgress());
  }

  @Test
  public void downloadFromBucketBrowser() throws Exception {
    S3Server.put(dir + "x.txt", "ex");
    S3Server.put(dir + "y.txt", "why");
    S3Server.put(dir + "sub/z.txt", "zed");
    File local = Files.createTempDirectory("dl").toFile();
    FileSystemRegistry.getInstance().setItem(FileSystemRegistry.PARAM_KEY_1, new FileItemImpl(local));
    S3FileChooserActivity b = Robolectric.buildActivity(S3FileChooserActivity.class,
        new Intent().putExtra("initfolder", "/" + dir)).setup().get();
    ListView list = b.findViewById(R.id.browser_list);
    LocalFileChooserActivityTest.labels(list, "y.txt");
    for (String n : new String[] {"x.txt", "y.txt", "sub"}) LocalFileChooserActivityTest.click(list, n, true);
    shadowOf(b).clickMenuItem(30);
    S3TransferActivity t = transfer(confirm(b));
    assertEquals("COMPLETED", t.transferStatus);
    assertEquals(t.getString(R.string.progress_bar_download_title_label), t.getTitle());
    assertEquals("ex", new String(Files.readAllBytes(new File(local, "x.txt").toPath()), "UTF-8"));
    assertEquals("why", new String(Files.readAllBytes(new File(local, "y.txt").toPath()), "UTF-8"));
    assertEquals("zed", new String(Files.readAllBytes(new File(local, "sub/z.txt").toPath()), "UTF-8"));
  }

  @Test
  public void openRemoteFile() throws Exception {
    S3Server.put(dir + "note.txt", "open me");
    S3FileChooserActivity b = Robolectric.buildActivity(S3FileChooserActivity.class,
        new Intent().putExtra("initfolder", "/" + dir)).setup().get();
    ListView list = b.findViewById(R.id.browser_list);
    LocalFileChooserActivityTest.labels(list, "note.txt");
    LocalFileChooserActivityTest.click(list, "note.txt", true);
    shadowOf(b).clickMenuItem(7);
    Intent started = shadowOf(b).getNextStartedActivity();
    S3TransferActivity t = transfer(started);
    assertTrue(t.isFinishing());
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
      try (java.io.RandomAccessFile r = new java.io.RandomAccessFile(f, "rw")) { r.setLength(8 << 20); }
      i.putExtra("local_file" + n, f.getAbsolutePath());
    }
    S3TransferActivity t = start(i.setClass(app, S3TransferActivity.class).putExtra("ta_options", "ta_copy_extra"));
    android.view.View cancel = t.findViewById(R.id.progress_cancel);
    for (int k = 0; k < 2000 && !cancel.isEnabled(); k++) { Thread.sleep(2); ShadowLooper.idleMainLooper(); }
    cancel.performClick();
    for (int k = 0; k < 100 && (t.serviceConnection != null || t.transferStatus.equals("UNKNOWN")); k++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
    assertEquals("CANCELLED", t.transferStatus);
    t.onBackPressed();
    assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(t).getResultCode());
    assertEquals(404, S3Server.request("HEAD", dir + "big4", null));
    root.delete();
  }
}
