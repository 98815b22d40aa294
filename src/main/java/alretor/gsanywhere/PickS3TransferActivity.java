/*
 * Starts transfers that other apps ask for, building on the inherited transfer activity. A launch
 * whose MIME type ends with the transfer URI type passes the data URI straight to the transfer
 * service, after applying an optional progress title and close-UI flag. A SEND or SEND_MULTIPLE
 * share is instead rewritten into upload extras on the same Intent, and the user is asked which
 * stored server alias to use; the alias dialog listeners then carry the request on. Any other
 * launch finishes with a result right away. onCreate resets the shared file-system registry before
 * the base setup.
 */
package alretor.gsanywhere;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs transfers requested by other applications, either through a transfer URI
 * or through files shared with SEND or SEND_MULTIPLE.
 */
public class PickS3TransferActivity extends S3TransferActivity {

    /**
     * External access to file upload and download.
     * Transfer requests are described using a URI with parameters.
     */
    public static final String TRANSFER_URI_TYPE = "alretor.s3anywhere.transfer.uri";

    /**
     * Extra keys that initUi reads for the progress title and icon.
     */
    public static final String EXTRA_PROGRESS_TITLE = "progress_title";
    public static final String EXTRA_PROGRESS_ICON = "progress_icon";

    private static final String CLASS_NAME = PickS3TransferActivity.class.getName();

    String selectedAlias = null;

    @Override
    protected void initUi() {
        // Call super
        autoStart = false;
        // The inherited fields are assigned before super.initUi() runs: automatic start is off,
        // and this class is the activity class.
        activityClass = PickS3TransferActivity.class;
        super.initUi();

        Intent i = getIntent();
        String type = i.getType();
        Uri uri = i.getData();

        // Matching uses endsWith, so any MIME type ending in TRANSFER_URI_TYPE qualifies; the data
        // URI string is handed to the transfer service.
        if(uri != null && type != null && type.endsWith(TRANSFER_URI_TYPE)) {
            // Lookup progress dialog parameters
            String progressTitle = i.getStringExtra(EXTRA_PROGRESS_TITLE);
            String closeUi = i.getStringExtra("close_ui");
            i.getIntExtra(EXTRA_PROGRESS_ICON, AppUtils.ICON_ID);
            // Configure progress dialog
            if(progressTitle != null) {
                this.setTitle(progressTitle);
            }
            // Only a case-insensitive "true" sets closeUi; any other value leaves the inherited
            // setting unchanged.
            if(closeUi != null) {
                if(closeUi.equalsIgnoreCase("true")) {
                    this.closeUi = true;
                }
            }

            startTransferService(uri.toString(), true);
        } else if(!attachIntent()) {
            // Notify no transfer to be run
            finishWithResult();
        }
    }

    /**
     * Turns a share Intent into an upload request and prompts for the target server alias. Returns
     * true only for SEND or SEND_MULTIPLE with a non-null EXTRA_STREAM. The dialog is shown
     * without waiting, so true means the request was taken over, not that an upload has started,
     * and it keeps initUi from finishing the activity.
     */
    protected boolean attachIntent() {
        boolean isAttachment = false;
        Intent i = getIntent();
        String action = i.getAction();
        Bundle extras = i.getExtras();
        if(action != null && (action.equals(Intent.ACTION_SEND) || action.equals(Intent.ACTION_SEND_MULTIPLE)) && extras != null && extras.get(Intent.EXTRA_STREAM) != null) {
            isAttachment = true;

            i.putExtra("command_type", "upload");
            if(action.equals(Intent.ACTION_SEND)) {
                Uri uri = (Uri)extras.get(Intent.EXTRA_STREAM);
                // Files are numbered from 1 as local_file1, local_file2, and so on; a single SEND
                // share yields only local_file1.
                i.putExtra("local_file" + String.valueOf(1), uri.toString());
            } else {
                // Lookup file uri list
                ArrayList<Uri> ret = i.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                // Example: sharing three images stores local_file1 to local_file3 in list order.
                // An empty or missing list adds no file extras, but the alias prompt is still
                // shown.
                if(ret != null && ret.size() > 0) {
                    int ridx = 1;
                    for (Uri uri : ret) {
                        i.putExtra("local_file" + String.valueOf(ridx), uri.toString());
                        ridx++;
                    }
                }
            }

            // Load settings
            S3Settings settings = new S3Settings();
            // Aliases are loaded from the "gsanywhere" preferences in private mode (0).
            settings.loadAliases(getSharedPreferences("gsanywhere", 0));
            // Initialize alias select prompt
            List<String> values = settings.getAliases();
            final CharSequence[] ListItems = new CharSequence[values.size()];
            for (int i2 = 0; i2 < values.size(); i2++) {
                ListItems[i2] = values.get(i2);
            }
            boolean showConfirm = false;
            // An index of -1 tells setSingleChoiceItems to preselect nothing, which is what
            // happens when the stored alias is not in the list.
            int currentIndex = -1;
            if (values.size() != 0) {
                String aliasShort = settings.getAlias();
                for (int i2 = 0; i2 < ListItems.length; i2++) {
                    if (ListItems[i2].toString().equals(aliasShort)) {
                        this.selectedAlias = "alias://" + ListItems[i2].toString();
                        currentIndex = i2;
                        break;
                    }
                }
                // OK is offered only when at least one alias exists; with none, the dialog shows
                // an empty list and only Cancel.
                showConfirm = true;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.icon32);
            builder.setTitle(getString(R.string.settings_server_list_prompt));
            builder.setSingleChoiceItems(ListItems, currentIndex, new AliasSelectClickListener(this, ListItems));
            if (showConfirm) {
                // The confirm listener receives the loaded settings and the Intent that now
                // carries the upload extras written above.
                builder.setPositiveButton(R.string.settings_ok_button, new AliasConfirmClickListener(this, settings, i));
            }
            builder.setNegativeButton(R.string.settings_cancel_button, new AliasCancelClickListener(this));
            builder.show();

        }
        return isAttachment;
    }



    /**
     * Initialize form.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared registry is reset before the base onCreate sets up the activity.
        FileSystemRegistry.getInstance().reset();
        // Call super
        super.onCreate(savedInstanceState);
    }


}
