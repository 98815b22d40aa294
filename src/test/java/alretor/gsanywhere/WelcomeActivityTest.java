/*
 * Walks the home folder setting of WelcomeActivity. The shown default is the external storage
 * directory. The folder picker's result replaces it in both the label and the edit field, and the
 * clean button brings the default back. Apply saves the home dir through S3Settings, starts
 * SettingsActivity and finishes.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import alretor.gsanywhere.client.s3design.S3Settings;

import static alretor.gsanywhere.SettingsActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void homeFolderShownPickedClearedAndSaved() {
        File home = RuntimeEnvironment.getApplication().getFilesDir();
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView shown = a.findViewById(R.id.welcome_home_value_label_id);
        assertEquals(android.os.Environment.getExternalStorageDirectory().getAbsolutePath(), shown.getText().toString());

        // Skip is pressed first, yet the activity stays usable, as the later clicks and the final
        // isFinishing check show.
        a.findViewById(R.id.welcome_skip_overall_button_id).performClick();
        a.findViewById(R.id.welcome_home_browser_button_id).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(PickFileChooserActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's answer is fed back as a file Uri, whose path is what the label and the
        // field then show.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(home)));
        assertEquals(home.getAbsolutePath(), shown.getText().toString());
        assertEquals(home.getAbsolutePath(), ((EditText) a.findViewById(R.id.welcome_home_value_id)).getText().toString());

        a.findViewById(R.id.welcome_home_clean_button_id).performClick();
        assertEquals(android.os.Environment.getExternalStorageDirectory().getAbsolutePath(), shown.getText().toString());

        a.findViewById(R.id.welcome_home_apply_button_id).performClick();
        S3Settings s = new S3Settings();
        s.loadAliases(prefs());
        // The saved home dir is read back through a new S3Settings from the same preferences.
        assertEquals(home.getAbsolutePath(), s.getHomeDir());
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
