/*
 * Builds and shows the sync dialogs and report views in response to sync messages. onMessage is
 * the entry point: it reads each message type and posts a small Runnable to the handler, so
 * dialogs are created on the handler's thread, and those tasks call back into the show methods
 * here. currentDialog is the one shared piece of state: the spinner tasks store their dialog in
 * it, and dismissDialog closes and clears it. User choices flow back through ActionResult, with
 * the button listeners reporting 1 to go on and 0 to stop. buildReportHtml turns a list of sync
 * states into the report HTML.
 */
package alretor.gsanywhere;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import alretor.gsanywhere.client.core.TransferSession;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.sync.SyncState;
import alretor.gsanywhere.client.sync.SyncTask;
import alretor.gsanywhere.client.sync.TransferItem;
import alretor.gsanywhere.client.util.DebugLog;

public class SyncDialogHelper {

	/**
	 * Shared log tag, also used by the report web view client and the report dialog task.
	 */
	final static String LOG_TAG = SyncDialogHelper.class.getName();

	Context context = null;
	/**
	 * Every dialog task from onMessage is posted here, and the report web view client posts
	 * through it too.
	 */
	Handler handler = null;

	/**
	 * Tracked dialog, set only by the spinner tasks. dismissDialog closes it and resets it to
	 * null. Dialogs from showTransferDialog, showReportDialog and showReviewDialog are not stored
	 * here by this class.
	 */
	Dialog currentDialog = null;

