/*
 * Checks the round trip of settings between IOActivity and SettingsActivity. IOActivity finishes
 * at once and returns a settings dump as the "gsanywhere" extra, and SettingsActivity imports a
 * dump through onActivityResult. The first test feeds the real dump back after clearing
 * preferences and expects the alias and its secret to come back. The second feeds hex that does
 * not decrypt and expects a failure toast with preferences left alone.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import alretor.gsanywhere.client.s3design.S3Settings;

import static alretor.gsanywhere.SettingsActivityTest.prefs;
import static alretor.gsanywhere.SettingsActivityTest.startMain;
import static alretor.gsanywhere.SettingsActivityTest.storeAlias;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IOActivityTest {

    @Test
    public void dumpIsEncryptedAndImportsBackBehindTheProCheck() throws Exception {
        storeAlias("alpha");
        IOActivity io = Robolectric.buildActivity(IOActivity.class).setup().get();
        assertTrue(io.isFinishing());
        Intent result = shadowOf(io).getResultIntent();
        String dump = result.getStringExtra("gsanywhere");
        // The dump may hold uppercase hex digits only, and the next line also requires that a
        // fixed hex sequence is absent from it.
        assertTrue(dump.matches("[0-9A-F]+"));
        assertFalse(dump.contains("616C706861"));

        // Preferences are cleared first, so the asserts below can pass only if the values came
        // from the import and not from storeAlias.
        prefs().edit().clear().commit();
        SettingsActivity main = startMain();
        main.onActivityResult(SettingsActivity.requestImport, Activity.RESULT_OK, result);
        assertEquals(main.getString(R.string.settings_import_completed_label), ShadowToast.getTextOfLatestToast());
        S3Settings s = new S3Settings();
        s.loadFromPrefs(prefs(), "alpha");
        assertEquals("secret-alpha", s.getSecretKey());
        // Exactly one alias after importing into empty preferences, so the import adds the alias
        // once.
        assertEquals(1, s.getAliases().size());
    }

    @Test
    public void dumpThatDoesNotDecryptIsReportedAndChangesNothing() throws Exception {
        storeAlias("alpha");
        SettingsActivity main = startMain();
        main.onActivityResult(SettingsActivity.requestImport, Activity.RESULT_OK, new Intent().putExtra("gsanywhere", "00112233445566778899AABBCCDDEEFF"));
        String failed = main.getString(R.string.settings_import_failed_label);
        // The failure label holds a {0} placeholder that is filled in when shown, so only the text
        // before the placeholder is compared.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(failed.substring(0, failed.indexOf("{0}"))));
        // The alias list still reads just "alpha", so the failed import left preferences as they
        // were.
        assertEquals("alpha", prefs().getString("s3.aliases", ""));
    }
}
