/*
 * Sorts six items of the root, folder and file types with the comparator in two modes and compares
 * the label order, which fixes the group order and the key used inside each group.
 */
package alretor.gsanywhere.client.filechooser;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import alretor.gsanywhere.client.filechooser.local.FileItemImpl;

@RunWith(RobolectricTestRunner.class)
public class FileItemComparatorTest {
	/**
	 * Each call builds a new ArrayList, copied out of Arrays.asList, because Collections.sort
	 * reorders it in place; it returns the labels in sorted order.
	 */
	private static List<String> sort(int mode) {
		List<FileItem> l = new ArrayList<>(Arrays.<FileItem>asList(
				new FileItemImpl("/d/b.txt", "b.txt", 300, 10, FileItem.TYPE_FILE),
				new FileItemImpl("/d/Zed", "Zed", 100, -1, FileItem.TYPE_FOLDER),
				new FileItemImpl("/d/A.jpg", "A.jpg", 200, 30, FileItem.TYPE_FILE),
				new FileItemImpl("/d/c.pdf", "c.pdf", 200, 10, FileItem.TYPE_FILE),
				new FileItemImpl("/d", "..", -1, -1, FileItem.TYPE_ROOT),
				new FileItemImpl("/d/alpha", "alpha", 400, -1, FileItem.TYPE_FOLDER)));
		FileItemComparator c = new FileItemComparator();
		c.setSortMode(mode);
		Collections.sort(l, c);
		List<String> r = new ArrayList<>();
		for (FileItem i : l) r.add(i.getLabel());
		return r;
	}

	@Test
	public void sortOrders() {
		// the parent entry first, then folders, then files; names ignore case
		assertEquals(Arrays.asList("..", "alpha", "Zed", "A.jpg", "b.txt", "c.pdf"), sort(FileItemComparator.SORT_BY_NAME));
		// By date the groups stay, and inside each one the third constructor argument rises: Zed
		// at 100 comes before alpha at 400, and the files run 200, 200, 300, with the 200 tie
		// putting A.jpg before c.pdf.
		assertEquals(Arrays.asList("..", "Zed", "alpha", "A.jpg", "c.pdf", "b.txt"), sort(FileItemComparator.SORT_BY_DATE));
	}
}
