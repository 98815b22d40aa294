/*
 * Opens the inherited S3 file browser for a request carried by an Intent whose data URI names the
 * location; without a URI the activity finishes at once. Before the base onCreate runs, it copies
 * the URI and an optional remote folder into extras, resets the shared file-system registry and,
 * for ACTION_PICK, switches to a dialog-themed pick mode. After the base setup it applies optional
 * title and color extras to the inflated views. In pick mode a bottom bar with OK and Cancel
 * replaces the toolbar exit button, and the window is stretched to fill the screen.
 */
package alretor.gsanywhere;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.util.AppUtils;

public class PickS3FileChooserActivity extends S3FileChooserActivity {


    /**
     * Parses a hexadecimal string such as an ARGB color and returns -1 when the input is null or
     * not valid hex; a leading "#" is not accepted and also gives -1. Callers cast the result to
     * int: "FF000000" parses to 4278190080, which becomes -16777216 (opaque black), while the -1
     * fallback becomes 0xFFFFFFFF (opaque white).
     */
    protected long parseHex(String hex) {
        long ret = -1;
        if(hex != null) {
            try {
                ret = Long.parseLong(hex, 16);
            } catch (NumberFormatException nfe) {
            }
        }
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        Uri uri = intent.getData();
        String action = intent.getAction();
        if(uri != null) {

            // The data URI goes into the "s3_url" extra, and a non-empty remote folder goes into
            // "initfolder", both before super.onCreate, so the extras are already on the Intent
            // when the inherited setup runs.
            intent.putExtra("s3_url", uri.toString());

            String rfolder = intent.getStringExtra("remote_folder");
            if(rfolder != null && rfolder.length() > 0) {
                intent.putExtra("initfolder", rfolder);
            }

            // Resets the process-wide file-system registry singleton before the base activity is
            // set up.
            FileSystemRegistry.getInstance().reset();

            // Picker is shown as a dialog
            if(action != null && action.equalsIgnoreCase(Intent.ACTION_PICK)) {
                standaloneMode = false;
                pickMode = true;
                // setTheme only takes effect before the content view is created, so the dialog
                // theme must be applied ahead of super.onCreate.
                setTheme(android.R.style.Theme_Holo_Dialog);
            }
            // Startup checks are turned off for every URI-based launch, not only in pick mode.
            startupChecks = false;

            // Call super
            super.onCreate(savedInstanceState);

            // Initialize UI
            String wintitle = intent.getStringExtra("explorer_title");
            if (wintitle != null) {
                setTitle(wintitle);
            }
            intent.getIntExtra("explorer_icon", AppUtils.ICON_ID);

            // Each color extra is an optional hex string parsed by parseHex; an absent extra
            // leaves the layout's own color in place.
            String browserTitleBackground = intent.getStringExtra("browser_title_background_color");
            if (browserTitleBackground != null) {
                ((TextView) findViewById(R.id.browser_title)).setBackgroundColor((int)parseHex(browserTitleBackground));
            }
            String browserTitleForeground = intent.getStringExtra("browser_title_foreground_color");
            if (browserTitleForeground != null) {
                ((TextView) findViewById(R.id.browser_title)).setTextColor((int)parseHex(browserTitleForeground));
            }
            String browserListBackground = intent.getStringExtra("browser_list_background_color");
            if (browserListBackground != null) {
                ((ListView) findViewById(R.id.browser_list)).setBackgroundColor((int)parseHex(browserListBackground));
            }

            ((Button) findViewById(R.id.toolbar_switch_label_id)).setVisibility(Button.GONE);
            ((Button) findViewById(R.id.toolbar_transfer_label_id)).setVisibility(Button.GONE);

            // Specific code for ACTION_PICK
            if(action != null && action.equalsIgnoreCase(Intent.ACTION_PICK)) {

                // Show bottom bar
                TableLayout tl = (TableLayout)findViewById(R.id.browser_bottombar);
                // The bottom bar is shown only for ACTION_PICK, and its OK and Cancel buttons get
                // listeners that receive this activity.
                tl.setVisibility(TableLayout.VISIBLE);
                Button ok = (Button)findViewById(R.id.bottombar_open_button_id);
                ok.setText(R.string.browser_menu_ok);
                ok.setOnClickListener(new PickS3OkClickListener(this));
                Button cancel = (Button)findViewById(R.id.bottombar_cancel_button_id);
                cancel.setText(R.string.browser_menu_cancel);
                cancel.setOnClickListener(new PickS3CancelClickListener(this));
                // Hide exit button in toolbar
                Button exit = (Button)findViewById(R.id.toolbar_exit_label_id);
                exit.setVisibility(Button.GONE);

                // Get the layout parameters which will be used to change the size.
                WindowManager.LayoutParams p = getWindow().getAttributes();
                // Configure the dialog width and height.
                p.height = WindowManager.LayoutParams.MATCH_PARENT;
                // Setting both dimensions to MATCH_PARENT makes the dialog-themed window fill the
                // screen instead of keeping the theme's dialog size.
                p.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Apply the newly changed values.
                getWindow().setAttributes(p);
            }

        } else {
            // Without a data URI there is nothing to browse: super.onCreate is still called, as
            // Android requires of every onCreate, and then the activity finishes.
            super.onCreate(savedInstanceState);
            finish();
        }
    }


}
