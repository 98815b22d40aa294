/*
 * Opens the expert settings screen, seeded with the current storage class, encryption and virtual
 * host style; the extra keys match the expert activity's key constants.
 */
package alretor.gsanywhere.client.s3design;

import android.content.Intent;
import android.view.View;

class ExpertSettingsListener implements View.OnClickListener {
    final S3SettingsActivity activity;

    ExpertSettingsListener(S3SettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Null settings are left out, so the expert screen reads null for them and shows its
        // defaults, with checkboxes unchecked and the first virtual host option.
        Intent intent = new Intent();
        if (this.activity.settings.getStorageClass() != null) {
            intent.putExtra("expert.redundancy", this.activity.settings.getStorageClass());
        }
        if (this.activity.settings.getEncryption() != null) {
            intent.putExtra("expert.encryption", this.activity.settings.getEncryption());
        }
        if (this.activity.settings.getVirtualHostStyle() != null) {
            intent.putExtra("expert.virtualhost", this.activity.settings.getVirtualHostStyle());
        }
        // The explicit class name targets the expert activity directly, and its result comes back
        // tagged with request code 9.
        intent.setClassName(this.activity, S3SettingsExpertActivity.class.getName());
        this.activity.startActivityForResult(intent, 9);
    }
}
