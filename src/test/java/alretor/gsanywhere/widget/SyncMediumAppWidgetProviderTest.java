/*
 * Robolectric tests of the medium sync widget, both of which first save an alias "photos" through
 * S3Settings into the "gsanywhere" shared preferences. The first test creates a widget and
 * confirms the alias in SyncSettingsActivity. It then broadcasts a sync-stopped report for that
 * alias and reads the widget's alias, date and status texts. Last, it clicks the widget button and
 * checks that SyncService is started for the alias. The second test binds the alias to widget id
 * 7, calls onDisabled and reloads the alias to see that the binding was cleared.
 */
package alretor.gsanywhere.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import alretor.gsanywhere.R;
import alretor.gsanywhere.SyncService;
import alretor.gsanywhere.client.s3design.S3Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncMediumAppWidgetProviderTest {

    @Test
    public void configureBindsAliasAndButtonStartsItsSync() {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = ctx.getSharedPreferences("gsanywhere", 0);
        S3Settings s = new S3Settings();
        s.loadAliases(prefs);
        s.setAlias("photos");
        s.setSyncLocalDir("/sdcard/photos");
        s.setSyncRemoteDir("/photos/");
        s.setLastSyncDate("1700000000000");
        s.saveToPrefs(prefs);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));
        // createWidget returns the new widget id, which the configure intent and getViewFor both
        // use.
        int id = widgets.createWidget(SyncMediumAppWidgetProvider.class, R.layout.widget_loading);

        // The alias picker is behind the Pro gate: begin at the OK it leads to.
        Intent configure = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        SyncSettingsActivity activity = Robolectric.buildActivity(SyncSettingsActivity.class, configure).setup().get();
        // The field is set directly because the picker itself is not driven.
        activity.selectedServer = "photos";
        new ConfirmServerListener(activity).onClick(null, 0);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The "reports" extra names the alias whose sync stopped, and idling the main looper
        // delivers the broadcast before the view is read.
        ctx.sendBroadcast(new Intent(SyncService.ACTION_SYNC_STOPPED).putExtra("reports", "photos"));
        ShadowLooper.idleMainLooper();
        View view = widgets.getViewFor(id);
        assertEquals("photos", ((TextView) view.findViewById(R.id.widget_sync_medium_alias_id)).getText().toString());
        String date = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(1700000000000L);
        // Only the prefix up to the comma is checked; whatever follows it is not compared.
        assertTrue(((TextView) view.findViewById(R.id.widget_sync_medium_lastdate_id)).getText().toString().startsWith("Last sync: " + date + ", "));
        assertEquals("Status: completed", ((TextView) view.findViewById(R.id.widget_sync_medium_laststatus_id)).getText().toString());

        // The started service is read from the application's shadow, not the activity's.
        view.findViewById(R.id.widget_sync_medium_button_id).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        assertEquals("alias://photos", started.getStringExtra("s3_url"));
    }

    @Test
    public void disablingTheLastWidgetUnbindsItsAliases() {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = ctx.getSharedPreferences("gsanywhere", 0);
        S3Settings s = new S3Settings();
        s.setAlias("photos");
        s.setWidgetId("7");
        s.saveToPrefs(prefs);
        // onDisabled is called on a fresh provider with no widget created.
        new SyncMediumAppWidgetProvider().onDisabled(ctx);
        // Reloading from prefs makes the assertion see what onDisabled saved, not the in-memory
        // value.
        s.loadFromPrefs(prefs, "photos");
        assertEquals("", s.getWidgetId());
    }
}
