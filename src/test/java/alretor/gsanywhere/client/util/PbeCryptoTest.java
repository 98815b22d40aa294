package alretor.gsanywhere.client.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class PbeCryptoTest {

    @Test
    public void roundTripsThroughHex() throws Exception {
        PbeCrypto c = new PbeCrypto(null);
        byte[] clear = "s3.key[photos]=s3cr3t".getBytes(StandardCharsets.UTF_8);
        byte[] cipher = c.encrypt(null, clear, 0, clear.length);
        assertEquals(0, cipher.length % 8);
        String hex = c.toHexString(cipher);
        assertArrayEquals(cipher, c.fromHexString(hex));
        assertArrayEquals(clear, c.decrypt(null, c.fromHexString(hex), 0, cipher.length));
        assertEquals("s3.key[photos]=s3cr3t", c.decryptString(hex));
    }

    @Test
    public void failuresGiveNullOrThrowNeverTheInput() throws Exception {
        PbeCrypto c = new PbeCrypto(null);
        assertNull(c.decryptString("someone@example.com"));
        assertNull(c.decryptString("ABC"));
        assertNull(c.decryptString("00112233445566778899AABBCCDDEEFF"));
        byte[] cipher = c.encrypt("pwd", new byte[] {1, 2, 3}, 0, 3);
        try {
            c.decrypt(null, cipher, 0, cipher.length);
            fail("another password must not decrypt");
        } catch (BadPaddingException expected) {
        }
        try {
            c.fromHexString("0G");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void textHelperEncryptsAtRestAndPassesOtherValuesThrough() {
        TextHelper h = new TextHelper();
        String stored = h.encrypt("s3cr3t");
        assertTrue(stored.startsWith("{") && stored.endsWith("}"));
        assertFalse(stored.contains("s3cr3t"));
        assertEquals("s3cr3t", h.decrypt(stored));
        assertEquals("", h.decrypt(h.encrypt("")));
        assertEquals("plain legacy value", h.decrypt("plain legacy value"));
        assertEquals("{not hex}", h.decrypt("{not hex}"));
        assertNull(h.decrypt(null));
        assertNull(h.toUrl("not a url"));
        assertNull(h.toUrl(""));
        assertEquals("storage.example", h.toUrl("https://storage.example/b").getHost());
    }
}
