package alretor.gsanywhere.client.filechooser.local;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileItemComparator;
import alretor.gsanywhere.client.filechooser.FileSystem;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;

/** File jobs on a device folder. */
@RunWith(RobolectricTestRunner.class)
public class LocalFileBrowserTest {
	private FileSystem fs;
	private File root;

	@Before
	public void setUp() throws Exception {
		fs = FileSystemRegistry.getInstance().createFileSystem(FileSystemRegistry.PARAM_KEY_1, RuntimeEnvironment.getApplication(), null);
		root = Files.createTempDirectory("dev").toFile();
		write("b.txt", "bb");
		write("a.jpg", "a");
		new File(root, "sub").mkdir();
		write("sub/c.txt", "ccc");
	}

	private void write(String name, String text) throws Exception {
		try (FileOutputStream o = new FileOutputStream(new File(root, name))) {
			o.write(text.getBytes());
		}
	}

	static List<String> labels(List items) {
		List<String> l = new ArrayList<>();
		for (Object o : items) l.add(((FileItem) o).getLabel());
		return l;
	}

	private FileItem item(String name) {
		return fs.getItemByPath(new File(root, name).getAbsolutePath());
	}

	@Test
	public void listsFolderSorted() {
		List items = fs.listChildren(fs.getItemByPath(root.getAbsolutePath()));
		Collections.sort(items, new FileItemComparator());
		assertEquals(Arrays.asList("sub", "a.jpg", "b.txt"), labels(items));
		FileItem jpg = (FileItem) items.get(1);
		assertEquals(new File(root, "a.jpg").getAbsolutePath(), jpg.getName());
		assertEquals("image/jpeg", jpg.getPath());
		assertEquals(R.drawable.fileimage32, fs.getIconResource(jpg));
	}

	@Test
	public void mkdirRenameCopyDelete() {
		assertTrue(fs.canDownload(new FileItemImpl(new File(root, "new").getAbsolutePath(), "new", 0, 0, 1)));
		assertTrue(fs.canCopyTo(item("b.txt"), item("new")));
		assertTrue(new File(root, "new/b.txt").isFile());
		assertTrue(fs.canMoveTo(item("sub"), item("new")));
		assertTrue(new File(root, "new/sub/c.txt").isFile());
		// a copy never overwrites
		assertTrue(fs.canMoveTo(item("new/b.txt"), item("new")));
		assertTrue(new File(root, "new/Copy - b.txt").isFile());
		assertTrue(fs.setFlagged(item("sub"), true));
		assertEquals(Arrays.asList("a.jpg", "new"), sorted(root.list()));
		assertEquals(Arrays.asList("Copy - b.txt", "b.txt", "sub"), sorted(new File(root, "new").list()));
	}

	static List<String> sorted(String[] names) {
		List<String> l = new ArrayList<>(Arrays.asList(names));
		Collections.sort(l);
		return l;
	}

	@Test
	public void searchByNameAndType() {
		FileItem top = fs.getItemByPath(root.getAbsolutePath());
		assertEquals(Arrays.asList("c.txt"), labels(fs.listFiltered(top, null, "c*", true, null, null, null)));
		assertEquals(Arrays.asList("b.txt", "c.txt"), sorted((String[]) labels(fs.listFiltered(top, "text/", null, true, null, null, null)).toArray(new String[0])));
		assertEquals(Arrays.asList("b.txt"), labels(fs.listFiltered(top, "text/", null, false, null, null, null)));
	}
}
