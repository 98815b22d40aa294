/*
 * Shows a transfer progress screen and hands the work to S3TransferService. initUi lays out the
 * screen, picks an upload or download title, reads the close and copy options, and binds the
 * service with a new intent carrying the source, target and controller keys. TransferConnection
 * owns the binding; onDestroy stops and then unbinds it. finishWithResult returns the status,
 * amount, size and time fields as string extras together with resultCode.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import alretor.gsanywhere.client.filechooser.FileSystemRegistry;
import alretor.gsanywhere.client.util.AdBanner;
import alretor.gsanywhere.client.util.DebugLog;

public class S3TransferActivity extends Activity {

  /**
   * Result extra keys; every value is sent as a string, so callers parse the numbers back.
   */
  public static final String EXTRA_TRANSFER_STATUS = "TRANSFERSTATUS";
  public static final String EXTRA_TRANSFER_AMOUNT = "TRANSFERAMOUNT";
  public static final String EXTRA_TRANSFER_TIME = "TRANSFERTIME";
  public static final String EXTRA_TRANSFER_SIZE = "TRANSFERSIZE";
  
  /**
   * transferStatus starts as STATUS_UNKNOWN.
   */
  public static final String STATUS_UNKNOWN = "UNKNOWN";
  public static final String STATUS_COMPLETED = "COMPLETED";
  public static final String STATUS_FAILED = "FAILED";
  public static final String STATUS_CANCELLED = "CANCELLED";

  /**
   * When EXTRA_OPTIONS equals EXTRA_COPY_EXTRA, all of the caller's extras are copied into the
   * service intent.
   */
  public static final String EXTRA_OPTIONS = "ta_options";

  public static final String EXTRA_COPY_EXTRA = "ta_copy_extra";

  /**
   * A value of "true" (any case) sets closeUi.
   */
  public static final String EXTRA_CLOSE_UI = "close_ui";
    
  static final String TAG = S3TransferActivity.class.getName(); 
  TransferConnection serviceConnection = null;
  private AdBanner layoutHolder;
  /**
   * Stays -1 unless the start orientation is portrait or landscape, in which case no lock is
   * applied.
   */
  private int savedOrientation = -1;
  
  protected boolean started=false;
  /**
   * Cleared by a subclass in onReady to start the transfer later through startTransferService.
   */
  protected boolean autoStart=true;
  
  protected String transferStatus = STATUS_UNKNOWN;
  protected long transferAmount = 0;
  protected long transferSize = 0;
  protected long transferTime = 0;
  
  protected boolean closeUi=false;
  protected boolean finished=false;
  protected Class activityClass = S3TransferActivity.class;
  int resultCode = Activity.RESULT_OK;
  
  protected void initUi() {
    this.resultCode = Activity.RESULT_OK;
    Intent intent = getIntent();
    // UI 
    setContentView(R.layout.transfer);
    layoutHolder = new AdBanner(AdBanner.PROVIDER_ADMOB);
    layoutHolder.showBanner(this, (LinearLayout) findViewById(R.id.browser_layout_id));
    // Touches outside the window do not close the screen.
    setFinishOnTouchOutside(false);
    int orientation = getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      this.savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      this.savedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
    DebugLog.debug(TAG, "Initial orientation:" + this.savedOrientation);
    setTitle(getString(R.string.progress_bar_upload_title_label));
    if(intent!=null) {
      String ctl = intent.getStringExtra("transfercontrollerimpl");
      String t = intent.getStringExtra("command_type");
      // Download mode is chosen when the controller key equals TRANSFER_CONTROLLER_KEY or
      // command_type is "download"; otherwise the upload title stays.
      if((ctl != null && ctl.equals(FileSystemRegistry.TRANSFER_CONTROLLER_KEY)) ||
          (t != null && t.equals("download"))) {
        ProgressView pv = (ProgressView)findViewById(R.id.progress_view);
        pv.setTransferType(0);
        setTitle(getString(R.string.progress_bar_download_title_label));
      }
    }
    findViewById(R.id.progress_select).setEnabled(false);
    boolean copy_extra = false;

    String option = intent.getStringExtra(S3TransferActivity.EXTRA_OPTIONS);
    if(option!=null&&option.equals(S3TransferActivity.EXTRA_COPY_EXTRA)) {
      copy_extra = true;
    }
    String close_ui = intent.getStringExtra(S3TransferActivity.EXTRA_CLOSE_UI);
    if(close_ui!=null&&close_ui.equalsIgnoreCase("true")) {
      this.closeUi=true;
    }
    finished = false;
    // onReady runs before the auto start so subclasses can change autoStart or the views first.
    onReady();
    if(autoStart) {
      startTransferService(null, copy_extra);
    }
  }
  
  /**
   * Optional extras are forwarded only when present. The copy of all extras comes after the named
   * ones, and a non-null params is written last, so it overrides any "s3_url". Example: params "x"
   * with copy_extra true sends s3_url "x" whatever the caller passed.
   */
  protected void startTransferService(String params, boolean copy_extra) {
    Intent intent = getIntent();
    Intent serviceIntent = new Intent();
    serviceIntent.setClass(this, S3TransferService.class);
    serviceIntent.putExtra("filesystemimplsrc", intent.getStringExtra("filesystemimplsrc"));
    serviceIntent.putExtra("filesystemimpltarget", intent.getStringExtra("filesystemimpltarget"));
    serviceIntent.putExtra("transfercontrollerimpl", intent.getStringExtra("transfercontrollerimpl"));
    String info = intent.getStringExtra("command_info");
    if(info != null) {
      serviceIntent.putExtra("command_info", info);
    }
    String params7 = intent.getStringExtra("s3_url");
    if(params7 != null) {
      serviceIntent.putExtra("s3_url", params7);
    }
    String me = intent.getStringExtra("mediascanner");
    if(me != null) {
      serviceIntent.putExtra("mediascanner", me);
    }
    if(copy_extra) {
      serviceIntent.putExtras(intent);
    }
    if(params!=null) {
      serviceIntent.putExtra("s3_url", params);
    }  
    // The Handler is bound to the calling thread's looper, giving the connection a way back to
    // that thread.
    Handler handler = new Handler();
    serviceConnection = new TransferConnection(this, handler, serviceIntent);
    // BIND_AUTO_CREATE creates the service if it is not already running.
    bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
  }
  
  public void onReady() {
    
  }

  public void finishWithResult() {
    Intent result = new Intent();
    result.putExtra(S3TransferActivity.EXTRA_TRANSFER_STATUS, transferStatus);
    result.putExtra(S3TransferActivity.EXTRA_TRANSFER_AMOUNT, String.valueOf(transferAmount));
    result.putExtra(S3TransferActivity.EXTRA_TRANSFER_SIZE, String.valueOf(transferSize));
    result.putExtra(S3TransferActivity.EXTRA_TRANSFER_TIME, String.valueOf(transferTime));
    // resultCode stays RESULT_OK unless changed elsewhere before this call.
    setResult(resultCode, result);
    finish();
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    DebugLog.debug(TAG, "onConfigurationChanged");
    super.onConfigurationChanged(newConfig);
    // Reapplies the orientation captured in initUi so a rotation does not change the screen's
    // layout mid-transfer.
    if(this.savedOrientation != -1) {
      setRequestedOrientation(this.savedOrientation);
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    FileSystemRegistry.getInstance().getActivities().put(this, System.currentTimeMillis());
    super.onCreate(savedInstanceState);
    DebugLog.debug(TAG, "onCreate: " + this);
    initUi();
  }

  @Override
  public void onDestroy() {
    DebugLog.debug(TAG, "onDestroy: " + this);
    FileSystemRegistry.getInstance().getActivities().remove(this);
    // The transfer is stopped before the binding is released.
    if(this.serviceConnection != null) {
      this.serviceConnection.stop();
    }
    if(this.serviceConnection != null) {
      this.serviceConnection.unbind();
    }
    // The banner is torn down with the same container it was shown in.
    if(this.layoutHolder != null) {      
      LinearLayout lp = (LinearLayout) this.findViewById(R.id.browser_layout_id) ;
      this.layoutHolder.destroyAd(lp);
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    DebugLog.debug(TAG, "onPause");
  }

  @Override
  public void onRestart() {
    super.onRestart();
    DebugLog.debug(TAG, "onRestart");
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    DebugLog.debug(TAG, "onRestoreInstanceState: " + this);
  }

  @Override
  public void onResume() {
    super.onResume();
    DebugLog.debug(TAG, "onResume");
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    DebugLog.debug(TAG, "onSaveInstanceState: " + this);
  }

  @Override
  public void onStart() {
    super.onStart();
    DebugLog.debug(TAG, "onStart");
  }

  @Override
  public void onStop() {
    super.onStop();
    DebugLog.debug(TAG, "onStop");
  }
  
}
