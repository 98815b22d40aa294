/*
 * Saves two aliases through S3Settings into the shared preferences, then checks the alias list,
 * loading each alias on its own, and removing one without touching the other.
 */
package alretor.gsanywhere.client.s3design;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class S3SettingsTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
    }

    static void alias(String name, String secret) {
        S3Settings s = new S3Settings();
        // Aliases are loaded before saving; after two calls the list reads a,b and s3.alias holds
        // the last one saved.
        s.loadAliases(prefs());
        s.setAlias(name);
        s.setBucket(name);
        s.setSecretKey(secret);
        s.setStorageUrlIfValid("https://storage.example");
        s.saveToPrefs(prefs());
    }

    @Test
    public void aliasesSaveLoadAndClearIndependently() {
        alias("a", "sa");
        alias("b", "sb");
        assertEquals("a,b", prefs().getString("s3.aliases", ""));
        assertEquals("b", prefs().getString("s3.alias", ""));
        S3Settings s = new S3Settings();
        s.loadFromPrefs(prefs(), "a");
        assertEquals("sa", s.getSecretKey());
        assertEquals("a", s.getBucket());
        s.clearAlias(prefs(), false);
        s = new S3Settings();
        s.loadAliases(prefs());
        assertEquals(1, s.getAliases().size());
        // After a is cleared, loading the aliases yields the values of the remaining alias, b.
        assertEquals("sb", s.getSecretKey());
        assertNull(s.findAlias("a"));
    }
}
