/*
 * Walks through up to five screens in a row. Each started activity is built, its pending
 * main-looper work is run, and its visible views and any showing dialog are printed. The next
 * activity it started then becomes the next screen. The run stops early when a screen starts no
 * activity that has a component.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): starts the launcher activity, or the one named by
 * -Dactivity=..., in Robolectric, lets the splash delay pass and prints each screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        Intent intent = new Intent();
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // When no launcher activity resolves, it falls back to SplashActivity by name.
            // Otherwise the first match is used.
            name = found.isEmpty() ? "alretor.gsanywhere.SplashActivity" : found.get(0).activityInfo.name;
        }
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        for (int screen = 0; screen < 5 && intent != null; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            print(activity);
            intent = shadowOf(activity).getNextStartedActivity();
            // Intents without a component cannot be built as an activity here, so they are only
            // logged and skipped.
            while (intent != null && intent.getComponent() == null) {
                System.out.println("-> intent sent: " + intent);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /**
     * Sleeps ten times for 100 ms, about one second of real time. After each sleep it runs the
     * main-looper tasks due within the next second, so delayed posts such as a splash timer get to
     * fire.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    static void print(Activity activity) {
        System.out.println("=== screen: " + activity.getClass().getName() + "  title: " + activity.getTitle());
        printView(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  --- dialog");
            printView(dialog.getWindow().getDecorView(), "    ");
        }
    }

    static void printView(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // Only ids with a nonzero top byte are treated as resource ids. If the name lookup fails,
        // the id is printed in hex instead.
        if (view.getId() > 0 && (view.getId() >>> 24) != 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // own marks ids whose top byte is 0x7f, the app's own resources. Other views print only
        // when text is longer than three characters, that is, when the TextView's text is
        // non-empty, since the space and two quotes take three.
        boolean own = view.getId() > 0 && (view.getId() >>> 24) == 0x7f;
        if (own || text.length() > 3) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent, so the output is flat rather than nested.
                printView(group.getChildAt(i), indent);
            }
        }
    }
}