	/**
	 * The context supplies strings, layouts and activity launches. The handler must run on a
	 * thread that can show dialogs, because every dialog task is posted to it.
	 */
	public SyncDialogHelper(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Shows the transfer progress dialog
	 * 
	 * @param progressLayoutView
	 * @param controller
	 * @param result
	 * @param transferDirection
	 * @return Dialog
	 */
	protected Dialog showTransferDialog(View progressLayoutView,
			TransferSession controller, ActionResult result,
			int transferDirection) {

		// The back key can cancel the dialog, but a touch outside it cannot. Cancelling goes
		// through TransferCancelListener, which reports 1 and resets the session.
		Dialog dialog = new Dialog(context);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		TransferCancelListener tcl = new TransferCancelListener(this, result,
				controller);
		dialog.setOnCancelListener(tcl);

		dialog.setContentView(progressLayoutView);

		// A PAUSED direction picks the upload title; any other value picks the download title.
		if (transferDirection == SyncMessage.PAUSED) {
			dialog.setTitle(context
					.getString(R.string.progress_bar_upload_title_label));
		} else {
			dialog.setTitle(context
					.getString(R.string.progress_bar_download_title_label));
		}

		// Get progress layout cancel && progress select buttons
		View progressCancelView = dialog.findViewById(R.id.progress_cancel);

		// The cancel button only resets the session; the dialog stays open.
		StopTransferClickListener stcl = new StopTransferClickListener(this,
				controller);
		progressCancelView.setOnClickListener(stcl);
		progressCancelView.setEnabled(true);

		// Use select progress button to dismiss dialog
		View progressSelectView = dialog.findViewById(R.id.progress_select);
		// The select button starts disabled. A click calls dismissDialog, which acts on
		// currentDialog, so it closes this dialog only if the caller has stored it there; the
		// click then reports 1.
		DismissDialogClickListener dcl = new DismissDialogClickListener(this,
				result);
		progressSelectView.setOnClickListener(dcl);
		progressSelectView.setEnabled(false);

		dialog.show();

		return dialog;

	}

	protected ProgressDialog showProgressDialog(String title, String message,
			SyncTask sti) {
		ProgressDialog progressDialog = new ProgressDialog(context);

		// The back key cannot close this spinner; the cancel button is the user's only control,
		// and it pauses sti when sti is not null.
		progressDialog.setCancelable(false);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		CancelSyncClickListener cscl = new CancelSyncClickListener(this, sti);
		progressDialog.setButton(
				context.getString(R.string.s3_settings_alert_cancel), cscl);
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * Build the report HTML
	 * 
	 * @param syncStateList
	 * @return the report HTML
	 */
	public synchronized String buildReportHtml(List syncStateList) {

		// Get main template
		String reportString = context
				.getString(R.string.sync_process_review_report_full);

		// Fallback body, used when the list is null or empty, or when every state is skipped and
		// nothing is appended.
		String htmlFull = context
				.getString(R.string.sync_process_review_report_full_item_nodiff);

		// Fill template
		if (syncStateList != null && syncStateList.size() > 0) {
			// Collects one filled item template for each reported state, plus the no-diff text for
			// any state with no pending changes.
			StringBuffer sbhtml = new StringBuffer();

			String itemHtml = context
					.getString(R.string.sync_process_review_report_full_item);
			for (Iterator iterator2 = syncStateList.iterator(); iterator2
					.hasNext();) {
				SyncState state = (SyncState) iterator2.next();

				// States that were never initialized and carry no failure message are left out of
				// the report.
				if (!state.isInitialized() && state.getLastFailure() == null) {
					continue;
				}

				int nbdiffitems = 0;

				// The total is computed only when all ten lists exist. If any of them is null the
				// total stays 0, and the no-diff text is added later.
				if (state.getRemoteFilesToDownload() != null
						&& state.getLocalFilesToUpdate() != null
						&& state.getLocalFoldersToCreate() != null
						&& state.getLocalFilesToDelete() != null
						&& state.getLocalFoldersToDelete() != null
						&& state.getLocalFilesToUpload() != null
						&& state.getRemoteFilesToUpdate() != null
						&& state.getRemoteFoldersToCreate() != null
						&& state.getRemoteFilesToDelete() != null
						&& state.getRemoteFoldersToDelete() != null) {

					nbdiffitems = state.getRemoteFilesToDownload().size()
							+ state.getLocalFilesToUpdate().size()
							+ state.getLocalFoldersToCreate().size()
							+ state.getLocalFilesToDelete().size()
							+ state.getLocalFoldersToDelete().size()
							+ state.getLocalFilesToUpload().size()
							+ state.getRemoteFilesToUpdate().size()
							+ state.getRemoteFoldersToCreate().size()
							+ state.getRemoteFilesToDelete().size()
							+ state.getRemoteFoldersToDelete().size();
				}

				// The item template gets twenty-five arguments. Index 0 is the encoded sync
				// status, followed by eight sections of three values each: visibility class, count
				// text and list HTML.
				String[] items = new String[3 * 8 + 1];
				items[0] = TextUtils.htmlEncode(String.valueOf(state.getSyncStatus()));

				// Each pass fills one section with defaults and moves i on by three in total, two
				// steps inside the body and one in the loop header. For example, i=1 fills slots
				// 1, 2 and 3, and the next pass starts at 4. As a result all eight sections start
				// hidden with a count of 0.
				for (int i = 1; i < items.length; i++) {
					items[i++] = "hidden";
					items[i++] = "0";
					items[i] = " ";
				}

				// Each non-empty section below overwrites its three slots. nb is the number of
				// entries whose transfer status is 0, shown over the list size; for example, 3
				// such entries out of 4 give 3/4.
				int nb = 0;
				// 1- Create local folders
				List localFoldersToCreate = state.getLocalFoldersToCreate();
				if (localFoldersToCreate != null
						&& localFoldersToCreate.size() > 0) {
					StringBuffer lfcb = new StringBuffer();
					nb = appendItemsHtml(localFoldersToCreate, state, lfcb, "");
					items[1] = "unhidden";
					items[2] = String.valueOf(nb) + "/"
							+ String.valueOf(localFoldersToCreate.size());
					items[3] = lfcb.toString();
				}

				// 2- Download remote files
				List remoteFilesToDownload = state.getRemoteFilesToDownload();
				// Section 2 uses slots 4 to 6, and each later section takes the next three, ending
				// with slots 22 to 24 for remote file deletions.
				if (remoteFilesToDownload != null
						&& remoteFilesToDownload.size() > 0) {
					StringBuffer esb = new StringBuffer();
					nb = appendItemsHtml(remoteFilesToDownload, state, esb, "");
					items[4] = "unhidden";
					items[5] = String.valueOf(nb) + "/"
							+ String.valueOf(remoteFilesToDownload.size());
					items[6] = esb.toString();
				}

				// 3- Delete local folders
				List localFoldersToDelete = state.getLocalFoldersToDelete();
				if (localFoldersToDelete != null
						&& localFoldersToDelete.size() > 0) {
					StringBuffer emsb = new StringBuffer();
					nb = appendItemsHtml(localFoldersToDelete, state, emsb, "");
					items[7] = "unhidden";
					items[8] = String.valueOf(nb) + "/"
							+ String.valueOf(localFoldersToDelete.size());
					items[9] = emsb.toString();
				}

				// 4- Delete local files
				List localFilesToDelete = state.getLocalFilesToDelete();
				if (localFilesToDelete != null
						&& localFilesToDelete.size() > 0) {
					StringBuffer sesb = new StringBuffer();
					nb = appendItemsHtml(localFilesToDelete, state, sesb, "");
					items[10] = "unhidden";
					items[11] = String.valueOf(nb) + "/"
							+ String.valueOf(localFilesToDelete.size());
					items[12] = sesb.toString();
				}

				// 5- Create remote folders
				List remoteFoldersToCreate = state.getRemoteFoldersToCreate();
				if (remoteFoldersToCreate != null
						&& remoteFoldersToCreate.size() > 0) {
					StringBuffer s3fcb = new StringBuffer();
					nb = appendItemsHtml(remoteFoldersToCreate, state, s3fcb,
							"");
					items[13] = "unhidden";
					items[14] = String.valueOf(nb) + "/"
							+ String.valueOf(remoteFoldersToCreate.size());
					items[15] = s3fcb.toString();
				}

				// 6- Upload local files
				List localFilesToUpload = state.getLocalFilesToUpload();
				if (localFilesToUpload != null && localFilesToUpload.size() > 0) {
					StringBuffer s3sb = new StringBuffer();
					nb = appendItemsHtml(localFilesToUpload, state, s3sb, "");
					items[16] = "unhidden";
					items[17] = String.valueOf(nb) + "/"
							+ String.valueOf(localFilesToUpload.size());
					items[18] = s3sb.toString();
				}

				// 7- Delete remote folders
				List remoteFoldersToDelete = state.getRemoteFoldersToDelete();
				if (remoteFoldersToDelete != null
						&& remoteFoldersToDelete.size() > 0) {
					StringBuffer s3emsb = new StringBuffer();
					nb = appendItemsHtml(remoteFoldersToDelete, state, s3emsb,
							"");
					items[19] = "unhidden";
					items[20] = String.valueOf(nb) + "/"
							+ String.valueOf(remoteFoldersToDelete.size());
					items[21] = s3emsb.toString();
				}

				// 8- Delete remote files
				List remoteFilesToDelete = state.getRemoteFilesToDelete();
				if (remoteFilesToDelete != null
						&& remoteFilesToDelete.size() > 0) {
					StringBuffer s3esb = new StringBuffer();
					nb = appendItemsHtml(remoteFilesToDelete, state, s3esb, "");
					items[22] = "unhidden";
					items[23] = String.valueOf(nb) + "/"
							+ String.valueOf(remoteFilesToDelete.size());
					items[24] = s3esb.toString();
				}
				String itemText;
				// MessageFormat throws on a malformed pattern such as unbalanced braces. The error
				// is then logged and the placeholders are replaced by plain text substitution.
				try {
					itemText = MessageFormat.format(itemHtml, items);
				} catch (Exception e) {
					DebugLog
							.error(LOG_TAG, e.getMessage(), e);
					// Fall back to replacing the placeholders by hand
					itemText = itemHtml;
					// Replaces the first occurrence of each placeholder, in order from {0} to
					// {24}, with its value.
					for (int index = 0; index < items.length; index++) {
						String sigvar = "{" + index + "}";
						int isigvar = itemText.indexOf(sigvar);
						itemText = itemText.substring(0, isigvar)
								+ items[index]
								+ itemText
										.substring(isigvar + sigvar.length());
					}

				}

				// Append current diffs
				sbhtml.append(itemText);

				// With no pending changes, the no-diff text follows the item, plus the state's
				// last failure in italics and HTML-encoded when it is non-empty.
				if (nbdiffitems == 0) {
					String nodifftext = context
							.getString(R.string.sync_process_review_report_full_item_nodiff);
					String syncErrorMessage = state.getLastFailure();
					if (syncErrorMessage != null && syncErrorMessage.length() > 0) {
						String syncError = "<i>" + TextUtils.htmlEncode(syncErrorMessage) + "</i><br><br>";
						nodifftext += syncError;
					}
					// No diff for current item
					sbhtml.append(nodifftext);
				}

			}
			// An empty buffer means all states were skipped, so the fallback no-diff text is kept.
			if (sbhtml.length() > 0) {
				htmlFull = sbhtml.toString();
			}

		}

		// The body goes into the first {0} of the full template by substring replacement. The
		// body's own braces and the rest of the template are therefore never parsed by
		// MessageFormat.
		int sigvarfull = reportString.indexOf("{0}");
		reportString = reportString.substring(0, sigvarfull)
				+ htmlFull
				+ reportString.substring(sigvarfull + "{0}".length());

		return reportString;

	}

	/**
	 * Returns the item's name, or null for a null item. Callers wrap it in String.valueOf, which
	 * turns null into the text null.
	 */
	protected String itemLabel(FileItem fileItem) {
		String ret = null;
		if (fileItem != null) {
			ret = fileItem.getName();
		}
		return ret;
	}

	protected void close() {
		dismissDialog();
	}

	/**
	 * A second call does nothing, because the reference is cleared after the first dismiss.
	 */
	protected void dismissDialog() {
		if (currentDialog != null) {
			currentDialog.dismiss();
			currentDialog = null;
		}
	}

	/**
	 * Shows the sync report in a dialog
	 * 
	 * @param syncStatesReport
	 * @param result
	 * @param properties
	 */

	protected void showReportDialog(List syncStatesReport,
			final ActionResult result, HashMap properties) {
		// A null or empty list does nothing, and the result is left untouched.
		if (syncStatesReport != null && syncStatesReport.size() > 0) {
			String reportCondition = null;
			// When the s3.sync.report property is reportbefore, the dialog is skipped and 1 is
			// reported at once.
			if (properties != null) {
				String reportBefore = (String) properties.get("s3.sync.report");
				if ("reportbefore".equals(reportBefore)) {
					reportCondition = reportBefore;
				}
			}
			if (reportCondition == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);

				LayoutInflater inflater = LayoutInflater.from(context);
				// Reuses the about layout: its web view shows the report and its back button is
				// hidden.
				View about = inflater.inflate(R.layout.about, null);

				WebView wv = (WebView) about.findViewById(R.id.about_help);
				Button back = (Button) about
						.findViewById(R.id.about_button_back);
				back.setVisibility(View.GONE);

				wv.setBackgroundColor(Color.TRANSPARENT);
				builder.setView(about);
				// The title is the review title template filled with the current date and time,
				// formatted for the device locale.
				builder.setTitle(MessageFormat.format(context
						.getString(R.string.sync_process_review_title),
						(new Date()).toLocaleString()));
				// Closing the dialog reports 1 through OkClickListener.
				builder.setPositiveButton(
						R.string.sync_process_review_close,
						new OkClickListener(this, result));

				// The builder is not shown here; the client creates and shows the dialog after the
				// page has loaded.
				wv.setWebViewClient(new ReportWebViewClient(this, wv, builder));

				// buildReportHtml is synchronized on this helper, so concurrent report builds wait
				// for each other.
				String html = buildReportHtml(syncStatesReport);

				wv.loadDataWithBaseURL("http://www.app.example", html,
						"text/html", "UTF-8", "http://www.app.example");

			} else {
				result.setResult(1);
			}
		}
	}

	/**
	 * Display sync report
	 * 
	 * @param syncStatesReport
	 * @param result
	 * @param properties
	 */
	protected void showSyncReport(List syncStatesReport,
			final ActionResult result, HashMap properties) {
		// Uses the same skip rule as showReportDialog, but the report opens in SyncReportActivity.
		// The result is set to 1 before the activity starts, and also when the report is skipped.
		if (syncStatesReport != null && syncStatesReport.size() > 0) {
			String reportCondition = null;
			if (properties != null) {
				String reportBefore = (String) properties.get("s3.sync.report");
				if ("reportbefore".equals(reportBefore)) {
					reportCondition = reportBefore;
				}
			}
			if (reportCondition == null) {
				result.setResult(1);
				// Show report in SyncReportActivity
				Intent reportIntent = new Intent();

				long timeStamps = System.currentTimeMillis();
				// The timestamp in the action makes each report intent's action distinct. The same
				// instant is passed as a formatted date extra.
				reportIntent.setAction("reports-" + timeStamps);
				reportIntent.putExtra("reportsdate",
						(new Date(timeStamps)).toLocaleString());

				if (syncStatesReport != null && syncStatesReport.size() > 0) {
					// The report states are attached to the intent through SyncService.
					SyncService.addReportExtras(reportIntent,
							syncStatesReport, false);
				}

				reportIntent.setClass(context, SyncReportActivity.class);
				context.startActivity(reportIntent);
			} else {
				result.setResult(1);
			}
		}
	}

	/**
	 * Review changes dialog
	 * 
	 * @param syncItem
	 * @param syncState
	 * @param result
	 * @param properties
	 */
	protected void showReviewDialog(final SyncTask syncItem,
			SyncState syncState, final ActionResult result, HashMap properties) {
		// Here the s3.sync.report value reportafter skips the review; the report methods use
		// reportbefore instead.
		String reviewCondition = null;
		if (properties != null) {
			String reviewAfter = (String) properties.get("s3.sync.report");
			if ("reportafter".equals(reviewAfter)) {
				reviewCondition = reviewAfter;
			}
		}

		// A null or uninitialized state reports 0 and shows nothing. An initialized state whose
		// review is skipped reports 1.
		if (syncState != null && syncState.isInitialized()) {
			if (reviewCondition == null) {
				String macrotext = null;

				int nbitems = 0;

				// Status 1 counts the five local-side change lists, and status 0 counts the five
				// remote-side ones. Any other status leaves 0, which shows the no-changes text.
				// Unlike in buildReportHtml, these lists are not null-checked, so they must exist.
				// Example: status 1 with 2 downloads, 1 update, 0 created folders, 3 deleted files
				// and 0 deleted folders gives 6.
				if (syncItem.getStatus() == 1) {
					nbitems = syncState.getRemoteFilesToDownload().size()
							+ syncState.getLocalFilesToUpdate().size()
							+ syncState.getLocalFoldersToCreate().size()
							+ syncState.getLocalFilesToDelete().size()
							+ syncState.getLocalFoldersToDelete().size();
				} else if (syncItem.getStatus() == 0) {

					nbitems = syncState.getLocalFilesToUpload().size()
							+ syncState.getRemoteFilesToUpdate().size()
							+ syncState.getRemoteFoldersToCreate().size()
							+ syncState.getRemoteFilesToDelete().size()
							+ syncState.getRemoteFoldersToDelete().size();
				}

				if (nbitems > 0) {
					macrotext = "";

					if (syncItem.getStatus() == 1) {

						String extraWarning = "";
						// Adds a warning when local items would be deleted while the remote
						// timestamp is zero or less.
						if (syncState.getRemoteTimestamp() <= 0 && (syncState.getLocalFoldersToDelete().size()
								+ syncState.getLocalFilesToDelete().size()) > 0) {
							extraWarning = context
									.getResources()
									.getString(
											R.string.sync_process_review_report_warn_empty_remote);
						}

						// Template arguments, in order: the five counts, the local folder name,
						// the local timestamp, the remote folder label, the remote timestamp and
						// the warning.
						macrotext = MessageFormat
								.format(
										context
												.getResources()
												.getString(
														R.string.sync_process_review_report_mirror_remote),
										String.valueOf(syncState.getRemoteFilesToDownload().size()),
										String.valueOf(syncState.getLocalFilesToUpdate().size()),
										String.valueOf(syncState.getLocalFoldersToCreate().size()),
										String.valueOf(syncState.getLocalFilesToDelete().size()),
										String.valueOf(syncState.getLocalFoldersToDelete().size()),
										String.valueOf(syncState.getLocalFolder().getName()),
										String.valueOf(syncState.getLocalTimestamp()),
										String.valueOf(itemLabel(syncState.getRemoteFolder())),
										String.valueOf(syncState.getRemoteTimestamp()), extraWarning);

					} else if (syncItem.getStatus() == 0) {

						String extraWarning = "";
						// For status 0, the check is mirrored: it warns when remote items would be
						// deleted while the local timestamp is zero or less.
						if (syncState.getLocalTimestamp() <= 0
								&& (syncState.getRemoteFoldersToDelete().size() + syncState.getRemoteFilesToDelete().size()) > 0) {
							extraWarning = context
									.getResources()
									.getString(
											R.string.sync_process_review_report_warn_empty_local);
						}

						macrotext = MessageFormat
								.format(
										context
												.getResources()
												.getString(
														R.string.sync_process_review_report_mirror_local),
										String.valueOf(syncState.getLocalFilesToUpload().size()),
										String.valueOf(syncState.getRemoteFilesToUpdate().size()),
										String.valueOf(syncState.getRemoteFoldersToCreate().size()),
										String.valueOf(syncState.getRemoteFilesToDelete().size()),
										String.valueOf(syncState.getRemoteFoldersToDelete().size()),
										String.valueOf(syncState.getLocalFolder().getName()),
										String.valueOf(syncState.getLocalTimestamp()),
										String.valueOf(itemLabel(syncState.getRemoteFolder())),
										String.valueOf(syncState.getRemoteTimestamp()), extraWarning);
					}

				} else {
					// No changes
					macrotext = MessageFormat
							.format(
									context
											.getResources()
											.getString(
													R.string.sync_process_review_report_nodiff),
									String.valueOf(syncState.getLocalFolder().getName()),
									String.valueOf(itemLabel(syncState.getRemoteFolder())));

				}

				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);
				// The dialog is not cancelable, so it closes only through a button, and each
				// button sets the result.
				builder.setCancelable(false);
				String titleTemplate = context
						.getString(R.string.sync_process_review_title);
				String syncTitle = syncItem.getTitle();
				if (syncTitle == null) {
					syncTitle = "";
				}
				// The title uses the sync title, or an empty string when the title is null.
				builder.setTitle(MessageFormat.format(titleTemplate, syncTitle));

				// The review text is loaded as HTML into a plain web view built in code.
				WebView wv = new WebView(context);
				wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

				wv.loadDataWithBaseURL("http://www.app.example", macrotext,
						"text/html", "UTF-8", "http://www.app.example");
				wv.setClickable(true);
				wv.setBackgroundColor(Color.TRANSPARENT);
				builder.setView(wv);

				// With changes, the user picks proceed, which reports 1, or cancel, which reports
				// 0. With none, only close is offered, and it reports 0.
				if (nbitems > 0) {
					builder.setPositiveButton(
							R.string.sync_process_review_proceed,
							new ProceedClickListener(this, result));
					builder.setNegativeButton(
							R.string.sync_process_review_cancel,
							new CancelClickListener3(this, result));
				} else {
					builder.setNegativeButton(
							R.string.sync_process_review_close,
							new CloseClickListener(this, result));
				}
				// Shown directly; unlike the spinners, it is not stored in currentDialog.
				builder.show();
			} else {
				// Do not display review
				result.setResult(1);
			}

		} else {
			result.setResult(0);
		}

	}

