/*
 * Wraps android.util.Base64. encode writes a single line with NO_WRAP, encodeString first turns
 * the text into bytes with AppUtils.CHARSET_NAME, and decode reverses that, returning text rather
 * than bytes.
 */
package alretor.gsanywhere.client.util;

import java.io.UnsupportedEncodingException;

import android.util.Base64;

/** Plain Base64 (no line breaks); strings are read and written as UTF-8. */
public class Base64Codec {

	public String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public String encodeBytes(byte[] data) {
		return encode(data);
	}

	public String encodeString(String text) {
		try {
			return encode(text.getBytes(AppUtils.CHARSET_NAME));
		} catch (UnsupportedEncodingException ex) {
			// A missing charset is treated as a setup error and rethrown unchecked.
			throw new IllegalStateException(ex);
		}
	}

	public String decode(String text) {
		try {
			// Android's decoder throws IllegalArgumentException on malformed input. That exception
			// is not caught here.
			return new String(Base64.decode(text, Base64.DEFAULT), AppUtils.CHARSET_NAME);
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
