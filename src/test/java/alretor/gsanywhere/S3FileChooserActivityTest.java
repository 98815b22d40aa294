package alretor.gsanywhere;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import alretor.gsanywhere.testutil.S3Server;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

@RunWith(RobolectricTestRunner.class)
public class S3FileChooserActivityTest {

    @Test
    public void browseBucket() throws Exception {
        assumeTrue(S3Server.start());
        String dir = S3Server.newPrefix();
        S3Server.put(dir + "a.txt", "a");
        S3Server.put(dir + "sub/b.txt", "b");
        Intent i = new Intent().putExtra("s3_url", S3Server.url()).putExtra("s3_keyid", S3Server.KEY)
                .putExtra("s3_key", S3Server.SECRET).putExtra("s3_bucket", S3Server.BUCKET).putExtra("initfolder", "/" + dir);
        S3FileChooserActivity a = Robolectric.buildActivity(S3FileChooserActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.browser_list);
        List<String> l = LocalFileChooserActivityTest.labels(list, "a.txt");
        assertTrue(l.toString(), l.contains("a.txt") && l.contains("sub"));
        LocalFileChooserActivityTest.click(list, "sub", false);
        assertTrue(LocalFileChooserActivityTest.labels(list, "b.txt").contains("b.txt"));
        LocalFileChooserActivityTest.click(list, a.getString(R.string.browser_up_label), false);
        assertTrue(LocalFileChooserActivityTest.labels(list, "a.txt").contains("a.txt"));
    }
}
