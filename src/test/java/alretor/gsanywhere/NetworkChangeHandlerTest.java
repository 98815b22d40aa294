/*
 * Checks that a connectivity broadcast refreshes the main screen. An observer on the grid adapter
 * sets a flag when it is notified. The test then sends CONNECTIVITY_ACTION and waits before
 * asserting that the flag was set.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeHandlerTest {

    @Test
    public void networkChangeRefreshesMainScreen() throws Exception {
        SettingsActivityTest.storeAlias("photos");
        SettingsActivity main = SettingsActivityTest.startMain();
        // A one-element array lets the anonymous observer write the flag, since a captured local
        // must be effectively final.
        boolean[] refreshed = {false};
        ((GridView) main.findViewById(R.id.settings_gridview_id)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // settle gives the refresh time to reach the adapter before the flag is read.
        SettingsActivityTest.settle(300);
        assertTrue(refreshed[0]);
    }
}
