package alretor.gsanywhere.client.s3design;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Handles a pick in the virtual host dialog: it updates the summary text and the expert activity's
 * stored virtual host value.
 */
class VirtualHostChoiceListener implements DialogInterface.OnClickListener {
    final S3SettingsExpertActivity activity;
    final TextView summaryView;
    final String[] choices;

    VirtualHostChoiceListener(S3SettingsExpertActivity activity, TextView summaryView, String[] choices) {
        this.activity = activity;
        this.summaryView = summaryView;
        this.choices = choices;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.summaryView.setText(this.choices[which]);
        // Index 0 stores "" and index 1 stores "false", the reverse of the mapping in setupViews;
        // any other index changes only the summary text.
        if (which == 0) {
            this.activity.values.put(S3SettingsExpertActivity.VIRTUALHOST_KEY, "");
        } else if (which == 1) {
            this.activity.values.put(S3SettingsExpertActivity.VIRTUALHOST_KEY, "false");
        }
    }
}
