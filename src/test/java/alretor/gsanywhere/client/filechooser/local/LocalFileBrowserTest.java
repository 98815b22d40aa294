/*
 * Runs the device file system from the registry against a fresh temp folder, listing it and
 * copying and filtering files through the FileSystem calls. setUp builds the same tree before
 * every test: b.txt, a.jpg and a folder sub that holds c.txt.
 */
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
		// sub must exist before c.txt is written into it, otherwise the FileOutputStream cannot
		// create the file.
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
		// With the default comparator the folder sub comes before the files, which follow by name.
		assertEquals(Arrays.asList("sub", "a.jpg", "b.txt"), labels(items));
		FileItem jpg = (FileItem) items.get(1);
		assertEquals(new File(root, "a.jpg").getAbsolutePath(), jpg.getName());
		// For these items getName yields the full path and getPath the content type, taken from
		// the .jpg extension.
		assertEquals("image/jpeg", jpg.getPath());
		assertEquals(R.drawable.fileimage32, fs.getIconResource(jpg));
	}

	/** Branches the browser's menu jobs don't take: a copy onto an existing name, a search by type in one folder. */
	@Test
	public void copyNeverOverwritesAndSearchByTypeInOneFolder() {
		FileItem top = fs.getItemByPath(root.getAbsolutePath());
		// Moving b.txt into its own folder is reported as done and leaves a file named Copy -
		// b.txt next to the original.
		assertTrue(fs.canMoveTo(item("b.txt"), top));
		assertTrue(new File(root, "Copy - b.txt").isFile());
		// The type prefix text/ with false as the fourth argument keeps to root: a.jpg fails the
		// type and sub/c.txt is not reached. Sorting makes the check independent of listing order.
		List<String> text = labels(fs.listFiltered(top, "text/", null, false, null, null, null));
		Collections.sort(text);
		assertEquals(Arrays.asList("Copy - b.txt", "b.txt"), text);
	}
}
