/*
 * Drives the local browser's search flow under Robolectric and checks the result list. search
 * chains three activities: the browser's menu starts the search form, the form's OK starts the
 * result screen, and each started Intent is handed to the next buildActivity, so the steps must
 * run in this order. The test builds a small temporary tree and compares what one keyword and an
 * empty keyword find.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /** Search form of the browser's menu, then the result screen. */
    static List<String> search(Activity browser, String keywords, String expected) throws Exception {
        // Menu item 19 must start SearchActivity, or the assertion below fails.
        shadowOf(browser).clickMenuItem(19);
        Intent form = shadowOf(browser).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), form.getComponent().getClassName());
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, form).setup().get();
        ((EditText) s.findViewById(R.id.search_keywords_edit)).setText(keywords);
        s.findViewById(R.id.search_button_ok).performClick();
        // OK must finish the form and start the result screen; the keywords reach that screen only
        // through the intent taken next.
        assertTrue(s.isFinishing());
        Intent results = shadowOf(s).getNextStartedActivity();
        SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        // The result list is read with the same helper as the browser list, given the label the
        // caller expects to find.
        return LocalFileChooserActivityTest.labels((ListView) r.findViewById(R.id.browser_list), expected);
    }

    @Test
    public void searchFromMenu() throws Exception {
        File root = Files.createTempDirectory("search").toFile();
        new File(root, "dir").mkdir();
        // note.txt lies one level down in dir, so finding it shows that the search goes into
        // subfolders.
        new FileOutputStream(new File(root, "dir/note.txt")).close();
        new FileOutputStream(new File(root, "a.jpg")).close();
        LocalFileChooserActivity browser = Robolectric.buildActivity(LocalFileChooserActivity.class,
                new Intent().putExtra("initfolder", root.getAbsolutePath())).setup().get();
        LocalFileChooserActivityTest.labels((ListView) browser.findViewById(R.id.browser_list), "a.jpg");
        List<String> found = search(browser, "note", "note.txt");
        // The keyword note keeps note.txt and leaves a.jpg out.
        assertTrue(found.toString(), found.contains("note.txt") && !found.contains("a.jpg"));
        // an empty keyword matches every name
        found = search(browser, "", "a.jpg");
        assertTrue(found.toString(), found.contains("note.txt") && found.contains("a.jpg"));
    }
}
