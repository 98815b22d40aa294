package alretor.gsanywhere.client.filechooser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import alretor.gsanywhere.LocalFileChooserActivity;
import alretor.gsanywhere.R;

import static alretor.gsanywhere.LocalFileChooserActivityTest.click;
import static alretor.gsanywhere.LocalFileChooserActivityTest.labels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserMenuTest {

    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Fills the latest dialog's edit field (if text given) and presses OK. */
    static void ok(String text) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) d.findViewById(R.id.dialog_edit)).setText(text);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void localFileActions() throws Exception {
        File root = Files.createTempDirectory("menu").toFile();
        new FileOutputStream(new File(root, "a.txt")).close();
        LocalFileChooserActivity a = Robolectric.buildActivity(LocalFileChooserActivity.class,
                new Intent().putExtra("initfolder", root.getAbsolutePath())).setup().get();
        ListView list = a.findViewById(R.id.browser_list);
        labels(list, "a.txt");
        // new folder
        shadowOf(a).clickMenuItem(3);
        ok("dir");
        assertTrue(labels(list, "dir").contains("dir"));
        assertTrue(new File(root, "dir").isDirectory());
        // rename (field prefilled with the name)
        click(list, "a.txt", true);
        shadowOf(a).clickMenuItem(5);
        assertEquals("a.txt", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit)).getText().toString());
        ok("r.txt");
        assertTrue(labels(list, "r.txt").contains("r.txt"));
        assertFalse(new File(root, "a.txt").exists());
        // copy with a new name
        click(list, "r.txt", true);
        shadowOf(a).clickMenuItem(6);
        ok("c.txt");
        assertTrue(labels(list, "c.txt").contains("c.txt") && new File(root, "r.txt").exists());
        // cut, then paste into dir
        click(list, "c.txt", true);
        shadowOf(a).clickMenuItem(8);
        ok(null);
        await(() -> a.clipboard.isDirty() && a.selectedItems.isEmpty());
        click(list, "dir", false);
        labels(list, "..none");
        shadowOf(a).clickMenuItem(13);
        ok(null);
        assertTrue(labels(list, "c.txt").contains("c.txt"));
        assertTrue(new File(root, "dir/c.txt").exists());
        assertFalse(new File(root, "c.txt").exists());
        // copy to the clipboard and paste: the source stays
        click(list, "c.txt", true);
        shadowOf(a).clickMenuItem(12);
        ok(null);
        await(() -> !a.clipboard.isDirty() && a.clipboard.getItems().size() == 1);
        click(list, a.getString(R.string.browser_up_label), false);
        labels(list, "r.txt");
        shadowOf(a).clickMenuItem(13);
        ok(null);
        assertTrue(labels(list, "c.txt").contains("c.txt"));
        assertTrue(new File(root, "dir/c.txt").exists());
        // details
        click(list, "c.txt", true);
        shadowOf(a).clickMenuItem(17);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("c.txt", ((TextView) details.findViewById(R.id.browser_menu_details_name_label_id)).getText().toString());
        details.dismiss();
        // delete with count and progress
        shadowOf(a).clickMenuItem(9);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        ok(null);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, progress.getMax());
        await(() -> !new File(root, "c.txt").exists() && !labels0(list).contains("c.txt"));
    }

    static java.util.List<String> labels0(ListView list) {
        java.util.List<String> l = new java.util.ArrayList<>();
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            l.add(((FileItem) list.getAdapter().getItem(p)).getLabel());
        }
        return l;
    }
}
