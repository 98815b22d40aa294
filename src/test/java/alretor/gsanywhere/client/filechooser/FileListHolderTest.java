package alretor.gsanywhere.client.filechooser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import alretor.gsanywhere.LocalFileChooserActivity;
import alretor.gsanywhere.R;

/** Cut / copy to the clipboard and paste, as a user does it in the device browser. */
@RunWith(RobolectricTestRunner.class)
public class FileListHolderTest {
	private ListView list;

	private int find(String label) throws Exception {
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			for (int p = 0; p < list.getAdapter().getCount(); p++)
				if (label.equals(((FileItem) list.getAdapter().getItem(p)).getLabel())) return p;
			Thread.sleep(20);
		}
		throw new AssertionError("no item " + label);
	}

	private void ok() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	private void waitFor(File f) throws Exception {
		for (int i = 0; i < 500 && !f.exists(); i++) Thread.sleep(20);
		assertTrue(f.getPath(), f.exists());
	}

	@Test
	public void cutCopyAndPaste() throws Exception {
		File root = Files.createTempDirectory("dev").toFile();
		assertTrue(new File(root, "a.txt").createNewFile() && new File(root, "b.txt").createNewFile() && new File(root, "dst").mkdir());
		LocalFileChooserActivity a = Robolectric.buildActivity(LocalFileChooserActivity.class,
				new Intent().putExtra("initfolder", root.getAbsolutePath())).setup().get();
		list = a.findViewById(R.id.browser_list);
		int p = find("a.txt");
		list.getOnItemLongClickListener().onItemLongClick(list, null, p, p);
		shadowOf(a).clickMenuItem(8); // cut
		ok();
		BrowserMenuTest.await(() -> a.clipboard.isDirty() && BrowserMenuTest.unmarked(a, list, "a.txt"));
		p = find("b.txt");
		list.getOnItemLongClickListener().onItemLongClick(list, null, p, p);
		shadowOf(a).clickMenuItem(12); // copy to clipboard: replaces the cut
		ok();
		BrowserMenuTest.await(() -> !a.clipboard.isDirty() && BrowserMenuTest.unmarked(a, list, "b.txt"));
		p = find("dst");
		list.performItemClick(null, p, p);
		find(a.getString(R.string.browser_up_label));
		shadowOf(a).clickMenuItem(13); // paste
		ok();
		waitFor(new File(root, "dst/b.txt"));
		BrowserMenuTest.await(() -> a.clipboard.getItems().isEmpty()); // the paste thread is done with it
		assertTrue(new File(root, "b.txt").exists() && new File(root, "a.txt").exists());
		// the clipboard is shared per file system through the registry
		assertSame(a.clipboard, FileSystemRegistry.getInstance().getFileList(FileSystemRegistry.PARAM_KEY_1));
		a.clipboard.updateItems(java.util.Arrays.asList(a.fileSystem.getItemByPath(new File(root, "a.txt").getAbsolutePath())));
		shadowOf(a).clickMenuItem(13);
		ok();
		waitFor(new File(root, "dst/a.txt"));
		assertFalse(new File(root, "a.txt").exists());
	}
}