	/**
	 * Returns true only when the result is non-null, its state is 1 and its data intent carries an
	 * s3_url string extra. onMessage then skips its follow-up tasks for RESUMED, DISCONNECTED and
	 * DONE.
	 */
	private boolean isS3UrlIntent(ActionResult result) {
		if (result != null) {
			Intent intent = result.getData();
			return (result.getState() == 1 && intent != null && intent
					.getStringExtra("s3_url") != null);
		}
		return false;
	}

	/**
	 * Handle synch events
	 * 
	 * @param event
	 */
	public void onMessage(SyncMessage event) {
		// Null messages, and messages that arrive with no context, are ignored. The branches below
		// mostly prepare data and post a task. The transfer branch inflates its view on the
		// calling thread first, and DONE sets the result directly.
		if (event != null && context != null) {
			// A starting sync gets a spinner titled with the sync title and naming the local root
			// and the remote label; its cancel button pauses this task.
			if (event.getType() == SyncMessage.STARTED) {
				final SyncTask syncItem = event.getTask();

				String titleTemplate = context
						.getString(R.string.sync_process_diff_title);
				String msgTemplate = context
						.getString(R.string.sync_process_diff_label);

				// A null title becomes an empty string, so the formatted title does not show the
				// word null.
				String syncTitle = syncItem.getTitle();
				if (syncTitle == null) {
					syncTitle = "";
				}

				final String title = MessageFormat.format(titleTemplate,
						syncTitle);

				final String message = MessageFormat.format(msgTemplate, String
						.valueOf(syncItem.getLocalRoot().getName()), String.valueOf(itemLabel(syncItem.getRemoteRoot())));

				handler.post(new ShowDiffDialogTask(this, title, message,
						syncItem));

			} else if (event.getType() == SyncMessage.PROGRESS) {
				// Review before sync
				final SyncTask syncItem = event.getTask();
				// PROGRESS carries the computed state. The posted task swaps the current spinner
				// for the review dialog, whose buttons write into the message's options result.
				final SyncState syncState = event.getSession();
				final ActionResult result = event.getOptions();
				final HashMap properties = event.getExtras();

				handler.post(new ShowReviewDialogTask(this, syncItem, syncState,
						result, properties));

			} else if (event.getType() == SyncMessage.FAILED) {
				// Operations list before sync
				final SyncTask syncItem = event.getTask();

				String titleTemplate = context
						.getString(R.string.sync_process_diff_title);

				String syncTitle = syncItem.getTitle();
				if (syncTitle == null) {
					syncTitle = "";
				}

				String messageTemplate = "";
				String messageParam = "";
				// Status 1 names the local root in the local-operations template, and status 0
				// names the remote root label in the remote one. Any other status formats an empty
				// template, which gives an empty message.
				if (syncItem.getStatus() == 1) {
					messageTemplate = context
							.getString(R.string.sync_process_local_operations);
					messageParam = String.valueOf(syncItem.getLocalRoot().getName());
				} else if (syncItem.getStatus() == 0) {
					messageTemplate = context
							.getString(R.string.sync_process_remote_operations);
					messageParam = String.valueOf(itemLabel(syncItem.getRemoteRoot()));
				}
				final String title = MessageFormat.format(titleTemplate,
						syncTitle);
				final String message = MessageFormat.format(messageTemplate,
						messageParam);
				handler.post(new ShowOperationsDialogTask(this, title, message));

			} else if (event.getType() == SyncMessage.CANCELLED) {
				// Dismiss current dialog
				handler.post(new DismissDialogTask(this));

			} else if (event.getType() == SyncMessage.PAUSED
					|| event.getType() == SyncMessage.CONNECTED) {
				// Need a progress dialog
				final TransferSession controller = event.getContext();
				final ActionResult result = event.getOptions();

				// The transfer layout is inflated on the calling thread. Its progress view is
				// attached as an observer of the controller when there is one, and CONNECTED also
				// sets transfer type 0.
				final LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View progressLayoutView = inflater.inflate(
						R.layout.transfer, null);
				ProgressView progressView = (ProgressView) progressLayoutView
						.findViewById(R.id.progress_view);
				if (event.getType() == SyncMessage.CONNECTED) {
					progressView.setTransferType(0);
				}

				if (controller != null) {
					controller.addObserver(progressView);
					progressView.setController(controller);
				}

				// ViewLoadTask receives the event as well and runs on the handler's thread.
				handler.post(new ViewLoadTask(this, progressLayoutView,
						controller, result, event));

			} else if (event.getType() == SyncMessage.RESUMED
					|| event.getType() == SyncMessage.DISCONNECTED) {
				// Remove dialog view unless the result carries an s3_url
				if (!isS3UrlIntent(event.getOptions())) {
					// Not posted when the options result carries an s3_url.
					handler.post(new ControllerStartTask(this));
				}
			} else if (event.getType() == SyncMessage.UPDATED
					|| event.getType() == SyncMessage.WARNING) {
				// Report sync result
				final List syncStatesReport = event.getItems();
				final ActionResult result = event.getOptions();
				final HashMap properties = event.getExtras();
				// A missing or empty report list posts nothing.
				if (syncStatesReport != null && syncStatesReport.size() > 0) {
					handler.post(new ListLoadTask(this, syncStatesReport,
							result, properties));
				}

			} else if (event.getType() == SyncMessage.DONE) {
				// End of sync
				final ActionResult result = event.getOptions();
				// The result is set to 1 whether or not the refresh task is posted. This happens
				// on the calling thread, possibly before the posted task runs.
				if (!isS3UrlIntent(result)) {
					handler.post(new ControllerRefreshTask(this));
				}
				if (result != null) {
					result.setResult(1);
				}

			} else if (event.getType() == SyncMessage.QUEUED) {
				final String message = event.getMessage();
				// The message code is passed on as the toast duration; a null or empty message
				// shows no toast.
				final int duration = event.getCode();
				if (message != null && message.length() > 0) {
					handler.post(new ToastTask(this, message, duration));
				}
			}
		}
	}

