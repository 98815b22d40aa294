/*
 * Drives the local file chooser activity under Robolectric over a temp folder of three files with
 * known sizes. It rebuilds the activity with different layout and font-scale extras, then checks
 * the view type, row text size, row icons and the menu sorts. open reads the root field, so
 * display must set root before the first call. Each call builds a fresh activity, and the later
 * checks use the last one built.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import alretor.gsanywhere.LocalFileChooserActivity;
import alretor.gsanywhere.R;

import static alretor.gsanywhere.LocalFileChooserActivityTest.labels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileChooserActivityTest {
    /**
     * Folder the chooser opens; display assigns it and open reads it, so it stays null until the
     * temp folder exists.
     */
    File root;

    LocalFileChooserActivity open(String layout, String scale) throws Exception {
        Intent i = new Intent().putExtra("initfolder", root.getAbsolutePath())
                .putExtra("browser_list_layout", layout).putExtra("browser_list_fontscale", scale);
        // setup() takes the activity through creation and resume, so its views exist before labels
        // reads the list view; the label list labels returns is dropped here.
        LocalFileChooserActivity a = Robolectric.buildActivity(LocalFileChooserActivity.class, i).setup().get();
        labels(a.listView, "big.txt");
        return a;
    }

    @Test
    public void display() throws Exception {
        root = Files.createTempDirectory("disp").toFile();
        try (FileOutputStream o = new FileOutputStream(new File(root, "big.txt"))) {
            // The sizes give the size sort a strict order: pic.jpg has 0 bytes, small.txt 1 byte
            // and big.txt 100 bytes.
            o.write(new byte[100]);
        }
        try (FileOutputStream o = new FileOutputStream(new File(root, "small.txt"))) {
            o.write(1);
        }
        new FileOutputStream(new File(root, "pic.jpg")).close();
        // grid
        LocalFileChooserActivity a = open("grid", null);
        assertTrue(a.listView instanceof GridView);
        // With the grid layout the flipper shows its second child, index 1.
        assertEquals(1, ((ViewFlipper) a.findViewById(R.id.browser_viewflipper_id)).getDisplayedChild());
        // list with font scale: rows scale their text
        a = open("list", "100%");
        ListView list = (ListView) a.listView;
        // The first row's text size at 100% is the baseline; at 150% the same row must be 1.5
        // times it, e.g. 20 becomes 30, within 0.01.
        float base = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.browser_item_name)).getTextSize();
        a = open("list", "150%");
        list = (ListView) a.listView;
        TFileView row = (TFileView) list.getAdapter().getView(0, null, list);
        assertEquals(base * 1.5f, ((TextView) row.findViewById(R.id.browser_item_name)).getTextSize(), 0.01f);
        // thumbnails: images show the loader's stub or the loaded bitmap, other files their icon
        int pic = labels(list, "pic.jpg").indexOf("pic.jpg"), big = labels(list, "big.txt").indexOf("big.txt");
        ImageView icon = list.getAdapter().getView(pic, null, list).findViewById(R.id.browser_item_icon);
        int res = shadowOf(icon.getDrawable()).getCreatedFromResId();
        // -1 is accepted as well as the stub, because the shadow reports -1 for a drawable that
        // was not built from a resource id.
        assertTrue("" + res, res == R.drawable.loadingfileimage72 || res == -1);
        icon = list.getAdapter().getView(big, null, list).findViewById(R.id.browser_item_icon);
        assertEquals(a.fileSystem.getIconResource((FileItem) list.getAdapter().getItem(big)), shadowOf(icon.getDrawable()).getCreatedFromResId());
        // sort by size, the same sort again reverses
        shadowOf(a).clickMenuItem(15);
        List<String> l = labels(list, "none");
        assertTrue(l.toString(), l.indexOf("pic.jpg") < l.indexOf("small.txt") && l.indexOf("small.txt") < l.indexOf("big.txt"));
        shadowOf(a).clickMenuItem(15);
        l = labels(list, "none");
        assertTrue(l.toString(), l.indexOf("big.txt") < l.indexOf("small.txt") && l.indexOf("small.txt") < l.indexOf("pic.jpg"));
        // by name again
        shadowOf(a).clickMenuItem(14);
        l = labels(list, "none");
        assertTrue(l.toString(), l.indexOf("big.txt") < l.indexOf("pic.jpg") && l.indexOf("pic.jpg") < l.indexOf("small.txt"));
    }
}
