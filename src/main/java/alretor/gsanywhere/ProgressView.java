/*
 * Displays progress for file transfers, and for a compression step, in an inflated layout with a
 * progress bar, status text and two buttons. Transfer events (listing, item start, byte progress,
 * completion, error) and compression events arrive through the two listener interfaces. The view
 * keeps running byte and file counters in fields and formats the status text from localized
 * MessageFormat patterns chosen by setTransferType. Widget updates from the callbacks are posted
 * to each view's message queue, so events may arrive on a background thread. The counters depend
 * on call order: onListed sets the file totals, onItemProgress resets the byte counters for each
 * item, and onProgress adds to them.
 */
package alretor.gsanywhere;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import alretor.gsanywhere.client.core.TransferEventListener;
import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.core.TransferObserver;
import alretor.gsanywhere.client.core.TransferSession;
import alretor.gsanywhere.client.filechooser.FileItem;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;

/** A view which show progress information for file transfer.
 *
 * */
public class ProgressView extends LinearLayout implements TransferEventListener, TransferObserver {

	ProgressBar progressBar = null;
	TextView progressInfo = null;
	private String currentItem = null;

	/**
	 * Label of the current item. onItemProgress sets it and onData clears it, and onProgress adds
	 * file text only while it is set.
	 */
	protected String fileName = null;
	protected long bytesDone = 0;
	protected long totalBytes = 0;
	
	/**
	 * Byte counters for the compression step, kept separate from bytesDone and totalBytes.
	 */
	private long compressedBytes = 0;
	private long totalCompressBytes = 0;
	
	/**
	 * The file counters stay at -1 until onListed sets them. pendingFiles drops by one per item
	 * while transferType is 1, and onStart reports totalFiles minus pendingFiles as done.
	 */
	protected long pendingFiles = -1;
	protected long totalFiles = -1;
	
	protected int transferType = 1;
	
	protected String startingLabel = null;
	protected String progressLabel = null;
	protected String speedLabel = null;
	protected String doneLabel = null;
	protected String completingLabel = null;
	protected String cancelledLabel = null;
	protected String completedLabel = null;
	protected String failedLabel = null;
	protected String speedText = null;
	protected DecimalFormat speedFormat = null;
	
	protected Button selectButton = null;
	protected Button cancelButton = null;
	
	/**
	 * Session whose total byte count onProgress subtracts in the speed calculation when it is
	 * positive; with a null session that amount stays zero.
	 */
	protected TransferSession controller = null;
	
    /**
     * Speed display state: startTime restarts with each item, and lastSpeedUpdate limits speed
     * recalculation to once every 350 ms.
     */
    private boolean showSpeed = true;
    private long startTime = 0;
    private long lastSpeedUpdate = 0;

    public ProgressView(Context context)
    {
        super(context);  
        initView();
    }

    public ProgressView(Context context, AttributeSet attrs)
    {
        super (context, attrs);  
        initView();
    }

    public void setController(TransferSession session)
    {
    	this.controller = session;
    }

	/**
	 * View.post queues the change on the UI thread, so these helpers can be called from transfer
	 * threads.
	 */
	private void setCancelEnabled(boolean enabled) {
		cancelButton.post(new SetPrimaryButtonEnabledRunnable(this, enabled));
	}

	private void setProgressValue(int progress) {
		progressBar.post(new SetProgressRunnable(this, progress));
	}

	private void setSelectEnabled(boolean enabled) {
		selectButton.post(new SetSecondaryButtonEnabledRunnable(this, enabled));
	}

	private String getResourceString(int res) {
		return getResources().getString(res);
	}