	private int appendItemsHtml(List items, SyncState syncState,
			StringBuffer itemsBuffer, String repl) {
		// Writes the items as an HTML list and returns how many had a transfer status of 0. A null
		// or empty list writes nothing and returns 0.
		int nb = 0;
		if (items != null && items.size() > 0) {
			itemsBuffer.append("<ul>");
			String itemClass = "";
			int index = 0;
			for (Iterator iter = items.iterator(); iter.hasNext();) {
				index++;
				Object item = iter.next();
				itemClass = "";

				String itemName = "";
				// String entries are used as they are, and FileItem entries by their name; any
				// other type gets an empty name.
				if (item instanceof String) {
					itemName = (String) item;
				}
				if (item instanceof FileItem) {
					itemName = ((FileItem) item).getName();
				}
				// A non-empty repl removes its first case-insensitive match from the name; an
				// empty or null repl leaves the name unchanged.
				if (repl != null && repl.length() > 0) {
					int idx = itemName.toLowerCase().indexOf(
							repl.toLowerCase());
					if (idx != -1) {
						itemName = itemName.substring(0, idx)
								+ itemName.substring(idx + repl.length());
					}
				}

				// Handle error
				if (syncState != null) {
					// Entries with status 0 count toward nb, and other statuses get the error
					// class. Entries with no transfer info are neither counted nor flagged.
					TransferItem transferItem = syncState.getItemInfo(item);
					if (transferItem != null) {
						if (transferItem.getStatus() == 0) {
							nb++;
						} else {
							itemClass = " class='error'";
						}
					}
				}

				// Only the first 16 entries are listed. For 20 entries, 16 are written, followed
				// by one ellipsis entry that carries the class of the last entry.
				if (index <= 16) {
					itemsBuffer.append("<li").append(itemClass).append(">")
							.append(TextUtils.htmlEncode(itemName)).append("</li>");
				}
			}
			if (index > 16) {
				itemsBuffer.append("<li").append(itemClass).append(">")
						.append("...").append("</li>");
			}
			itemsBuffer.append("</ul>");
		}
		return nb;
	}

}
