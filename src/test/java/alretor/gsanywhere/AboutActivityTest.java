/*
 * Checks the About screen under Robolectric. The settings screen's About menu item starts
 * AboutActivity, and its help WebView loads text that contains the version string. A long press on
 * the back button then turns debug logging on and closes the screen.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import alretor.gsanywhere.client.util.DebugLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @After
    public void debugOff() {
        // DebugLog.enabled is a static flag, so without this reset the long press in the test
        // would leave logging on for later tests.
        DebugLog.enabled = false;
    }

    @Test
    public void aboutFromMenuShowsVersionAndLongPressTogglesDebug() throws Exception {
        SettingsActivity main = SettingsActivityTest.startMain();
        shadowOf(main).clickMenuItem(SettingsActivity.menuAboutId);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        WebView help = a.findViewById(R.id.about_help);
        assertTrue(shadowOf(help).getLastLoadDataWithBaseURL().data.contains("GSAnywhere 1.2"));
        assertTrue(a.findViewById(R.id.about_button_back).performLongClick());
        assertTrue(DebugLog.enabled);
        assertTrue(a.isFinishing());
    }
}
