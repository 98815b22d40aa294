/*
 * Checks how SyncReportActivity turns per-alias sync results, passed as string-list extras, into
 * the HTML it loads in its WebView. The reports extra names the aliases separated by commas, and
 * each name is also the key of that alias' list.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncReportActivityTest {

    @Test
    public void failedItemsAndLastFailureShowOnReport() {
        // Each entry starts with its kind: a LOCALFILESTOUPLOAD list of path:[n] items joined by
        // |, or a LASTFAILURE message.
        java.util.ArrayList<String> docs = new java.util.ArrayList<>(java.util.Arrays.asList(
                "LOCALFILESTOUPLOAD:///l/a.txt:[0]|/l/b.txt:[2]", "LASTFAILURE://Access denied"));
        java.util.ArrayList<String> music = new java.util.ArrayList<>(java.util.Arrays.asList("LASTFAILURE://Connection refused"));
        Intent open = new Intent().putExtra("reports", "docs,music").putStringArrayListExtra("docs", docs).putStringArrayListExtra("music", music);
        SyncReportActivity report = Robolectric.buildActivity(SyncReportActivity.class, open).setup().get();
        String html = shadowOf((WebView) report.findViewById(R.id.about_help)).getLastLoadDataWithBaseURL().data;
        // Of the two files, only /l/a.txt renders without the error class, and the count reads
        // 1/2.
        assertTrue(html, html.contains("Files to upload: 1/2<br><ul><li>/l/a.txt</li><li class='error'>/l/b.txt</li></ul>"));
        assertTrue(html, html.contains("<h4>music</h4>"));
        // An alias holding only a failure gets the nothing-to-do sentence, followed by the failure
        // text in italics.
        assertTrue(html, html.contains("<p>Nothing to synchronise.</p><i>Connection refused</i>"));
    }
}
