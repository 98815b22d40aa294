/*
 * Tests opening the bucket browser from the main screen's Connect button. connect saves the
 * settings under alias local with a test uuid, starts the main screen, presses Connect and returns
 * the intent that was started. The test checks that this intent targets S3FileChooserActivity,
 * starts the browser with it, and walks into sub and back up against objects placed on the local
 * S3Server.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.testutil.S3Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class S3FileChooserActivityTest {

    /** Stores s as the current alias and presses Connect on the main screen; returns the browser's intent. */
    public static Intent connect(S3Settings s) throws Exception {
        s.setAlias("local");
        s.setUuid("A1-TEST");
        // The settings are saved first, so the main screen started next finds them.
        s.saveToPrefs(SettingsActivityTest.prefs());
        SettingsActivity main = SettingsActivityTest.startMain();
        main.findViewById(R.id.settings_connect_button_id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void browseBucketFromConnect() throws Exception {
        S3Server.start();
        String dir = S3Server.newPrefix();
        S3Server.put(dir + "a.txt", "a");
        S3Server.put(dir + "sub/b.txt", "b");
        S3Settings s = S3Server.settings();
        // The remote folder is given with a leading slash, the same form passed as initfolder in
        // the transfer tests.
        s.setRemoteDir("/" + dir);
        Intent i = connect(s);
        assertEquals(S3FileChooserActivity.class.getName(), i.getComponent().getClassName());
        S3FileChooserActivity a = Robolectric.buildActivity(S3FileChooserActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.browser_list);
        // The wait is keyed on a.txt, then sub must be listed too; the full list goes into the
        // failure message.
        List<String> l = LocalFileChooserActivityTest.labels(list, "a.txt");
        assertTrue(l.toString(), l.contains("a.txt") && l.contains("sub"));
        LocalFileChooserActivityTest.click(list, "sub", false);
        assertTrue(LocalFileChooserActivityTest.labels(list, "b.txt").contains("b.txt"));
        LocalFileChooserActivityTest.click(list, a.getString(R.string.browser_up_label), false);
        assertTrue(LocalFileChooserActivityTest.labels(list, "a.txt").contains("a.txt"));
    }
}
