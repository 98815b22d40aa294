package alretor.gsanywhere.client.s3design;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class S3SettingsTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gsanywhere", Context.MODE_PRIVATE);
    }

    static S3Settings alias(String name, String secret) {
        S3Settings s = new S3Settings();
        s.loadAliases(prefs());
        s.setAlias(name);
        s.setBucket(name);
        s.setSecretKey(secret);
        s.setStorageUrlIfValid("https://storage.example");
        s.saveToPrefs(prefs());
        return s;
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
        assertEquals("sb", s.getSecretKey());
        assertNull(s.findAlias("a"));
        assertEquals("http://storage.googleapis.com", new S3Settings().getStorageUrl());
    }

    @Test
    public void exportedFilesParseBackByExtensionWithTheSecretEncrypted() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        for (String name : new String[] {"s.xml", "s.txt"}) {
            prefs().edit().clear().commit();
            S3Settings s = alias("a", "s3cr3t-value");
            File f = new File(dir, name);
            s.saveFile(prefs(), f, name.endsWith("xml") ? S3Settings.FORMAT_XML : S3Settings.FORMAT_PROPERTIES, "pwd");
            assertFalse(new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8").contains("s3cr3t-value"));
            prefs().edit().clear().commit();
            S3Settings r = new S3Settings();
            assertTrue(r.parseFile(prefs(), f) > 0);
            r.loadFromPrefs(prefs(), "a");
            assertEquals("s3cr3t-value", r.getSecretKey());
            assertEquals(0, new S3Settings().parseFile(prefs(), new File(dir, "s.bin")));
        }
    }
}
