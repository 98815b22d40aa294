/*
 * Shows the import dialog to pro users, with a pick-file button, a cancel button and an
 * import-from-app button. The import-from-app button appears only when hasValidSignatures passes.
 * Users who are not pro get the purchase dialog instead, and the import dialog is never built for
 * them.
 */
package alretor.gsanywhere;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import alretor.gsanywhere.client.util.AppUtils;

class ImportClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    ImportClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.question32);
        builder.setTitle(R.string.settings_import_button);
        builder.setMessage(activity.getString(R.string.settings_import_label));
        if (AppUtils.isPro()) {
            // When the signature check fails, the dialog offers only file import and cancel.
            if (AppUtils.hasValidSignatures((Context) activity)) {
                builder.setPositiveButton(R.string.settings_import_free_button, new ImportIntentClickListener(this));
            }
            builder.setNeutralButton(R.string.settings_import_file_button, new PickFileClickListener(this));
            builder.setNegativeButton(R.string.settings_cancel_button, new ImportCancelClickListener(this));
            builder.show();
        } else {
            (new AppUtils(null)).showPurchaseDialog(activity);
        }
    }
}
