/*
 * Holds the state for one list cell: a label view, a context, settings, an enabled flag, a numeric
 * item key and a state code from the STATE_ constants, with no behaviour beyond getters and
 * setters.
 */
package alretor.gsanywhere.storage;

import android.content.Context;
import android.widget.TextView;

import alretor.gsanywhere.client.s3design.S3Settings;

public class StorageItemViewHolder {
	public static final int STATE_NONE = -1;
	public static final int STATE_IDLE = 0;
	public static final int STATE_ACTIVE = 1;

	private Context context = null;
	private boolean enabled = false;

	private TextView label = null;
	private S3Settings settings = null;
	/**
	 * The key starts at -1 and the state at STATE_NONE until the setters run; nothing here checks
	 * either value.
	 */
	private long itemKey = -1;
	private int state = STATE_NONE;

	public Context getContext() {
		return context;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	public void setItemKey(long itemKey) {
		this.itemKey = itemKey;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setLabel(TextView label) {
		this.label = label;
	}

	public void setSettings(S3Settings settings) {
		this.settings = settings;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public TextView getLabel() {
		return label;
	}

	public S3Settings getSettings() {
		return settings;
	}

	public long getItemKey() {
		return itemKey;
	}

	public int getState() {
		return state;
	}

}
