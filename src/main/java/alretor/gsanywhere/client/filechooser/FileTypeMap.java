package alretor.gsanywhere.client.filechooser;

import java.net.FileNameMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import alretor.gsanywhere.R;

/**
 * MIME type table: file extension to content type, content type to extension and icon.
 */
public class FileTypeMap implements FileNameMap {

	// ".ext" -> mime
	private final Map<String, String> types = new HashMap<String, String>();
	// mime -> first ".ext"
	private final Map<String, String> extensions = new HashMap<String, String>();

	/**
	 * Loads a spec of the form "mime:.ext;mime:.ext;..." (entries add to / replace the table).
	 * @param spec Spec
	 */
	public void loadExtensionMap(String spec) {
		if (spec == null) {
			return;
		}
		for (String entry : spec.split(";")) {
			int i = entry.lastIndexOf(':');
			if (i <= 0 || i == entry.length() - 1) {
				continue;
			}
			String mime = entry.substring(0, i).trim().toLowerCase(Locale.US);
			String ext = entry.substring(i + 1).trim().toLowerCase(Locale.US);
			if (!ext.startsWith(".")) {
				ext = "." + ext;
			}
			types.put(ext, mime);
			if (!extensions.containsKey(mime)) {
				extensions.put(mime, ext);
			}
		}
	}

	/**
	 * Gets the content type for a file name (by its extension), null when unknown.
	 */
	public String getContentTypeFor(String fileName) {
		if (fileName == null) {
			return null;
		}
		int dot = fileName.lastIndexOf('.');
		if (dot < 0 || dot < fileName.lastIndexOf('/')) {
			return null;
		}
		return types.get(fileName.substring(dot).toLowerCase(Locale.US));
	}

	/**
	 * Gets the extension (with its dot) for a content type, null when unknown.
	 */
	public String getExtensionFor(String mimeType) {
		return mimeType == null ? null : extensions.get(mimeType.toLowerCase(Locale.US));
	}

	/**
	 * Gets the icon drawable id for a content type, -1 when there is none.
	 */
	public int getIconFor(String mimeType) {
		if (mimeType == null) {
			return -1;
		}
		String m = mimeType.toLowerCase(Locale.US);
		if (m.startsWith("image/")) {
			return R.drawable.fileimage32;
		}
		if (m.startsWith("audio/") || m.equals("application/ogg")) {
			return R.drawable.fileaudio32;
		}
		if (m.startsWith("video/")) {
			return R.drawable.filevideo32;
		}
		if (m.equals("application/pdf")) {
			return R.drawable.filepdf32;
		}
		if (m.equals("application/msword")) {
			return R.drawable.fileword32;
		}
		if (m.equals("application/rtf") || m.equals("text/plain")) {
			return R.drawable.filedoc32;
		}
		if (m.contains("excel") || m.equals("text/csv")) {
			return R.drawable.fileexcel32;
		}
		if (m.contains("powerpoint")) {
			return R.drawable.fileppt32;
		}
		if (m.equals("application/vnd.android.package-archive")) {
			return R.drawable.fileapk32;
		}
		if (m.contains("zip") || m.contains("rar") || m.contains("tar") || m.contains("archive") || m.contains("cpio")) {
			return R.drawable.filearchive32;
		}
		if (m.endsWith("/xml")) {
			return R.drawable.filexml32;
		}
		if (m.equals("text/html") || m.equals("text/css")) {
			return R.drawable.fileweb32;
		}
		return -1;
	}
}
