/*
 * Runs the S3 file system against a bucket on the local S3 server, giving each test its own fresh
 * key prefix that holds b.txt, a.jpg and sub/c.txt. Listing, moving, copying, removal and searches
 * go through FileSystem calls, and the prefix is then listed again to see their effect.
 */
package alretor.gsanywhere.client.filechooser.s3;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileItemComparator;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.testutil.S3Server;

/** File jobs on a bucket of the local S3 server. */
@RunWith(RobolectricTestRunner.class)
public class S3FileSystemTest {
	private S3FileSystem fs;
	private String dir;

	@Before
	public void connect() throws Exception {
		S3Server.start();
		HashMap p = new HashMap();
		p.put("url", S3Server.url());
		p.put("encoding", "UTF8");
		// The map supplies the server URL, the text encoding and a retry count of 0; setConfig
		// then adds the login settings.
		p.put("retry", "0");
		fs = (S3FileSystem) FileSystemRegistry.getInstance().createFileSystem(FileSystemRegistry.PARAM_KEY_2, RuntimeEnvironment.getApplication(), p);
		fs.setConfig(S3Server.settings());
		// dir keeps a leading slash for item paths, while S3Server.put takes keys without one,
		// hence substring(1).
		dir = "/" + S3Server.newPrefix();
		S3Server.put(dir.substring(1) + "b.txt", "bb");
		S3Server.put(dir.substring(1) + "a.jpg", "a");
		S3Server.put(dir.substring(1) + "sub/c.txt", "ccc");
	}

	static List<String> labels(List items) {
		List<String> l = new ArrayList<>();
		for (Object o : items) l.add(((FileItem) o).getLabel());
		return l;
	}

	private FileItem child(String label) {
		// Lists dir again on every call and returns the first item with that label, or null.
		for (Object o : fs.listChildren(fs.getItemByPath(dir))) if (((FileItem) o).getLabel().equals(label)) return (FileItem) o;
		return null;
	}

	@Test
	public void listsPrefixSorted() {
		List items = fs.listChildren(fs.getItemByPath(dir));
		Collections.sort(items, new FileItemComparator());
		assertEquals(Arrays.asList("sub", "a.jpg", "b.txt"), labels(items));
		FileItem jpg = (FileItem) items.get(1);
		assertEquals(dir + "a.jpg", jpg.getName());
		assertEquals("image/jpeg", jpg.getPath());
		assertEquals(alretor.gsanywhere.R.drawable.fileimage32, fs.getIconResource(jpg));
		// sub exists only as a key prefix, yet it lists as a folder whose child is c.txt.
		assertEquals(Arrays.asList("c.txt"), labels(fs.listChildren((FileItem) items.get(0))));
	}

	@Test
	public void mkdirRenameCopyDelete() {
		// canDownload on a path that has no objects yet is expected to return true.
		assertTrue(fs.canDownload(fs.getItemByPath(dir + "new")));
		FileItem b = child("b.txt");
		assertTrue(fs.canMoveTo(b, fs.getItemByPath(dir + "new/b2.txt")));
		assertTrue(fs.canCopyTo(child("a.jpg"), fs.getItemByPath(dir + "new/a2.jpg")));
		// After the two calls, the source of canMoveTo (b.txt) is still listed and the source of
		// canCopyTo (a.jpg) is not; new shows up because objects now lie under it.
		assertEquals(Arrays.asList("b.txt", "new", "sub"), sortedLabels(dir));
		assertEquals(Arrays.asList("a2.jpg", "b2.txt"), sortedLabels(dir + "new/"));
		assertTrue(fs.setFlagged(child("sub"), true));
		assertTrue(fs.setFlagged(b, false));
		// Both setFlagged calls remove their item whatever the flag, sub together with its whole
		// prefix, which leaves only new.
		assertEquals(Arrays.asList("new"), sortedLabels(dir));
	}

	private List<String> sortedLabels(String path) {
		List<String> l = labels(fs.listChildren(fs.getItemByPath(path)));
		Collections.sort(l);
		return l;
	}

	@Test
	public void searchByNameAndType() {
		FileItem top = fs.getItemByPath(dir);
		// With true as the fourth argument the search reaches into sub, so the name pattern c*
		// finds sub/c.txt; with false, only objects directly under dir count.
		assertEquals(Arrays.asList("c.txt"), labels(fs.listFiltered(top, null, "c*", true, null, null, null)));
		List<String> text = labels(fs.listFiltered(top, "text/", null, true, null, null, null));
		Collections.sort(text);
		assertEquals(Arrays.asList("b.txt", "c.txt"), text);
		assertEquals(Arrays.asList("b.txt"), labels(fs.listFiltered(top, "text/", null, false, null, null, null)));
	}
}
