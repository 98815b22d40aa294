/*
 * Shows a sync report in a full-screen WebView with a close button. showReport, called from
 * onCreate, builds an HTML block from intent extras: a date, and a comma-separated list of status
 * keys, each naming a string-list extra that is loaded into a SyncState. SyncDialogHelper turns
 * these states into HTML, and the block is spliced into a string template. close finishes the
 * activity, and the other lifecycle overrides only log.
 */
package alretor.gsanywhere;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import alretor.gsanywhere.client.sync.SyncState;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public class SyncReportActivity extends Activity {
	/**
	 * EXTRA_REPORTS holds comma-separated keys, and each key is also the name of a separate string
	 * array list extra.
	 */
	public static final String EXTRA_REPORTS = "reports";
	public static final String EXTRA_REPORTS_DATE = "reportsdate";
	
	private static final String TAG = SyncReportActivity.class.getName();
	
	public void showReport(){
		// The blur flag is set before setContentView, so it is in place when the window first
		// appears.
		if(AppUtils.BLUR_ENABLED){
			Window w = getWindow();
			w.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		}
		
		setContentView(R.layout.about);

		// Fill the whole screen
		Window window = getWindow();
		WindowManager.LayoutParams attrs = window.getAttributes();
		// MATCH_PARENT on both sides makes the window fill the screen.
		attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
		attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attrs);

		View aboutView = findViewById(R.id.about);
		
		// Back button
		Button backButton = (Button)aboutView.findViewById(R.id.about_button_back);
		backButton.setText(R.string.sync_process_review_close);
		backButton.setOnClickListener(new SyncReportClickListener(this));

		Intent intent = getIntent();
		String reportDate = intent.getStringExtra(EXTRA_REPORTS_DATE);
		// If no date is given, the in-progress label takes its place in the title.
		if(reportDate == null){
			reportDate = getString(R.string.sync_process_review_report_full_inprogress);
		}
		
		// Load report template
		String reportTemplate = getString(R.string.sync_process_review_report_full);
		// The template must contain "{0}", or sepIdx is -1 and the substring call below throws.
		// Adding 3 skips the placeholder, e.g. "<b>{0}</b>" gives 3 and becomes "<b>" + content +
		// "</b>".
		int sepIdx = reportTemplate.indexOf("{0}");
		String reportContent = "<p>";
		reportContent += MessageFormat.format(this.getString(R.string.sync_process_review_title), reportDate) + "</p>";
		String reports = intent.getStringExtra(EXTRA_REPORTS);
		if(reports != null && reports.length() > 0){
			// Keys with no matching extra are skipped, e.g. "a,b" with only "a" present gives one
			// SyncState. If none match, an empty list is still passed to buildReportHtml.
			StringTokenizer st = new StringTokenizer(reports, ",");
			List syncStates = new ArrayList();
			while(st.hasMoreTokens()){
				String syncStatus = st.nextToken();
				ArrayList<String> syncStatusContent = intent.getStringArrayListExtra(syncStatus);
				if(syncStatusContent != null){
					SyncState syncState = new SyncState();
					syncState.setSyncStatus(syncStatus);
					syncState.load(syncStatusContent);
					syncStates.add(syncState);
				}
			}
			Handler handler = new Handler();
			SyncDialogHelper syncDialogHelper = new SyncDialogHelper(this, handler);
			reportContent += syncDialogHelper.buildReportHtml(syncStates);
		}
		else{
			// A null or empty list of keys shows the no-differences text instead.
			reportContent += this.getString(R.string.sync_process_review_report_full_item_nodiff);
		}
		// Splicing by index leaves any other braces or apostrophes in the template untouched,
		// which MessageFormat.format would treat as format syntax.
		reportTemplate = reportTemplate.substring(0, sepIdx) + reportContent + reportTemplate.substring(sepIdx + 3);

		// Web view
		WebView webView = (WebView)aboutView.findViewById(R.id.about_help);
		
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadDataWithBaseURL("http://www.vendor.example", reportTemplate, "text/html", "UTF-8", "http://www.vendor.example");
		webView.setClickable(true);
		// 0x00000000 has zero alpha, so the WebView is fully transparent and the window background
		// shows through.
		webView.setBackgroundColor(0x00000000);
	    webView.requestFocus();
	}
	
	public void close(){
		this.finish();
	}
	
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.debug(TAG, "onCreate");
		showReport();
    }

    public void onDestroy() {
    	super.onDestroy();
    	DebugLog.debug(TAG, "onDestroy");
    }
    
    public void onPause(){
    	super.onPause();
    	DebugLog.debug(TAG, "onPause");
    }
    
	public void onRestart(){
		super.onRestart();
		DebugLog.debug(TAG, "onRestart");
	}
   
    public void onResume(){
    	super.onResume();
    	DebugLog.debug(TAG, "onResume");
    }
    
    public void onStart() {
    	super.onStart();
    	DebugLog.debug(TAG, "onStart");
    }
    
    public void onStop(){
    	super.onStop();
    	DebugLog.debug(TAG, "onStop");
    }
}
