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
	private static List<String> sort(int mode, boolean ascending) {
		List<FileItem> l = new ArrayList<>(Arrays.<FileItem>asList(
				new FileItemImpl("/d/b.txt", "b.txt", 300, 10, FileItem.TYPE_FILE),
				new FileItemImpl("/d/Zed", "Zed", 100, -1, FileItem.TYPE_FOLDER),
				new FileItemImpl("/d/A.jpg", "A.jpg", 200, 30, FileItem.TYPE_FILE),
				new FileItemImpl("/d/c.pdf", "c.pdf", 200, 10, FileItem.TYPE_FILE),
				new FileItemImpl("/d", "..", -1, -1, FileItem.TYPE_ROOT),
				new FileItemImpl("/d/alpha", "alpha", 400, -1, FileItem.TYPE_FOLDER)));
		FileItemComparator c = new FileItemComparator();
		c.setSortMode(mode);
		c.setAscending(ascending);
		// as the browser does it: sort, then reverse for descending
		Collections.sort(l, c);
		if (!c.isAscending()) Collections.reverse(l);
		List<String> r = new ArrayList<>();
		for (FileItem i : l) r.add(i.getLabel());
		return r;
	}

	@Test
	public void sortOrders() {
		assertEquals(Arrays.asList("..", "alpha", "Zed", "A.jpg", "b.txt", "c.pdf"), sort(FileItemComparator.SORT_BY_NAME, true));
		assertEquals(Arrays.asList("..", "c.pdf", "b.txt", "A.jpg", "Zed", "alpha"), sort(FileItemComparator.SORT_BY_NAME, false));
		assertEquals(Arrays.asList("..", "alpha", "Zed", "b.txt", "c.pdf", "A.jpg"), sort(FileItemComparator.SORT_BY_SIZE, true));
		assertEquals(Arrays.asList("..", "Zed", "alpha", "A.jpg", "c.pdf", "b.txt"), sort(FileItemComparator.SORT_BY_DATE, true));
	}
}
