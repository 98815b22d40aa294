/*
 * Long-pressing the view this listener is attached to toggles the process-wide DebugLog flag and
 * shows the new state in a short toast. It then logs a uid, a package value, a device id and two
 * checksum pairs under the about screen's tag, and closes the about activity.
 */
package alretor.gsanywhere;

import android.view.View;
import android.widget.Toast;

import java.text.MessageFormat;

import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

class AboutDebugClickListener implements View.OnLongClickListener {

    final AboutActivity activity;

    AboutDebugClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        // The flag is flipped before the toast and the info calls, so the toast shows the new
        // state, formatted by MessageFormat as true or false.
        DebugLog.enabled = !DebugLog.enabled;
        Toast.makeText(this.activity,
                MessageFormat.format(this.activity.getString(R.string.about_debug_mode), DebugLog.enabled), Toast.LENGTH_SHORT).show();
        AppUtils appUtils = new AppUtils(null);
        DebugLog.info(AboutActivity.TAG, appUtils.getUid(this.activity, true) + "");
        DebugLog.info(AboutActivity.TAG, "IP: " + appUtils.queryPackageValue(this.activity));
        DebugLog.info(AboutActivity.TAG, AppUtils.getDeviceId(this.activity));
        String[] arr = appUtils.computeStringChecksums(this.activity);
        // Each checksum array is logged as element 1, a slash, then element 0, so both arrays must
        // hold at least two entries.
        DebugLog.info(AboutActivity.TAG, arr[1] + "/" + arr[0]);
        arr = appUtils.getApkChecksums(this.activity);
        DebugLog.info(AboutActivity.TAG, arr[1] + "/" + arr[0]);
        // Returning true consumes the long click, so no ordinary click follows it.
        this.activity.close();
        return true;
    }
}
