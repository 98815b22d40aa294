/*
 * Loads the app's built-in MIME table, checks lookups in both directions and the icon choice, then
 * merges in a user spec string.
 */
package alretor.gsanywhere.client.filechooser;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class FileTypeMapTest {
	@Test
	public void lookups() {
		FileTypeMap m = new FileTypeMap();
		m.loadExtensionMap(AppUtils.MIME_TYPES);
		// The extension of the file name is matched without regard to case.
		assertEquals("image/jpeg", m.getContentTypeFor("/sdcard/DCIM/Photo.JPG"));
		assertEquals("application/x-gzip", m.getContentTypeFor("a.tar.gz"));
		assertNull(m.getContentTypeFor("README"));
		// A dot that occurs only in a folder name, as in /dir.d/README, yields null just like a
		// name with no dot.
		assertNull(m.getContentTypeFor("/dir.d/README"));
		assertNull(m.getContentTypeFor("a.unknown"));
		// Extensions come back with their leading dot.
		assertEquals(".jpg", m.getExtensionFor("image/jpeg"));
		assertEquals(".txt", m.getExtensionFor("text/plain"));
		assertNull(m.getExtensionFor("foo/bar"));
		assertEquals(R.drawable.fileimage32, m.getIconFor("image/png"));
		assertEquals(R.drawable.fileaudio32, m.getIconFor("application/ogg"));
		assertEquals(R.drawable.filearchive32, m.getIconFor("application/zip"));
		assertEquals(R.drawable.fileapk32, m.getIconFor("application/vnd.android.package-archive"));
		// -1 means no icon, both for an unknown type and for null.
		assertEquals(-1, m.getIconFor("foo/bar"));
		assertEquals(-1, m.getIconFor(null));
		// a user spec adds to and overrides the table
		m.loadExtensionMap("text/x-md:.md;text/plain:.log;broken;");
		assertEquals("text/x-md", m.getContentTypeFor("notes.md"));
		assertEquals("text/plain", m.getContentTypeFor("x.log"));
	}
}