    /**
     * Inflates the progress layout and adds it to this LinearLayout, filling the parent; both
     * constructors call it. With a null parent, the inflater's attach flag has no effect, so the
     * inflated view is added explicitly.
     */
    public void initView()
    {
    	// Called before the view is displayed
		// Inflate the layout specified in the xml file
    	LayoutInflater factory = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = factory.inflate(R.layout.progress, null, true);
		// Find useful widgets
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		progressInfo = (TextView) view.findViewById(R.id.progress_info);
		selectButton = (Button) view.findViewById(R.id.progress_select);
		cancelButton = (Button) view.findViewById(R.id.progress_cancel);
		// The cancel button starts disabled and is enabled once an item begins.
		if (cancelButton != null) {
			cancelButton.setEnabled(false);
		}
		progressBar.setProgress(0);
		progressInfo.setText("");
		
		// Upload labels are loaded by default; a caller can switch them with setTransferType.
		setTransferType(1);

        speedText = "";
        // Speeds are shown with one decimal place, for example 12.3.
        speedFormat = new DecimalFormat("0.0");
		
		View layout = view;
    	// set up the GUI elements
    	LinearLayout.LayoutParams param = new LinearLayout.LayoutParams
    		(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    	this.addView(layout, param);
    }

    
    /**
	 * Update translated labels according to current transfert type.
	 */
	public void setTransferType(int type) {
		// Type 1 selects the upload strings, and any other value selects the download strings.
		if (type == 1) {
			startingLabel = getResourceString(R.string.progress_bar_upload_starting_label);
			progressLabel = getResourceString(R.string.progress_bar_upload_label);
			doneLabel = getResourceString(R.string.progress_bar_upload_done_label);
			completingLabel = getResourceString(R.string.progress_bar_upload_completing_label);
            speedLabel = getResourceString(R.string.progress_bar_upload_speed_label);
			cancelledLabel = getResourceString(R.string.progress_bar_upload_cancelled_label);
			completedLabel = getResourceString(R.string.progress_bar_upload_completed_label);
			failedLabel = getResourceString(R.string.progress_bar_upload_failed_label);
		} else {
			startingLabel = getResourceString(R.string.progress_bar_download_starting_label);
			progressLabel = getResourceString(R.string.progress_bar_download_label);
			doneLabel = getResourceString(R.string.progress_bar_download_done_label);
			completingLabel = getResourceString(R.string.progress_bar_download_completing_label);
            speedLabel = getResourceString(R.string.progress_bar_download_speed_label);
			cancelledLabel = getResourceString(R.string.progress_bar_download_cancelled_label);
			completedLabel = getResourceString(R.string.progress_bar_download_completed_label);
			failedLabel = getResourceString(R.string.progress_bar_download_failed_label);
		}
	}

	
	/* -------------------------------- */
	/* Sub-class event listener methods */
	/* -------------------------------- */
	
	@Override
	public void onProgress(long amount) {
		// Negative amounts are not added, but the display is still refreshed. Example: 512 bytes
		// done of 2048 gives Math.round(25.0) = 25 percent.
		if(amount >= 0) {
			bytesDone += amount;
		}
		int perc = (int) (Math.round(bytesDone*100.00/totalBytes*1.00));
		String percDesc = null;
		setProgressValue(perc);
		if(progressLabel != null && fileName != null) {
			// The pattern receives the percent, file name, pending files and total files as
			// arguments 0 to 3.
			percDesc = MessageFormat.format(progressLabel, String.valueOf(perc), fileName, String.valueOf(pendingFiles), String.valueOf(totalFiles));
            if(showSpeed) {
                long now = System.currentTimeMillis();
                // Speed is recomputed at most every 350 ms; in between, the previous speedText is
                // appended again.
                if(now  - lastSpeedUpdate >= 350L) {
                    lastSpeedUpdate = now;
                    long elapsed = now - startTime;
                    double time = (double) elapsed;
                    long bytes = 0L;
                    if(this.controller != null && this.controller.getTotalBytes() > 0L) {
                        bytes = this.controller.getTotalBytes();
                    }
                    double speed = 0.0;
                    if(time > 0) {
                        // Bytes per second are the done bytes, less the session total when
                        // positive, times 1000 divided by the milliseconds since the item started.
                        // Example: 102400 bytes after 2000 ms gives 51200 B/s, shown as 50.0 after
                        // dividing by 1024.
                        speed = ((bytesDone - bytes) * 1000.0) / time;
                    }
                    if(speedLabel != null) {
                        speedText = MessageFormat.format(speedLabel, speedFormat.format(speed / 1024.0D));
                    }
                }
                percDesc += speedText;
            }
		}
		if(completingLabel != null) {
			// At 100 percent the completing label replaces the whole text, speed included. Below
			// 100 percent, if progressLabel or fileName is null, null is posted as the text.
			if (perc == 100) {
				percDesc = completingLabel; 
			}
		}
		setTextValue(percDesc);
	}
	
	@Override
	public void onItemProgress(Object item, long fileSize) {
		// Per-item setup runs only while currentItem is null. It resets the byte counts to the new
		// file size and, when transferType is 1 and the counts are positive, decrements
		// pendingFiles. Example: after onListed with 3 items, the first item leaves 2 pending.
		if (currentItem == null) {
			bytesDone = 0;
			totalBytes = fileSize;
			if(item instanceof FileItem) {
				fileName = ((FileItem) item).getLabel();
				if(totalFiles > 0 && pendingFiles > 0 && transferType == 1) {
					pendingFiles--;
				}
			}
			setProgressValue(0);
			setTextValue("");
			String msg = null;
			// The starting label is preferred, with the progress label as fallback; either one is
			// formatted with 0 percent.
			if (startingLabel != null)
			{
				msg = startingLabel; 
			} else {
				msg = progressLabel;
			}
			if(msg != null)
			{
				String desc = MessageFormat.format(msg, String.valueOf(0), fileName, String.valueOf(pendingFiles), String.valueOf(totalFiles));
				setTextValue(desc);
			}
            // The clock restarts for each item so the speed refers to the current file. Setting
            // lastSpeedUpdate to 0 forces a speed computation on the next progress call.
            if(showSpeed) {
                startTime = System.currentTimeMillis();
                lastSpeedUpdate = 0L;
            }
		}
		// Cancel is enabled and select disabled on every call, even when the item setup above was
		// skipped.
		if (cancelButton != null) {
			setCancelEnabled(true);
		}
		if (selectButton != null) {
			setSelectEnabled(false);
		}
	}

	@Override
	public void onData(Object item, byte[] bytes) {
		// Shows the completed label for a FileItem and clears fileName, so later onProgress calls
		// stop adding file details.
		if (currentItem == null) {
			if (completedLabel != null) {
				if(item instanceof FileItem) {
					String desc = MessageFormat.format(completedLabel, ((FileItem)item).getLabel());
					setTextValue(desc);
				}
			}
			fileName = null;
		}
	}

	@Override
	public void onStart(List items) {
		String msg = null;
		if (doneLabel != null)
		{
			msg = doneLabel;
			// The done count is totalFiles minus pendingFiles. Example: 3 listed and 0 pending
			// gives 3; before onListed both are -1, giving 0.
			int done = (int)(totalFiles - pendingFiles);
			String desc = MessageFormat.format(msg, done);
			setTextValue(desc);
		} 
		if (selectButton != null) {
			setSelectEnabled(true);
		}
		if (cancelButton != null) {
			setCancelEnabled(false);
		}
	}

	@Override
	public void onListed(List items, int operationType, long fileSize) {
			if (items != null) {
				// A fileSize other than -1 is taken as the file count; otherwise the list size is
				// used. pendingFiles restarts at the same value, and transferType is set to 1.
				if(fileSize != -1) {
					totalFiles = ((Long)fileSize).longValue();
				} else {
					totalFiles = items.size();
				}
				pendingFiles = totalFiles;
				transferType = 1;
			}
	}

	@Override
	public void onError(TransferException te) {
		String msg = failedLabel;
		if ( (msg != null) && (te != null) ) {
			String fileDesc = te.getDetail();
			// A null detail becomes empty so MessageFormat does not print "null". The pattern gets
			// the message as argument 0 and the detail as argument 1.
			if (fileDesc == null) {
				fileDesc = "";
			}
			String desc = MessageFormat.format(msg, te.getMessage(), fileDesc);
			setTextValue(desc);
		}
		if (cancelButton != null) {
			setCancelEnabled(false);
		}
		if (selectButton != null) {
			setSelectEnabled(true);
		}
	}

	@Override
	public void onComplete() {
		// Shows the cancelled label and returns the buttons to their idle state: cancel off,
		// select on.
		String msg = cancelledLabel;
		if (msg != null) {
			setTextValue(msg);
		}
		if (cancelButton != null) {
			setCancelEnabled(false);
		}
		if (selectButton != null) {
			setSelectEnabled(true);
		}
	}
	
	/* -------------------------------- */
	/* Sub-class compress observer methods */
	/* -------------------------------- */
	
	@Override
    public void onTransferred(long amount) { 
		if(amount >= 0) {
			compressedBytes += amount;
		}
		// Uses the same percent rule as onProgress, applied to the compression counters. Example:
		// 300 of 1200 bytes gives 25.
		int perc = (int) (Math.round(compressedBytes * 100.00 / totalCompressBytes * 1.00));
		setProgressValue(perc);
    }

	@Override
    public void onItemTransferred(Object item, long fileSize) { 
    	// Disable buttons during compression task
    	if (selectButton != null) {
    		// Both buttons are disabled during compression; onFinish later re-enables only select.
    		setSelectEnabled(false);
    	}
    	if (cancelButton != null) {
    		setCancelEnabled(false);
    	}

    	// Show status message
        compressedBytes = 0;
        totalCompressBytes = fileSize;

        setProgressValue(0);

        String msg = getResourceString(R.string.progress_bar_compress_starting_label);
        if (msg != null && item != null) {
        	if(item instanceof FileItem) {
        		String desc = MessageFormat.format(msg, ((FileItem)item).getLabel());
        		setTextValue(desc);
            }
        }
    }

	@Override
    public void onFailure(TransferException th) { 
    	// Handle buttons
    	if (selectButton != null) {
    		// Only select is re-enabled here; cancel keeps its current state.
    		setSelectEnabled(true);
    	}
        // Display error message
    	String msg = getResourceString(R.string.progress_bar_compress_failed_label);
    	if (msg != null) {
    		String desc = MessageFormat.format(msg, th.getMessage());
    		setTextValue(desc);
    	}
    }

	@Override
    public void onFinish() { 
		// Re-enable buttons
    	if (selectButton != null) {
    		setSelectEnabled(true);
    	}
    }

	@Override
    public void onItemFinished(Object item, long fileSize) { 
    	// The completed-compression label is shown as is, with no format arguments.
    	String msg = getResourceString(R.string.progress_bar_compress_completed_label);
    	if (msg != null) {
    		setTextValue(msg);
    	}
    }

	/**
	 * Public so the status text can also be set from outside; the text is posted to progressInfo
	 * like the other update helpers.
	 */
	public void setTextValue(String value) {
		progressInfo.post(new SetTextRunnable(this, value));
	}

}
