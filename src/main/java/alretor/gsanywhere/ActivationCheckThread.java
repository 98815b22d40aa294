/*
 * Checks activation with a remote server on a background thread, but only when isProCached returns
 * true. It posts a form with checksums of the package and the APK, a device id and fixed product
 * fields, then acts on the HTTP status. For a 403 response it posts an ActivationDialogRunnable to
 * the handler, so the dialog is built on the handler's thread. For a 405 response whose body
 * parses to a number above 1, the finally block calls showModeDialog. Any exception is logged at
 * debug level and not rethrown.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class ActivationCheckThread extends Thread {

    /**
     * Read by ActivationDialogRunnable and ActivationDialogClickListener through this thread to
     * build the dialog and to finish the screen.
     */
    final SettingsActivity activity;
    /**
     * Receives the 403 dialog runnable, so it must belong to a thread that may touch the
     * activity's UI.
     */
    final Handler handler;

    ActivationCheckThread(SettingsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        boolean reload = false;
        try {
            // When isProCached returns false, no request is made and reload stays false, so the
            // finally block shows nothing.
            if (activity.appUtils.isProCached(activity, true)) {
                HttpPost request;
                HttpResponse response;
                String country = "";
                try {
                    // country becomes "AL" only if the class named by the two xorString results
                    // can be loaded; any failure leaves it as the empty string, which is still
                    // sent.
                    Class.forName(activity.xorString("JINGH", "&") + "." + activity.xorString("uKGJOnIIM", "&"));
                    country = "AL";
                } catch (Exception e1) {
                    // ignore
                }
                DefaultHttpClient httpClient = activity.appUtils.createHttpClient();
                request = activity.appUtils.createPostRequest(activity.appUtils.buildApiUrl((String) null, (Context) activity, "/services/tk/api.php"));

                String[] packageChecksums = activity.appUtils.computeStringChecksums(activity);
                String[] apkChecksums = activity.appUtils.getApkChecksums(activity);
                String uu = AppUtils.getDeviceId(activity);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Each checksum pair is sent as element 1, a hyphen, then element 0. Both arrays
                // need at least two elements, or the exception ends the check and is only logged.
                params.add(new BasicNameValuePair("pk", packageChecksums[1] + "-" + packageChecksums[0]));
                params.add(new BasicNameValuePair("ap", apkChecksums[1] + "-" + apkChecksums[0]));
                params.add(new BasicNameValuePair("ct", country));
                params.add(new BasicNameValuePair("pr", String.valueOf(10)));
                params.add(new BasicNameValuePair("pa", String.valueOf("alretor.gsanywhere")));
                params.add(new BasicNameValuePair("version", String.valueOf("1.2")));
                // The uu parameter is left out entirely when the device id is null or empty.
                if (uu != null && uu.length() > 0) {
                    params.add(new BasicNameValuePair("uu", uu));
                }
                request.setEntity(new UrlEncodedFormEntity(params, "UTF8"));
                response = httpClient.execute(request);

                int statusCode = response.getStatusLine().getStatusCode();
                // A 403 body is read as UTF-8 text and shown verbatim as the dialog message.
                if (statusCode == 403) {
                    final String errorV = AppUtils.readEntityText(response.getEntity(), "UTF8");
                    handler.post(new ActivationDialogRunnable(this, errorV));
                } else if (statusCode == 405) {
                    String v = AppUtils.readEntityText(response.getEntity(), "UTF8");
                    long networkV = AppUtils.parseLongOrDefault(v);
                    // Only a parsed value greater than 1 sets reload: a body of "2" does, a body
                    // of "1" does not.
                    if (networkV > 1L) {
                        reload = true;
                    }
                }
            }
        } catch (Exception e2) {
            DebugLog.debug(SettingsActivity.logTag, e2.getMessage(), e2);
        } finally {
            // showModeDialog is called on this background thread with a null activity argument.
            if (reload) {
                activity.appUtils.showModeDialog((Activity) null);
            }
        }
    }
}
