package alretor.gsanywhere.client.util;

import java.net.URL;

/**
 * Encodes stored preference values at rest as "{HEX}" (PbeCrypto under the built-in secret).
 * Values not in that form pass through unchanged.
 */
public class TextHelper {

	private static final String TAG = "TextHelper";

	public String encrypt(String value) {
		if (value == null || value.length() == 0) {
			return value;
		}
		try {
			PbeCrypto crypto = new PbeCrypto(null);
			byte[] data = value.getBytes(AppUtils.CHARSET_NAME);
			return AppUtils.OPEN_BRACE + crypto.toHexString(crypto.encrypt(null, data, 0, data.length)) + AppUtils.CLOSE_BRACE;
		} catch (Exception ex) {
			DebugLog.error(TAG, ex.getMessage(), ex);
			return value;
		}
	}

	public String decrypt(String value) {
		if (value != null && value.length() > 1 && value.startsWith(AppUtils.OPEN_BRACE) && value.endsWith(AppUtils.CLOSE_BRACE)) {
			String clear = new PbeCrypto(null).decryptString(value.substring(1, value.length() - 1));
			if (clear != null) {
				return clear;
			}
		}
		return value;
	}

	/** The URL, or null if the text is empty or not a valid URL. */
	public URL toUrl(String text) {
		try {
			return text == null || text.length() == 0 ? null : new URL(text);
		} catch (Exception ex) {
			return null;
		}
	}
}
