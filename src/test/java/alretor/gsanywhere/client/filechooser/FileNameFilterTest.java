/*
 * Checks, through the accepts results, how the filter's spec setters and its mode decide on files
 * and folders.
 */
package alretor.gsanywhere.client.filechooser;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import alretor.gsanywhere.client.filechooser.local.FileItemImpl;

@RunWith(RobolectricTestRunner.class)
public class FileNameFilterTest {
	private static FileItem file(String name) {
		return new FileItemImpl("/d/" + name, name, 0, 1, FileItem.TYPE_FILE);
	}

	private static FileItem folder(String name) {
		return new FileItemImpl("/d/" + name, name, 0, -1, FileItem.TYPE_FOLDER);
	}

	@Test
	public void hidesDotFiles() {
		FileNameFilter f = new FileNameFilter();
		// A spec of .* set through setIncludeSpec rejects names that start with a dot, for folders
		// as well as files.
		f.setIncludeSpec(".*");
		assertFalse(f.accepts(file(".hidden")));
		assertFalse(f.accepts(folder(".git")));
		assertTrue(f.accepts(file("a.txt")));
		assertTrue(f.accepts(folder("docs")));
	}

	@Test
	public void extensionWhitelistAndFoldersOnly() {
		FileNameFilter f = new FileNameFilter();
		// This spec acts as a list of allowed extensions, matched without regard to case, while
		// folders pass whatever their name.
		f.setExcludeSpec("*.txt,*.pdf");
		assertTrue(f.accepts(file("b.TXT")));
		assertTrue(f.accepts(file("c.pdf")));
		assertFalse(f.accepts(file("a.jpg")));
		assertTrue(f.accepts(folder("x.jpg")));
		f = new FileNameFilter();
		// With MODE_EXCLUDE and no spec, the file tried is rejected and the folder still passes.
		f.setMode(FileNameFilter.MODE_EXCLUDE);
		assertFalse(f.accepts(file("a.txt")));
		assertTrue(f.accepts(folder("docs")));
	}
}
