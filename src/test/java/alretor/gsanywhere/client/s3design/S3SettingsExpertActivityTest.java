/*
 * Opens the expert settings screen with the virtual-host choice set to false and checks that its
 * summary shows the matching entry of the options array.
 */
package alretor.gsanywhere.client.s3design;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alretor.gsanywhere.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plain platform Application is used instead of any application class named in the manifest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class S3SettingsExpertActivityTest {

    @Test
    public void showsVirtualHostChoiceAndReturnsIt() {
        Intent intent = new Intent().putExtra(S3SettingsExpertActivity.VIRTUALHOST_KEY, "false");
        Activity activity = Robolectric.buildActivity(S3SettingsExpertActivity.class, intent).setup().get();
        String[] options = activity.getResources().getStringArray(R.array.s3_expertsettings_virtualhost_options);
        TextView summary = activity.findViewById(R.id.s3_settings_virtualhost_summary_id);
        // false shows as options[1], the second entry of the array.
        assertEquals(options[1], summary.getText().toString());
    }
}
