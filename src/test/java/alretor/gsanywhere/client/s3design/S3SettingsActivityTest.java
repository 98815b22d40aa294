/*
 * Fills in the S3 settings screen under Robolectric and presses its buttons, answering the expert
 * screen it starts and its dialogs by hand. It then checks the result intent and what ends up in
 * the shared preferences. A valid alias is saved under its own key and can be read back with
 * S3Settings, while an alias containing a comma is refused and the alias list stays unwritten.
 */
package alretor.gsanywhere.client.s3design;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import alretor.gsanywhere.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class S3SettingsActivityTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks the positive button of the newest dialog, then idles the main looper so that work
     * posted by the click runs before the test continues.
     */
    static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addAliasWithExpertSettingsKeepsSecretEncrypted() {
        S3SettingsActivity a = Robolectric.buildActivity(S3SettingsActivity.class).setup().get();
        type(a, R.id.s3_url, "https://storage.example");
        type(a, R.id.s3_accesskeyid, "AKID");
        type(a, R.id.s3_secretkey, "s3cr3t");
        type(a, R.id.s3_bucket, "photos");
        type(a, R.id.s3_local_dir, "/sdcard/Photos");

        a.findViewById(R.id.s3_settings_expert_button_id).performClick();
        Intent expert = shadowOf(a).getNextStartedActivity();
        assertEquals(S3SettingsExpertActivity.class.getName(), expert.getComponent().getClassName());
        // Delivers the expert screen's OK result directly; its extra sets the virtual-host choice
        // that is read back further down.
        shadowOf(a).receiveResult(expert, Activity.RESULT_OK, new Intent().putExtra("expert.virtualhost", "true"));

        a.findViewById(R.id.s3_settings_button_save).performClick();
        EditText name = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_edit);
        // The name dialog is prefilled with the bucket name.
        assertEquals("photos", name.getText().toString());
        ok();
        // Two dialogs must be confirmed before the activity finishes.
        ok();
        assertTrue(a.isFinishing());
        assertEquals("photos", shadowOf(a).getResultIntent().getStringExtra("s3.alias"));

        SharedPreferences prefs = a.getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
        String stored = prefs.getString("s3.key[photos]", "");
        assertTrue(stored.startsWith("{"));
        // The stored entry starts with a brace and does not hold the secret as typed, yet
        // loadFromPrefs gives the typed secret back.
        assertFalse(stored.contains("s3cr3t"));
        S3Settings loaded = new S3Settings();
        loaded.loadFromPrefs(prefs, "photos");
        assertEquals("s3cr3t", loaded.getSecretKey());
        assertEquals("AKID", loaded.getAccessKey());
        assertEquals("/sdcard/Photos", loaded.getLocalDir());
        assertEquals("true", loaded.getVirtualHostStyle());
        assertEquals("https://storage.example", loaded.getStorageUrl());
    }

    @Test
    public void aliasWithCommaIsRefused() {
        S3SettingsActivity a = Robolectric.buildActivity(S3SettingsActivity.class).setup().get();
        type(a, R.id.s3_url, "https://storage.example");
        type(a, R.id.s3_bucket, "photos");
        a.findViewById(R.id.s3_settings_button_save).performClick();
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_edit)).setText("a,b");
        ok();
        assertEquals(a.getString(R.string.s3_settings_save_separator_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No alias list is written, so the key falls back to the empty default.
        assertEquals("", a.getSharedPreferences("gsanywhere", Context.MODE_PRIVATE).getString("s3.aliases", ""));
    }
}
