/*
 * Exercises the browser's options menu by menu item id, first on a temporary local folder and then
 * on an S3 folder served by S3Server. Most actions follow one pattern: mark or open an entry with
 * click, pick a menu item, answer the latest dialog with ok, then use await until the background
 * worker's result shows in the list or on disk. item, labels0 and unmarked read the adapter
 * directly without waiting, so they can be polled inside await. They also read the activity's
 * clipboard and selectedItems fields, which are reachable from this package.
 */
package alretor.gsanywhere.client.filechooser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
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
import alretor.gsanywhere.S3FileChooserActivity;
import alretor.gsanywhere.S3FileChooserActivityTest;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.testutil.S3Server;

import static alretor.gsanywhere.LocalFileChooserActivityTest.click;
import static alretor.gsanywhere.LocalFileChooserActivityTest.labels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserMenuTest {

    /**
     * Polls up to 500 times, each time sleeping 20 ms in real time and idling the main looper, so
     * about 10 s in all. It then asserts once more, so a timeout fails the test instead of passing
     * silently.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Fills the latest dialog's edit field (if text given) and presses OK. */
    static void ok(String text) {
        // Works on whichever dialog was shown last, so callers must use it right after the action
        // that opens the dialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) d.findViewById(R.id.dialog_edit)).setText(text);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the OK handler posted before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void localFileActions() throws Exception {
        File root = Files.createTempDirectory("menu").toFile();
        new FileOutputStream(new File(root, "a.txt")).close();
        LocalFileChooserActivity a = Robolectric.buildActivity(LocalFileChooserActivity.class,
                new Intent().putExtra("initfolder", root.getAbsolutePath())).setup().get();
        ListView list = a.findViewById(R.id.browser_list);
        // The list is read for a.txt before any menu action, as it is after each change below.
        labels(list, "a.txt");
        // new folder
        shadowOf(a).clickMenuItem(3);
        ok("dir");
        assertTrue(labels(list, "dir").contains("dir"));
        assertTrue(new File(root, "dir").isDirectory());
        // rename (field prefilled with the name)
        click(list, "a.txt", true);
        // The rename dialog is prefilled with the marked entry's name.
        shadowOf(a).clickMenuItem(5);
        assertEquals("a.txt", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit)).getText().toString());
        ok("r.txt");
        assertTrue(labels(list, "r.txt").contains("r.txt"));
        assertFalse(new File(root, "a.txt").exists());
        // copy with a new name
        click(list, "r.txt", true);
        shadowOf(a).clickMenuItem(6);
        ok("c.txt");
        // Copying under a new name leaves the source r.txt in place.
        assertTrue(labels(list, "c.txt").contains("c.txt") && new File(root, "r.txt").exists());
        // cut, then paste into dir
        click(list, "c.txt", true);
        // After a cut the clipboard reports dirty; after the copy to the clipboard further down it
        // does not, and the two awaits tell the operations apart that way.
        shadowOf(a).clickMenuItem(8);
        ok(null);
        await(() -> a.clipboard.isDirty() && unmarked(a, list, "c.txt"));
        // Opening dir replaces the listing; waiting for r.txt to vanish shows that the new folder
        // is displayed.
        click(list, "dir", false);
        await(() -> !labels0(list).contains("r.txt"));
        // Pasting into dir moves c.txt: it then exists under dir and no longer at root.
        shadowOf(a).clickMenuItem(13);
        ok(null);
        assertTrue(labels(list, "c.txt").contains("c.txt"));
        assertTrue(new File(root, "dir/c.txt").exists());
        assertFalse(new File(root, "c.txt").exists());
        // copy to the clipboard and paste: the source stays
        click(list, "c.txt", true);
        shadowOf(a).clickMenuItem(12);
        ok(null);
        await(() -> !a.clipboard.isDirty() && a.clipboard.getItems().size() == 1 && unmarked(a, list, "c.txt"));
        click(list, a.getString(R.string.browser_up_label), false);
        labels(list, "r.txt");
        shadowOf(a).clickMenuItem(13);
        ok(null);
        assertTrue(labels(list, "c.txt").contains("c.txt"));
        assertTrue(new File(root, "dir/c.txt").exists());
        // details
        click(list, "c.txt", true);
        // Details for the marked c.txt; the dialog is dismissed before the next action.
        shadowOf(a).clickMenuItem(17);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("c.txt", ((TextView) details.findViewById(R.id.browser_menu_details_name_label_id)).getText().toString());
        details.dismiss();
        // delete with count and progress
        shadowOf(a).clickMenuItem(9);
        // Delete first shows a confirmation. ProgressDialog extends AlertDialog, so it is excluded
        // here to make sure the confirmation, not the progress dialog, gets answered.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        ok(null);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // One marked item gives a progress maximum of 1.
        assertEquals(1, progress.getMax());
        await(() -> !new File(root, "c.txt").exists() && !labels0(list).contains("c.txt"));
    }

    @Test
    public void bucketActions() throws Exception {
        S3Server.start();
        String dir = S3Server.newPrefix();
        S3Server.put(dir + "a.txt", "a");
        S3Settings s = S3Server.settings();
        // Sync type and folders make this remote folder a sync folder, which the exclude action at
        // the end works on.
        s.setRemoteDir("/" + dir);
        s.setSyncType(S3Settings.MIRROR_REMOTE);
        s.setSyncRemoteDir("/" + dir);
        s.setSyncLocalDir(Files.createTempDirectory("sync").toFile().getAbsolutePath());
        S3FileChooserActivity a = Robolectric.buildActivity(S3FileChooserActivity.class, S3FileChooserActivityTest.connect(s)).setup().get();
        ListView list = a.findViewById(R.id.browser_list);
        labels(list, "a.txt");
        // unshare and custom name: no file system offers them
        Menu menu = shadowOf(a).getOptionsMenu();
        assertNull(menu.findItem(4));
        assertNull(menu.findItem(10));
        // permissions (ACL)
        click(list, "a.txt", false);
        // Permissions load in the background. The owner field must contain the owner id the test
        // server returns, and the table has one row.
        shadowOf(a).clickMenuItem(11);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.browser_menu_permission_owner_id) != null);
        Dialog acl = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) acl.findViewById(R.id.browser_menu_permission_owner_id)).getText().toString().contains("123456789000"));
        assertEquals(1, ((TableLayout) acl.findViewById(R.id.browser_menu_permission_table_id)).getChildCount());
        acl.dismiss();
        // share link with expiry (default: tomorrow): view it, it answers
        shadowOf(a).clickMenuItem(18);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_checkbox_id)).setChecked(true);
        // Checking the date box turns expiry on with the dialog's default date.
        ok(null);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text) != null);
        String link = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString();
        // The expiry is the Expires parameter of the link, in seconds since the epoch.
        long expires = Long.parseLong(link.replaceAll(".*Expires=(\\d+).*", "$1"));
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.add(java.util.Calendar.DATE, 1); // same wall-clock time tomorrow, as the dialog sets it
        long tomorrow = cal.getTimeInMillis() / 1000;
        // The window allows for the time between the dialog taking its default and this Calendar
        // being read: expires may be up to 120 s before the same time tomorrow, but never after
        // it.
        assertTrue(link, expires > tomorrow - 120 && expires <= tomorrow);
        assertEquals(200, S3Server.request("GET", link, null));
        // an expiry in the past, sent to another app: the link is refused
        await(() -> unmarked(a, list, "a.txt"));
        // Waits first for the previous worker to clear the selection, then selects a.txt again.
        click(list, "a.txt", false);
        shadowOf(a).clickMenuItem(18);
        Dialog share = ShadowDialog.getLatestDialog();
        ((CheckBox) share.findViewById(R.id.dialog_date_checkbox_id)).setChecked(true);
        ((DatePicker) share.findViewById(R.id.dialog_date_picker_id)).updateDate(2020, 0, 1);
        ((AlertDialog) share).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // A date in the past is set, and the neutral button sends the link to another app instead
        // of showing it.
        ShadowLooper.idleMainLooper();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The started activity is a chooser, which carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expired link is refused with 403.
        assertEquals(403, S3Server.request("GET", send.getStringExtra(Intent.EXTRA_TEXT), null));
        // exclude from sync: saved with the alias, the item gets the excluded mark
        await(() -> unmarked(a, list, "a.txt"));
        click(list, "a.txt", false);
        // Item 28 excludes a.txt from sync. The exclusion is saved with the alias as the remote
        // path /prefix/a.txt.
        shadowOf(a).clickMenuItem(28);
        S3Settings saved = new S3Settings();
        // loadAliases runs on every poll, so the condition also needs it to return true.
        await(() -> saved.loadAliases(a.getSharedPreferences("gsanywhere", 0)) && saved.getRemoteExcludes().contains("/" + dir + "a.txt"));
        // The excluded mark shows as a third child view of the item.
        await(() -> item(list, "a.txt") != null && item(list, "a.txt").getChildCount() == 3);
    }

    /** The worker that cleared the selection is done: none left and the reloaded list shows label unmarked. */
    static boolean unmarked(FileChooserActivity a, ListView list, String label) {
        FileItem f = item(list, label);
        return a.selectedItems.isEmpty() && f != null && !f.isSelectable();
    }

    /**
     * Scans the adapter in order and returns the first item with that label, or null if there is
     * none; with duplicate labels the earliest position wins.
     */
    static FileItem item(ListView list, String label) {
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            FileItem f = (FileItem) list.getAdapter().getItem(p);
            if (label.equals(f.getLabel())) {
                return f;
            }
        }
        return null;
    }

    /**
     * Snapshot of the adapter's labels in order, taken without any waiting, for use inside await
     * conditions.
     */
    static java.util.List<String> labels0(ListView list) {
        java.util.List<String> l = new java.util.ArrayList<>();
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            l.add(((FileItem) list.getAdapter().getItem(p)).getLabel());
        }
        return l;
    }
}
