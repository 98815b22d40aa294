package alretor.gsanywhere.client.filechooser.s3;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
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

/** File jobs on a bucket of the local S3 server (skipped when it can't be started). */
@RunWith(RobolectricTestRunner.class)
public class S3FileSystemTest {
	private S3FileSystem fs;
	private String dir;

	@Before
	public void connect() throws Exception {
		assumeTrue(S3Server.start());
		HashMap p = new HashMap();
		p.put("url", S3Server.url());
		p.put("encoding", "UTF8");
		p.put("retry", "0");
		fs = (S3FileSystem) FileSystemRegistry.getInstance().createFileSystem(FileSystemRegistry.PARAM_KEY_2, RuntimeEnvironment.getApplication(), p);
		fs.setConfig(S3Server.settings());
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
		assertEquals(Arrays.asList("c.txt"), labels(fs.listChildren((FileItem) items.get(0))));
	}

	@Test
	public void mkdirRenameCopyDelete() {
		assertTrue(fs.canDownload(fs.getItemByPath(dir + "new")));
		FileItem b = child("b.txt");
		assertTrue(fs.canMoveTo(b, fs.getItemByPath(dir + "new/b2.txt")));
		assertTrue(fs.canCopyTo(child("a.jpg"), fs.getItemByPath(dir + "new/a2.jpg")));
		assertEquals(Arrays.asList("b.txt", "new", "sub"), sortedLabels(dir));
		assertEquals(Arrays.asList("a2.jpg", "b2.txt"), sortedLabels(dir + "new/"));
		assertTrue(fs.setFlagged(child("sub"), true));
		assertTrue(fs.setFlagged(b, false));
		assertEquals(Arrays.asList("new"), sortedLabels(dir));
	}

	private List<String> sortedLabels(String path) {
		List<String> l = labels(fs.listChildren(fs.getItemByPath(path)));
		Collections.sort(l);
		return l;
	}

	@Test
	public void detailsAndAcl() {
		FileItem b = child("b.txt");
		assertEquals(2, b.getSize());
		assertEquals("2", fs.getObjectMetadata(b).get("Content-Length"));
		AccessControlPolicy acl = fs.getAcl(b);
		assertEquals("123456789000", acl.getOwner().getId());
		assertEquals("S3rver", acl.getOwner().getDisplayName());
		Grantee g = (Grantee) acl.getGrants().get(0);
		assertEquals("abc/You/CanonicalUser", g.getId() + "/" + g.getDisplayName() + "/" + g.getType());
	}

	@Test
	public void shareLinkAnswers() throws Exception {
		List urls = (List) fs.findMatch(Arrays.asList(child("b.txt")), new Date(System.currentTimeMillis() + 3600000));
		String url = (String) urls.get(0);
		assertTrue(url, url.startsWith(S3Server.url() + dir + "b.txt?AWSAccessKeyId=S3RVER&Expires="));
		assertEquals(200, S3Server.request("GET", url, null));
		List old = (List) fs.findMatch(Arrays.asList(child("b.txt")), new Date(System.currentTimeMillis() - 3600000));
		assertEquals(403, S3Server.request("GET", (String) old.get(0), null));
	}

	@Test
	public void searchByNameAndType() {
		FileItem top = fs.getItemByPath(dir);
		assertEquals(Arrays.asList("c.txt"), labels(fs.listFiltered(top, null, "c*", true, null, null, null)));
		List<String> text = labels(fs.listFiltered(top, "text/", null, true, null, null, null));
		Collections.sort(text);
		assertEquals(Arrays.asList("b.txt", "c.txt"), text);
		assertEquals(Arrays.asList("b.txt"), labels(fs.listFiltered(top, "text/", null, false, null, null, null)));
	}
}
