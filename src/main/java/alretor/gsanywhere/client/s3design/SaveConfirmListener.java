/*
 * Dialog handler that ends the settings activity with an OK result that carries the saved alias
 * and, when it changed, the new sync connect mode.
 */
package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;
import android.content.Intent;

class SaveConfirmListener implements DialogInterface.OnClickListener {
    final S3SettingsActivity activity;
    final String alias;
    final String originalMode;
    final String updatedMode;

    SaveConfirmListener(S3SettingsActivity activity, String alias, String original, String updated) {
        this.activity = activity;
        this.alias = alias;
        this.originalMode = original;
        this.updatedMode = updated;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("s3.alias", this.alias);
        // Each term is 1 when its mode is non-null, so the & is non-zero only when both are set;
        // with original "A" and updated "B" the extra is added, while a null on either side or
        // equal modes adds nothing.
        if (((this.originalMode == null ? 0 : 1) & (this.updatedMode == null ? 0 : 1)) != 0) {
            if (!this.originalMode.equals(this.updatedMode)) {
                intent.putExtra("s3.syncconnectmode.updated",
                        this.updatedMode);
            }
        }
        // -1 is Activity.RESULT_OK.
        this.activity.setResult(-1, intent);
        this.activity.closeActivity();
    }
}
