/*
 * Drives OptionsActivity through its buttons, dialogs and menu items, and checks what ends up in
 * shared preferences, in the cache folder and in started intents. The helpers start the activity,
 * fetch the latest AlertDialog and press one of its buttons, idling the main looper afterwards so
 * the button's handler has run before the next step. The tests cover saving options, deleting the
 * cache or all settings, the changelog and mode dialogs, support mail, refusing bad activation
 * codes, and exporting settings to a file that is then imported back.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;

import static alretor.gsanywhere.SettingsActivityTest.prefs;
import static alretor.gsanywhere.SettingsActivityTest.settle;
import static alretor.gsanywhere.SettingsActivityTest.storeAlias;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    static OptionsActivity start() {
        return Robolectric.buildActivity(OptionsActivity.class).setup().get();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idling the main looper runs any work the button's handler posted before the test
        // inspects state.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void applySavesHomeFolderWakeLockReportAndCompare() {
        // The uid is stored before the screen starts, so the later assert shows that Apply keeps
        // it while writing the other options.
        prefs().edit().putString("s3.uid", "support-uid").commit();
        OptionsActivity a = start();
        File home = RuntimeEnvironment.getApplication().getFilesDir();
        ((EditText) a.findViewById(R.id.options_homedir_path_id)).setText(home.getAbsolutePath());
        ((Spinner) a.findViewById(R.id.options_transferwakelock_spinner_id)).setSelection(2);
        ((Spinner) a.findViewById(R.id.sync_report)).setSelection(1);
        ((Spinner) a.findViewById(R.id.sync_compare)).setSelection(1);
        // The spinners are set by position, not by value: wake lock position 2 is read back as the
        // string "2", while report and compare position 1 are read back through REPORT_MODE_MAP
        // and NAME_SIZE_MAP.
        a.findViewById(R.id.options_button_apply).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        S3Settings s = new S3Settings();
        s.loadAliases(prefs());
        assertEquals(home.getAbsolutePath(), s.getHomeDir());
        assertEquals("2", s.getWakelock());
        assertEquals("support-uid", s.getUid());
        assertEquals(S3Settings.REPORT_MODE_MAP.get(1), s.getSyncReport());
        assertEquals(S3Settings.NAME_SIZE_MAP.get(1), s.getSyncCriteria());
    }

    @Test
    public void deleteAllSettingsAndCleanCache() throws Exception {
        storeAlias("alpha");
        File cache = AppUtils.getCacheDir(true);
        // A file in the cache lets the test see that the whole cache folder is removed.
        assertTrue(new File(cache, "thumb.jpg").createNewFile());
        OptionsActivity a = start();
        a.findViewById(R.id.options_delete_button_id).performClick();
        // The delete dialog's neutral button cleans only the cache, and the alias list survives.
        click(dialog(), AlertDialog.BUTTON_NEUTRAL);
        settle(500);
        assertFalse(cache.exists());
        assertEquals("alpha", prefs().getString("s3.aliases", ""));

        a = start();
        a.findViewById(R.id.options_delete_button_id).performClick();
        // The positive button empties every preference and finishes the screen.
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        settle(500);
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(a.isFinishing());
    }

    @Test
    public void changelogModeAndSupportEmail() {
        OptionsActivity a = start();
        a.findViewById(R.id.options_changes_button_id).performClick();
        // The expected title is the changelog label with {0} replaced by the app name and version.
        assertEquals(a.getString(R.string.changelogs_title_label).replace("{0}", "GSAnywhere 1.2"),
                shadowOf(dialog()).getTitle().toString());

        TextView mode = a.findViewById(R.id.options_mode_info_label_id);
        assertEquals(a.getString(R.string.options_mode_free_label), mode.getText().toString());
        a.findViewById(R.id.options_mode_button_id).performClick();
        assertEquals(a.getString(R.string.options_mode_button), shadowOf(dialog()).getTitle().toString());
        // The mode dialog's negative button is expected to start an ACTION_SEND mail intent.
        click(dialog(), AlertDialog.BUTTON_NEGATIVE);
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());

        a.findViewById(R.id.options_support_uid_button_id).performClick();
        mail = shadowOf(a).getNextStartedActivity();
        // The support button puts the support address first in EXTRA_EMAIL.
        assertEquals("support@contact.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void activationCodeThatDoesNotDecryptIsRefused() {
        OptionsActivity a = start();
        // Three codes are tried: hex that does not decrypt, an email address and empty input. Each
        // must bring up the error dialog, which is dismissed with its positive button before the
        // next try.
        for (String code : new String[] {"0123456789ABCDEF", "someone@example.com", ""}) {
            a.findViewById(R.id.options_activate_button_id).performClick();
            ((EditText) dialog().findViewById(R.id.dialog_edit)).setText(code);
            click(dialog(), AlertDialog.BUTTON_POSITIVE);
            assertEquals(a.getString(R.string.options_activate_popup_error_title), shadowOf(dialog()).getTitle().toString());
            click(dialog(), AlertDialog.BUTTON_POSITIVE);
        }
        // After the three refusals nothing is stored under s3.keylck, and the label still shows
        // the free state.
        assertEquals("", prefs().getString("s3.keylck", ""));
        assertEquals(a.getString(R.string.options_activate_free_label),
                ((TextView) a.findViewById(R.id.options_activate_info_label_id)).getText().toString());
    }

    @Test
    public void exportThenImportBehindTheProCheck() throws Exception {
        storeAlias("alpha");
        OptionsActivity a = start();
        // Import from the menu here only brings up a dialog whose title names GSAnywherePro; the
        // real import is driven through onActivityResult further down.
        shadowOf(a).clickMenuItem(OptionsActivity.MENU_IMPORT);
        assertTrue(shadowOf(dialog()).getTitle().toString().contains("GSAnywherePro"));

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gsanywhere.xml");
        shadowOf(a).clickMenuItem(OptionsActivity.MENU_EXPORT);
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The picker's result is faked with a file Uri in the files folder, so the export writes
        // to that file.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(file.length() > 0);
        // The exported file must not hold the secret key as plain text.
        assertFalse(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").contains("secret-alpha"));

        // Clearing preferences means the asserts after the import can only pass if the values were
        // read back from the file.
        prefs().edit().clear().commit();
        a = start();
        // onActivityResult is called directly with REQUEST_IMPORT, so the menu path that only
        // shows the pro dialog is not used.
        a.onActivityResult(OptionsActivity.REQUEST_IMPORT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        S3Settings s = new S3Settings();
        s.loadFromPrefs(prefs(), "alpha");
        assertEquals("secret-alpha", s.getSecretKey());
        assertEquals("https://storage.example", s.getStorageUrl());
        assertNotNull(s.findAlias("alpha"));
    }
}
