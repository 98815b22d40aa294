/*
 * Checks the unified browser opened for a sync folder. With both AppUtils flags set, connecting
 * with sync-configured settings yields an intent for UnifiedFileChooserActivity. That view merges
 * the remote sync folder with the local one and tags each item with a level by where it exists. It
 * opens device files directly and asks to download cloud-only files first.
 */
package alretor.gsanywhere;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.testutil.S3Server;

import static alretor.gsanywhere.LocalFileChooserActivityTest.labels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnifiedFileChooserActivityTest {

    @Test
    public void syncFolderView() throws Exception {
        S3Server.start();
        String dir = S3Server.newPrefix();
        S3Server.put(dir + "cloud.txt", "c");
        File local = Files.createTempDirectory("sync").toFile();
        new FileOutputStream(new File(local, "device.txt")).close();
        S3Settings s = S3Server.settings();
        s.setSyncRemoteDir("/" + dir);
        s.setSyncLocalDir(local.getAbsolutePath());
        // the sync build: Connect opens the unified view on the sync folder
        AppUtils.UNIFIED_FILE_CHOOSER = AppUtils.SYNC_ONLY = true;
        Intent i;
        // The flags are static and shared with other tests, so finally resets them even if connect
        // fails; only connect needs them set.
        try {
            i = S3FileChooserActivityTest.connect(s);
        } finally {
            AppUtils.UNIFIED_FILE_CHOOSER = AppUtils.SYNC_ONLY = false;
        }
        assertEquals(UnifiedFileChooserActivity.class.getName(), i.getComponent().getClassName());
        UnifiedFileChooserActivity a = Robolectric.buildActivity(UnifiedFileChooserActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.browser_list);
        // Both sides must appear in the one list: cloud.txt comes from the server and device.txt
        // from the temporary folder.
        List<String> l = labels(list, "device.txt");
        assertTrue(l.toString(), l.contains("cloud.txt") && l.contains("device.txt"));
        // cloud only (level 0) and device only (level 1)
        assertEquals(0, ((FileItem) list.getAdapter().getItem(l.indexOf("cloud.txt"))).getLevel());
        assertEquals(1, ((FileItem) list.getAdapter().getItem(l.indexOf("device.txt"))).getLevel());
        // a device file opens, a cloud file asks to download first
        LocalFileChooserActivityTest.click(list, "device.txt", false);
        // The device file opens with ACTION_VIEW on its absolute local path.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(new File(local, "device.txt").getAbsolutePath(), view.getData().getPath());
        LocalFileChooserActivityTest.click(list, "cloud.txt", false);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A cloud-only file first shows the sync open prompt.
        assertEquals(a.getString(R.string.sync_process_prompt_message_open), shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming posts work to the main looper; idling it lets S3TransferActivity start with
        // command_type set to download.
        ShadowLooper.idleMainLooper();
        Intent dl = shadowOf(a).getNextStartedActivity();
        assertEquals(S3TransferActivity.class.getName(), dl.getComponent().getClassName());
        assertEquals("download", dl.getStringExtra("command_type"));
    }
}
