/*
 * Edits three expert S3 options, virtual host style, reduced redundancy and server-side
 * encryption, and sends them back as result extras. The launching intent seeds the values map and
 * the two checkboxes in setupViews; VirtualHostChoiceListener then updates the virtual host entry
 * in values, and the checkboxes are read only when saving. Both the back key and the action bar
 * home button call saveAndFinish, which always returns RESULT_OK, so every exit counts as a save.
 */
package alretor.gsanywhere.client.s3design;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.util.DebugLog;

public class S3SettingsExpertActivity extends Activity
{
  private static final String TAG = S3SettingsExpertActivity.class.getName();
  /**
   * Shared with VirtualHostChoiceListener, which writes the chosen virtual host here;
   * saveAndFinish reads all three keys back from it.
   */
  HashMap values = null;
  
  public static final String VIRTUALHOST_KEY = "expert.virtualhost";
  public static final String REDUNDANCY_KEY = "expert.redundancy";
  public static final String ENCRYPTION_KEY = "expert.encryption";
  
  public S3SettingsExpertActivity()
  {
    super();
    values = new HashMap();
  }

  public void setupViews() {
    setContentView(R.layout.s3expertsettings);
    
    // Widens the window to fill the screen in both directions.
    Window window = this.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.FILL_PARENT;
    params.height = WindowManager.LayoutParams.FILL_PARENT;
    window.setAttributes(params);

    ActionBar ab = this.getActionBar();
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setDisplayShowTitleEnabled(true);
    setTitle(this.getString(R.string.s3_settings_expert_button));

    Intent intent = this.getIntent();
    
    final String[] virtualhostoptions = this.getResources().getStringArray(R.array.s3_expertsettings_virtualhost_options);
    if(virtualhostoptions != null){
      TextView summaryView = (TextView) this.findViewById(R.id.s3_settings_virtualhost_summary_id);
      // Check virtual host:
      String virtualhost = intent.getStringExtra(VIRTUALHOST_KEY);
      // A missing extra is treated as the default option (index 0), so equalsIgnoreCase below
      // never sees null.
      if(virtualhost == null){
        virtualhost = "";
      }
      values.put(VIRTUALHOST_KEY, virtualhost);
      // Index into virtualhostoptions: "false" in any case gives 1 and every other value gives 0,
      // the same mapping VirtualHostChoiceListener writes back.
      int test = 0;
      if(virtualhost.equalsIgnoreCase("false")){
        test = 1;
      }
      summaryView.setText(virtualhostoptions[test]);
      
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.s3_settings_virtualhost_title);
      // Preselects the current option; the listener updates the summary text and values when the
      // user picks one.
      builder.setSingleChoiceItems(virtualhostoptions, test, new VirtualHostChoiceListener(this, summaryView, virtualhostoptions));
      AlertDialog alert = builder.create();
      View protocolRow = this.findViewById(R.id.s3_settings_virtualhost_id);
      View protocolSummary = this.findViewById(R.id.s3_settings_virtualhost_summary_id);
      DialogShowListener listener = new DialogShowListener(this, alert);
      protocolRow.setOnClickListener(listener);
      protocolSummary.setOnClickListener(listener);
    }
    // Hide settings: server encryption and reduced redundancy:
    this.findViewById(R.id.s3_settings_serverencryption_rowid).setVisibility(View.GONE);
    this.findViewById(R.id.s3_settings_reducedredundancy_rowid).setVisibility(View.GONE);
    
    // Hide settings: server encryption and reduced redundancy separators: 
    this.findViewById(R.id.s3_settings_serverencryption_sep_rowid).setVisibility(View.GONE);
    this.findViewById(R.id.s3_settings_reducedredundancy_sep_rowid).setVisibility(View.GONE);
    
    // Check redundancy:
    String redundancy = intent.getStringExtra(REDUNDANCY_KEY);
    values.put(REDUNDANCY_KEY, redundancy);
    
    CheckBox cbRedundancy = (CheckBox) this.findViewById(R.id.s3_reducedredundancy);
    // Only "REDUCED_REDUNDANCY", ignoring case, checks the box; any other value, or none, leaves
    // it unchecked and is saved back as "".
    if(redundancy != null && redundancy.equalsIgnoreCase("REDUCED_REDUNDANCY")){
      cbRedundancy.setChecked(true);
    } else {
      cbRedundancy.setChecked(false);
    }
    
    // Check  encryption:
    String encryption = intent.getStringExtra(ENCRYPTION_KEY);
    values.put(ENCRYPTION_KEY, encryption);
    CheckBox cbEncryption = (CheckBox) this.findViewById(R.id.s3_serverencryption);
    // Only "AES256", ignoring case, checks the box; anything else is saved back as "".
    if(encryption != null && encryption.equalsIgnoreCase("AES256")){
      cbEncryption.setChecked(true);
    } else {
      cbEncryption.setChecked(false);
    }
  }
  
  
  
  /**
   * Builds the result from the values map and the checkbox states, then closes; the caller gets
   * the virtual host only when setupViews put it, and redundancy and encryption always.
   */
  public void saveAndFinish()
  {
    final Intent intent = new Intent();
    
    // Virtual host:
    String virtualhost = (String) values.get(VIRTUALHOST_KEY);
    if(virtualhost != null){
      intent.putExtra(VIRTUALHOST_KEY, virtualhost);
    }
    // Reduced redundancy checkbox:
    CheckBox cbRedundancy = (CheckBox) this.findViewById(R.id.s3_reducedredundancy);
    // Checkbox state wins over the incoming value, for example an incoming "STANDARD" comes back
    // as "".
    if(cbRedundancy.isChecked()){
      values.put(REDUNDANCY_KEY, "REDUCED_REDUNDANCY");
    } else {
      values.put(REDUNDANCY_KEY, "");
    }
    String redundancy = (String) values.get(REDUNDANCY_KEY);
    if(redundancy != null){
      intent.putExtra(REDUNDANCY_KEY, redundancy);
    }
    // Encryption checkbox:
    CheckBox cbEncryption = (CheckBox) this.findViewById(R.id.s3_serverencryption);
    if(cbEncryption.isChecked()){
      values.put(ENCRYPTION_KEY, "AES256");
    } else {
      values.put(ENCRYPTION_KEY, "");
    }
    String encryption = (String) values.get(ENCRYPTION_KEY);
    if(encryption != null){
      intent.putExtra(ENCRYPTION_KEY, encryption);
    }
    // Exit:
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    DebugLog.debug(TAG, "onCreate");
    setupViews();
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = false;
    // Only the first event of a held back key saves; returning true stops the default back
    // handling, since saveAndFinish has already finished the activity.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      saveAndFinish();
      handled = true;
    } else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = false;
    switch (item.getItemId())
    {
      // The action bar up button saves and closes the same way as the back key.
      case android.R.id.home:
        saveAndFinish();
        handled = true;
        break;
      default:
        handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }
}
