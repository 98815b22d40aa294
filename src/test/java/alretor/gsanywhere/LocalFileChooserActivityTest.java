/*
 * Robolectric tests for the device file browser, plus two helpers that other tests reuse. labels
 * polls the list until an expected entry shows up, because the listing is loaded on another thread
 * and posted back. click finds an entry by its label and fires a click or a long click on it. The
 * test enters a folder and goes back up, opens a file through ACTION_VIEW, then long-clicks the
 * file and checks that a menu item starts a chooser around ACTION_SEND.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import alretor.gsanywhere.client.filechooser.FileItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalFileChooserActivityTest {

    /** Waits for the browser's loader thread and the posted list update. */
    public static List<String> labels(AdapterView<?> list, String expected) throws Exception {
        // Holds the labels seen on the latest try; it is what the caller gets back, whether or not
        // expected was ever found.
        List<String> ret = new ArrayList<>();
        // Up to 150 tries of 20 ms, about three seconds, stopping as soon as expected is listed. A
        // label that never appears, such as "none" in other tests, just waits the full time, and
        // the last listing is returned without failing.
        for (int i = 0; i < 150 && !ret.contains(expected); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // The list is rebuilt on each try so it mirrors the adapter's current contents and
            // never mixes old and new entries.
            ret.clear();
            for (int p = 0; p < list.getAdapter().getCount(); p++) {
                ret.add(((FileItem) list.getAdapter().getItem(p)).getLabel());
            }
        }
        return ret;
    }

    public static void click(AdapterView<?> list, String label, boolean longClick) {
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            if (label.equals(((FileItem) list.getAdapter().getItem(p)).getLabel())) {
                if (longClick) {
                    // The long-click listener is called directly with a null view, and the
                    // position doubles as the row id.
                    list.getOnItemLongClickListener().onItemLongClick(list, null, p, p);
                } else {
                    list.performItemClick(null, p, p);
                }
                return;
            }
        }
        // Thrown when no entry matches, so a wrong label fails the test at once instead of
        // silently clicking nothing.
        throw new AssertionError("no item " + label);
    }

    @Test
    public void browseOpenAndSend() throws Exception {
        File root = Files.createTempDirectory("dev").toFile();
        new File(root, "docs").mkdir();
        // Empty files are enough: only the names are checked, plus the text/plain type the test
        // expects for a.txt.
        new FileOutputStream(new File(root, "docs/b.txt")).close();
        new FileOutputStream(new File(root, "a.txt")).close();
        LocalFileChooserActivity a = Robolectric.buildActivity(LocalFileChooserActivity.class,
                new Intent().putExtra("initfolder", root.getAbsolutePath())).setup().get();
        ListView list = a.findViewById(R.id.browser_list);
        List<String> top = labels(list, "a.txt");
        assertTrue(top.toString(), top.contains("docs") && top.contains("a.txt"));
        click(list, "docs", false);
        assertTrue(labels(list, "b.txt").contains("b.txt"));
        // The up entry's label comes from string resources, so it is looked up rather than written
        // out.
        click(list, a.getString(R.string.browser_up_label), false);
        assertTrue(labels(list, "a.txt").contains("a.txt"));

        click(list, "a.txt", false);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(new File(root, "a.txt").getAbsolutePath(), view.getData().getPath());
        assertEquals("text/plain", view.getType());

        click(list, "a.txt", true);
        // The long click adds the file to the activity's selection, which the following menu
        // action works on.
        assertEquals(1, a.selectedItems.size());
        // Menu item 2, with one file selected, is expected to start a chooser that wraps an
        // ACTION_SEND intent.
        shadowOf(a).clickMenuItem(2);
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, send.getAction());
        Intent inner = send.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
    }
}
