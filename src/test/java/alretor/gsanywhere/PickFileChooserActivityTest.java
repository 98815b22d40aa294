/*
 * Tests the browser that answers ACTION_PICK, where the suffix after the fixed MIME prefix selects
 * picking files or folders. In file mode the Open button returns the clicked file's path and type.
 * In directory mode files are left out and the folder currently open is returned. Cancel finishes
 * with RESULT_CANCELED.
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickFileChooserActivityTest {

    static PickFileChooserActivity pick(File root, String type) {
        // The data Uri sets the folder the browser starts in, and type is appended to the MIME
        // prefix to choose the mode.
        Intent i = new Intent(Intent.ACTION_PICK).setDataAndType(Uri.fromFile(root), "vnd.android.cursor.dir/alretor.andexplorer." + type);
        return Robolectric.buildActivity(PickFileChooserActivity.class, i).setup().get();
    }

    @Test
    public void picksFileOrFolder() throws Exception {
        File root = Files.createTempDirectory("pick").toFile();
        new File(root, "dir").mkdir();
        new FileOutputStream(new File(root, "a.txt")).close();
        PickFileChooserActivity a = pick(root, "file");
        ListView list = a.findViewById(R.id.browser_list);
        // Waits until the listing holds a.txt, so the click below finds it.
        LocalFileChooserActivityTest.labels(list, "a.txt");
        LocalFileChooserActivityTest.click(list, "a.txt", false);
        a.findViewById(R.id.bottombar_open_button_id).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(new File(root, "a.txt").getAbsolutePath(), shadowOf(a).getResultIntent().getData().getPath());
        assertEquals("text/plain", shadowOf(a).getResultIntent().getType());

        // a folder: files are hidden, the folder opened is returned
        a = pick(root, "directory");
        list = a.findViewById(R.id.browser_list);
        // In directory mode the listing is awaited by the folder's name and must not contain
        // a.txt.
        assertTrue(!LocalFileChooserActivityTest.labels(list, "dir").contains("a.txt"));
        LocalFileChooserActivityTest.click(list, "dir", false);
        // Waiting for a label that never appears gives the browser its full polling time to finish
        // entering dir before Open is pressed.
        LocalFileChooserActivityTest.labels(list, "none");
        a.findViewById(R.id.bottombar_open_button_id).performClick();
        assertEquals(new File(root, "dir").getAbsolutePath(), shadowOf(a).getResultIntent().getData().getPath());

        a = pick(root, "file");
        a.findViewById(R.id.bottombar_cancel_button_id).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
