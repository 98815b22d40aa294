/*
 * Tests picking a remote folder from the bucket browser against the local S3Server. A prefix with
 * one file and one subfolder is created, and the server's settings are stored under alias local.
 * The ACTION_PICK intent names that alias and the starting folder, with a folders-only filter. The
 * test expects only sub to be listed, enters it and checks that Open returns its path.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.testutil.S3Server;

import static alretor.gsanywhere.LocalFileChooserActivityTest.click;
import static alretor.gsanywhere.LocalFileChooserActivityTest.labels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickS3FileChooserActivityTest {

    @Test
    public void pickRemoteFolder() throws Exception {
        S3Server.start();
        // A fresh prefix keeps this test's objects apart from those of other tests on the same
        // server.
        String dir = S3Server.newPrefix();
        S3Server.put(dir + "a.txt", "a");
        // Storing sub/b.txt is what makes sub appear as a folder in the listing.
        S3Server.put(dir + "sub/b.txt", "b");
        S3Settings s = S3Server.settings();
        s.setAlias("local");
        s.saveToPrefs(SettingsActivityTest.prefs());
        Intent i = new Intent(Intent.ACTION_PICK).setDataAndType(Uri.parse("alias://local"), "vnd.android.cursor.dir/alretor.s3anywhere.uri")
                .putExtra("remote_folder", "/" + dir).putExtra("typefilter", "folders_only");
        PickS3FileChooserActivity a = Robolectric.buildActivity(PickS3FileChooserActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.browser_list);
        List<String> l = labels(list, "sub");
        assertTrue(l.toString(), l.contains("sub") && !l.contains("a.txt"));
        click(list, "sub", false);
        // Polls for a label that never appears, which gives the listing of sub time to load before
        // Open.
        labels(list, "none");
        a.findViewById(R.id.bottombar_open_button_id).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result data is the remote path with a leading and a trailing slash, "/" + dir +
        // "sub/".
        assertEquals("/" + dir + "sub/", shadowOf(a).getResultIntent().getData().toString());
    }
}
