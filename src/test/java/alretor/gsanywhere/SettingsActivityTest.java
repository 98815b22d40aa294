/*
 * Tests the start screens and the alias management of the main settings screen. Aliases are
 * written straight into the gsanywhere shared preferences through S3Settings, which is the store
 * SettingsActivity reads. Other test classes reuse the static helpers prefs, storeAlias, settle
 * and startMain. settle alternates real sleeps with idling the main looper, so work that
 * background threads post back gets to run; tests call it after each action whose effect appears
 * later.
 */
package alretor.gsanywhere;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.s3design.S3SettingsActivity;
import alretor.gsanywhere.storage.StorageItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
    }

    /** Stores an alias the way the S3 settings screen does. */
    static void storeAlias(String alias) {
        S3Settings s = new S3Settings();
        // Aliases already saved are loaded first; editCopySelectAndRemoveAlias stores alpha and
        // beta in turn and later expects beta to remain once alpha is removed.
        s.loadAliases(prefs());
        s.setAlias(alias);
        s.setStorageUrlIfValid("https://storage.example");
        s.setBucket(alias);
        s.setAccessKey("AKID");
        s.setSecretKey("secret-" + alias);
        s.setUuid("A1-TEST");
        s.saveToPrefs(prefs());
    }

    /**
     * Works in 100 ms slices. Each slice sleeps in real time so background threads can progress,
     * then runs main-looper tasks due within 100 ms of simulated time. ms is rounded up to whole
     * slices: settle(250) runs three slices (t = 0, 100, 200), and settle(0) runs none.
     */
    static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static SettingsActivity startMain() throws InterruptedException {
        // setup() takes the activity through create, start and resume; the 800 ms settle gives the
        // startup work time to fill the spinner and the grid.
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle(800);
        return a;
    }

    @Test
    public void startShowsSplashThenAliasesAndTip() throws Exception {
        storeAlias("photos");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("GSAnywhere 1.2", ((TextView) splash.findViewById(R.id.splash_text)).getText().toString());
        // The splash hands over after a delay; 2000 ms of settling lets it start SettingsActivity
        // and finish itself.
        settle(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SettingsActivity main = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        settle(800);
        assertEquals("photos", ((Spinner) main.findViewById(R.id.settings_server_list)).getSelectedItem());
        GridView grid = main.findViewById(R.id.settings_gridview_id);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("photos", ((StorageItem) grid.getAdapter().getItem(0)).getName());
        // The latest dialog after start must be the one holding the tip text view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tip_text_id));
    }

    @Test
    public void editCopySelectAndRemoveAlias() throws Exception {
        storeAlias("alpha");
        storeAlias("beta");
        SettingsActivity main = startMain();
        Spinner spinner = main.findViewById(R.id.settings_server_list);
        // Selecting the first entry stores it as the current alias under s3.alias, but only after
        // the selection handler has run, hence the settle.
        spinner.setSelection(0);
        settle(300);
        assertEquals("alpha", prefs().getString("s3.alias", ""));

        main.findViewById(R.id.settings_edit_button_id).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(S3SettingsActivity.class.getName(), edit.getComponent().getClassName());
        // Edit opens S3SettingsActivity with the selected alias in the s3.alias extra; copy below
        // sends the same extra and also sets s3.copy to the string true.
        assertEquals("alpha", edit.getStringExtra("s3.alias"));

        main.findViewById(R.id.settings_copy_button_id).performClick();
        Intent copy = shadowOf(main).getNextStartedActivity();
        assertEquals("alpha", copy.getStringExtra("s3.alias"));
        assertEquals("true", copy.getStringExtra("s3.copy"));

        main.findViewById(R.id.settings_remove_button_id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirmation's positive button removes alpha; the settle lets the removal and the
        // list refresh finish before the preferences are reloaded.
        settle(1000);
        S3Settings reloaded = new S3Settings();
        reloaded.loadAliases(prefs());
        assertEquals(1, reloaded.getAliases().size());
        assertEquals("beta", reloaded.getAliases().get(0));
        // The spinner is refreshed as well and is left with one entry.
        assertEquals(1, spinner.getAdapter().getCount());
    }

    @Test
    public void importStaysBehindThePurchaseDialog() throws Exception {
        storeAlias("alpha");
        SettingsActivity main = startMain();
        main.findViewById(R.id.settings_import_button_id).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Import only shows a dialog whose title is checked here, and it starts no activity.
        assertTrue(shadowOf(d).getTitle().toString().contains("GSAnywherePro"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
