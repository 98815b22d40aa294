package alretor.gsanywhere.client.filechooser.local;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystem;
import alretor.gsanywhere.client.filechooser.FileTypeMap;
import alretor.gsanywhere.client.filechooser.ResultListener;
import alretor.gsanywhere.client.filechooser.TaskResult;
import alretor.gsanywhere.client.s3.S3Client;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

/**
 * 
 * LocalFileBrowser
 * 
 * Implements local file system,
 * including Android specifics.
 * 
 */

public class LocalFileBrowser implements FileSystem {
	
	private static final String TAG = LocalFileBrowser.class.getName();
	
	// Fields

	private String customType = "custom";
	private String extensionType = "ext";
	/**
	 * Key in the options map. When its value is "true", copyFile appends a MIME-derived extension
	 * to copies of editable items; when it is "false", getEntryFromUri labels items by
	 * DISPLAY_NAME.
	 */
	private String cpExtensionOption = "cpextension";
	
	/**
	 * Null until setContext; every ContentResolver, resource and preferences call in this class
	 * dereferences it.
	 */
	private Context context = null;
	private Handler handler = null;
	/**
	 * Raw map returned by getProperties. The keys read here are cpextension and OPTION_TOPFOLDER,
	 * and their values are cast to String.
	 */
	private HashMap options = null;

	// Resource listeners
	private List listeners = null;

	// MIME types
	private FileTypeMap mimeTypes = null;
	
	// Flag set on cancel
	private boolean cancelled = false;

	// Storage
	private S3Client storage = null;

	// Constructors

	public LocalFileBrowser() {
		// The options map starts empty and the extension map is loaded once here, so getProperties() is
		// never null.
		this.options = new HashMap();
		this.listeners = new ArrayList();
		this.mimeTypes = new FileTypeMap();
		this.mimeTypes.loadExtensionMap(AppUtils.MIME_TYPES);
	}

	// Worker methods

	private void collectFiles(List inChildren, File inContainer,
			NameFilter inFilter, boolean includeFolders) {
		// The NameFilter decides which names pass. listFiles returns null when inContainer is not
		// a readable directory, hence the null guard.
		File[] files = inContainer.listFiles(inFilter);
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				// Checked on every entry. Once release() sets the flag, each recursion level
				// breaks at its next entry, so the whole walk stops.
				if (cancelled) {
					// Inactive task
					break;
				}
				FileItem item = new FileItemImpl(files[i]);
				// Folders are never added, only descended into when includeFolders is set, so the
				// result is a flat list of files.
				if (item.getType() == 1) {
					if (includeFolders) {
						collectFiles(inChildren, files[i], inFilter,
								includeFolders);
					}
				} else {
					String mimeType = this.mimeTypes.getContentTypeFor(item
							.getName());
					((FileItemImpl) item).setMimeType(mimeType);
					((FileItemImpl) item).setIconId(this.mimeTypes
							.getIconFor(item.getPath()));
					// The filter name acts as a MIME prefix. For example, "image/" keeps a file
					// typed "image/png" and drops one typed "text/plain". Files with no known type
					// are dropped whenever a filter name is set.
					if (inFilter.getFilterName() != null
							&& inFilter.getFilterName().length() > 0) {
						if (mimeType != null && mimeType.length() > 0) {
							if (mimeType.startsWith(inFilter.getFilterName())) {
								inChildren.add(item);
							}
						}
					} else {
						// With no filter name, every file the NameFilter passes is kept.
						inChildren.add(item);
					}
				}
			}
		}
	}

	/**
	 * inFinished selects onSuccess; otherwise onFailure is called.
	 */
	private void notifyListeners(TaskResult inResult, boolean inFinished) {
		// Listeners are called in registration order on the caller's thread. A listener must not
		// add or remove listeners during a callback, because that would change the ArrayList while
		// it is being iterated.
		for (Iterator iter = this.listeners.iterator(); iter.hasNext();) {
			ResultListener listener = (ResultListener) iter.next();
			if (inFinished) {
				listener.onSuccess(inResult);
			} else {
				listener.onFailure(inResult);
			}
		}
	}


	/**
	 * Recreates inItem's tree under inFolder, renaming the top folder if its name is taken. result
	 * carries only the outcome of the last child copied, and it stays false for an empty folder.
	 */
	private boolean copyDirectory(FileItem inItem, FileItem inFolder) {
		boolean result = false;
		if (inItem != null) {
			String src = inItem.getLabel();
			String parentFolder = inFolder.getName();
			if (!parentFolder.endsWith("/")) {
				parentFolder += "/";
			}
			// For example, a label of "docs" and a folder of "/sdcard" give "/sdcard/docs". If
			// that path exists, findUnusedTarget turns it into "/sdcard/Copy - docs".
			String tgt = parentFolder + src;
			FileItem toFolder = this.findUnusedTarget(this.getItemByPath(tgt));
			FileItem newFolder = new FileItemImpl(toFolder.getName(), toFolder.getLabel(),
					System.currentTimeMillis(), -1, 1);
			// For a type 1 item, canDownload runs mkdirs. This creates the target folder before
			// any child is written into it, and it also sends a STATUS_3 notice.
			this.canDownload(newFolder);
			List tmp = this.listChildren(inItem);
			if (tmp != null && tmp.size() > 0) {
				for (Iterator iter = tmp.iterator(); iter.hasNext();) {
					FileItem item = (FileItem) iter.next();
					if (item.getType() == 1) {
						// Subfolders recurse with newFolder as their parent, so the source layout
						// is mirrored below the new folder.
						result = this.copyDirectory(item, newFolder);
					} else if (item.getType() == 0) {
						result = this.copyFile(item, newFolder);
					}
				}
			}
		}
		return result;
	}

	private boolean copyFile(FileItem inItem, FileItem inFolder) {
		boolean result = false;
		FileItem toFile = inFolder;
		// Types 1, 2 and 3 are treated as containers, and the file lands inside them under its own
		// label. Any other type is taken as the exact target file.
		if (inFolder.getType() == 1
				|| inFolder.getType() == 2
				|| inFolder.getType() == 3) {
			String targetPath = inFolder.getName();
			if (!targetPath.endsWith("/")) {
				targetPath += "/";
			}
			// Check if content extension has to be added
			String ext = "";
			// Only for content items with cpextension set to "true". The extension comes from the
			// item's MIME type (its getPath()), because a MediaStore title usually lacks one. An
			// unknown type adds nothing.
			if (inItem.isEditable() == true && getProperties() != null && getProperties().get(this.cpExtensionOption) != null
					&& ((String) getProperties().get(this.cpExtensionOption))
							.equalsIgnoreCase("true")) {
				ext = this.mimeTypes.getExtensionFor(inItem.getPath());
				if (ext == null) {
					ext = "";
				}
			}
			toFile = this.getItemByPath(targetPath + inItem.getLabel() + ext);
		} else {
			// A named target is checked on disk, so it is only renamed when it exists.
			toFile = this.getItemByPath(inFolder.getName());
		}
		// Null only when getItemByPath found no row for a content URI; in that case nothing is
		// copied and false is returned.
		FileItem copyFile = this.findUnusedTarget(toFile);
		if (copyFile != null) {
			// Copy file
			InputStream in = null;
			OutputStream out = null;
			try {
				in = this.openInput(inItem);
				out = this.openOutput(copyFile);
				// Copies in 4096-byte chunks until read returns -1 at end of stream.
				byte[] buf = new byte[4096];
				int len = in.read(buf);
				while ((len > -1)) {
					out.write(buf, 0, len);
					len = in.read(buf);
				}
				// Set only after the whole stream has been written. Open and I/O errors are
				// swallowed below, so callers see a failure only as false, and a partly written
				// target may remain.
				result = true;
			} catch (FileNotFoundException fe) {
			} catch (IOException ie) {
			} finally {
				// Each stream is closed in its own try, so a failed close on the input still lets
				// the output close and flush.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return result;
	}

	// Prefixes the name with "Copy - " or "Copy (n) - " until no such item exists
	private FileItem findUnusedTarget(FileItem toFile) {
		if (toFile != null) {
			String path = toFile.getName();
			String name = toFile.getLabel();
			// Saved because getItemByPath derives the MIME type of a plain path from its name.
			// Reapplying it keeps each candidate typed like the original target.
			String mimeType = toFile.getPath();
			int count = 0;
			// Stops at the first candidate that does not exist. For example, with "/sdcard/a.txt"
			// taken, it tries "/sdcard/Copy - a.txt", then "/sdcard/Copy (1) - a.txt", then
			// "/sdcard/Copy (2) - a.txt".
			while (toFile.exists() == true) {
				String copyPrefix = "Copy";
				if (count > 0) {
					copyPrefix = "Copy" + " (" + count + ")";
				}
				String str = copyPrefix
						+ " - ";
				String folder = path;
				// The folder part is found by cutting the label's length off the end of the path.
				// This is done only when the label occurs somewhere in the path.
				int index = path.indexOf(name);
				if (index != -1) {
					folder = path.substring(0, path.length() - name.length());
				}
				// The prefix is always applied to the original name rather than the previous
				// candidate, so prefixes never pile up.
				toFile = this.getItemByPath(folder + str + name);
				// Update mime type
				((FileItemImpl) toFile).setMimeType(mimeType);
				count++;
			}
		}
		return toFile;
	}

	private boolean deleteRecursive(FileItem inItem) {
		boolean result = false;
		if (inItem != null) {
			List children = this.listChildren(inItem);
			if (children != null && children.size() > 0) {
				FileItem item = null;
				for (Iterator iter = children.iterator(); iter.hasNext();) {
					item = (FileItem) iter.next();
					if (item.getType() == 1) {
						// Subfolders are emptied first. Files are removed with recurse set to
						// false, and each removal sends its own STATUS_5 notice.
						this.deleteRecursive(item);
					} else if (item.getType() == 0) {
						this.setFlagged(item, false);
					}
				}
			}
			// The folder is deleted last, once its children are gone. File.delete fails on a
			// non-empty directory, so any child left behind makes the result false.
			result = this.setFlagged(inItem, false);
		}
		return result;
	}

	// Getters

	public Context getContext() {
		return context;
	}

	// Setters

	@Override
	public void setContext(Context value) {
		this.context = value;
	}

	@Override
	public void setHandler(Handler value) {
		this.handler = value;
	}

	public void setStorage(S3Client value) {
		this.storage = value;
	}

	@Override
	public void setListener(ResultListener inListener) {
		// Duplicates are ignored, so each listener gets one callback per event.
		if (this.listeners.contains(inListener) == false) {
			this.listeners.add(inListener);
		}
	}

	// Interface helpers

	@Override
	public Object findMatch(List inList, Object inKey) {
		return null;
	}

	@Override
	public List listFiltered(FileItem inFolder, String filterName, String includePattern,
			boolean includeFolders, String excludePattern, List excludedNames,
			String tgt) {
		List children = null;
		// Cleared here so that a release() from an earlier walk does not cut this listing short.
		this.cancelled = false;
		// Returns null for a null folder or a file (type 0). A folder with a null path yields an
		// empty list.
		if (inFolder != null && inFolder.getType() != 0) {
			children = new ArrayList();
			// Get path from folder
			String path = inFolder.getName();
			if (path != null) {
				// The start notice (STATUS_14) goes through onFailure and the end notice
				// (STATUS_15) through onSuccess. Both are sent even when nothing is collected.
				this.notifyListeners(new TaskResult(this,
						TaskResult.STATUS_14, true, path, inFolder), false);
				// Content URI folders are not walked; they produce an empty list between the two
				// notices.
				if (inFolder.isEditable() == false) {
					NameFilter filter = new NameFilter();
					filter.setFoldersAccepted(includeFolders);
					filter.setIncludePattern(includePattern);
					filter.setFilterName(filterName);
					filter.setExcludePattern(excludePattern);
					filter.setExcludedNames(excludedNames);
					this.collectFiles(children, new File(path), filter,
							includeFolders);
				}
				this.notifyListeners(new TaskResult(this,
						TaskResult.STATUS_15, true, path, inFolder), true);
			}
		}
		return children;
	}

	@Override
	public boolean setValue(FileItem inItem, Object inValue) {
		return false;
	}

	@Override
	public boolean setFlagged(FileItem inItem, boolean recurse) {
		boolean result = false;
		if (inItem != null) {
			String path = inItem.getName();
			if (path != null) {
				if (inItem.isEditable() == true) {
					if (path.toLowerCase().startsWith("content://") == true) {
						Uri uri = Uri.parse(path);
						// Check if there is not more than 1 matching item
						Cursor cursor = this.context.getContentResolver().query(
								uri, new String[] { MediaStore.MediaColumns._ID }, null, null, null);
						boolean single = cursor != null && cursor.getCount() <= 1;
						if (cursor != null) {
							cursor.close();
						}
						// Deletes only when the URI matches at most one row, so a collection URI
						// cannot remove many items at once. A null cursor means no delete.
						if (single) {
							int count = this.context.getContentResolver().delete(uri, null, null);
							// Succeeds only when exactly one row was removed. Content deletions
							// send no listener notice.
							if (count == 1) {
								// Delete done
								return true;
							}
						}
					}
				} else {
					File fileOrDir = new File(path);
					// A directory without recurse goes to File.delete below, which removes it only
					// when it is empty.
					if (fileOrDir.isDirectory() && (recurse == true)) {
						result = this.deleteRecursive(inItem);
					} else {
						// A path that is already gone counts as deleted.
						if (fileOrDir.exists() == false) {
							// Object may be replaced
							result = true;
						} else {
							result = fileOrDir.delete();
						}
						// The outcome is carried in the TaskResult, so the notice goes through
						// onSuccess even when the delete failed.
						this.notifyListeners(new TaskResult(this, TaskResult.STATUS_5, result, path, inItem), true);
					}
				}
			}
		}
		return result;
	}

	@Override
	public Object getFirstItem(List inList) {
		// The storage must be an S3Settings, given the cast. Nothing happens for an empty list or
		// when no storage is set.
		if (inList != null && inList.size() > 0 && this.storage != null) {
			// Toggle each item path in the local exclude list
			S3Settings fss = (S3Settings) this.storage;
			for (Iterator iter = inList.iterator(); iter.hasNext();) {
				FileItem item = (FileItem) iter.next();
				String path = item.getName();
				if (path != null && path.length() > 0) {
					// Each non-empty item path is passed to toggleListItem on the local exclude
					// list.
					fss.toggleListItem(fss.getLocalExcludes(), path);
				}
			}
			if (this.context != null) {
				// Changes are saved to the private "gsanywhere" preferences only when a context is
				// set; otherwise they stay in memory.
				fss.saveToPrefs(this.context.getSharedPreferences(
						"gsanywhere", Context.MODE_PRIVATE));
			}
		}
		return null;
	}

	@Override
	public Object getAttribute(FileItem item, String inAttr) {
		return null;
	}

	@Override
	public List listChildren(FileItem inFolder) {
		// Any exception from listFiles2 yields an empty list. A null folder or a file still yields
		// null, because listFiles2 returns null for them without throwing.
		List children = new ArrayList();
		try {
			children = this.listFiles2(inFolder, false);
		} catch (Exception e) {
		}
		return children;
	}

	@Override
	public boolean supportsOption(int inOption) {
		// Option numbers 4, 7, 10, 11, 15 and 16 report false, and every other number reports
		// true.
		if ((inOption == 7) || (inOption == 4)
				|| (inOption == 10)
				|| (inOption == 11) || (inOption == 15)
				|| (inOption == 16)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean canCopyTo(FileItem inItem, FileItem inFolder) {
		// Moves rather than copies, using File.renameTo, so it works only for plain paths. A
		// content URI does not exist as a File, and renameTo returns false for it.
		if (inItem != null && inFolder != null) {
			String path = inItem.getName();
			String folderPath = inFolder.getName();
			if (path != null && folderPath != null) {
				File fileOrDir = new File(path);
				File target = new File(folderPath);
				// When the source exists and the target is a directory, the item moves inside it
				// under its label. For example, "/sdcard/a.txt" with "/sdcard/docs" becomes
				// "/sdcard/docs/a.txt". Otherwise the target path is used as the new name.
				if (fileOrDir.isFile() || fileOrDir.isDirectory()) {
					if (target.isDirectory()) {
						if (!folderPath.endsWith("/")) {
							folderPath += "/";
						}
						target = new File(folderPath + inItem.getLabel());
					}
				}
				return fileOrDir.renameTo(target);
			}
		}
		return false;
	}

	@Override
	public Object selectFrom(List inList, Object inValue) {
		return null;
	}

	@Override
	public ArrayList filterItems(List inList) {
		// Maps items to their path strings and skips null paths; sortItems turns such strings back
		// into items.
		ArrayList list = new ArrayList();
		if (inList != null) {
			for (Iterator iter = inList.iterator(); iter.hasNext();) {
				FileItem item = (FileItem) iter.next();
				String path = item.getName();
				if (path != null) {
					list.add(path);
				}
			}
		}
		return list;
	}

	protected List listFiles2(FileItem inFolder, boolean includeFiles) {
		List children = null;
		// Same contract as listFiltered: null for a null folder or a file, and an empty list when
		// the path is null.
		if (inFolder != null && inFolder.getType() != 0) {
			children = new ArrayList();
			// Get path from folder
			String path = inFolder.getName();
			if (path != null) {
				// The start notice (STATUS_1) goes through onFailure and the end notice (STATUS_2)
				// through onSuccess, as in listFiltered.
				this.notifyListeners(new TaskResult(this,
						TaskResult.STATUS_1, true, path, inFolder), false);
				if (inFolder.isEditable() == true) {
					String mimeType = null;
					FileItem item = null;
					long timestamp = -1;
					long size = -1;
					// Filter on ID, TITLE, MIME_TYPE and DATE_MODIFIED
					String[] projection = new String[] {
							MediaStore.MediaColumns._ID,
							MediaStore.MediaColumns.TITLE,
							MediaStore.MediaColumns.MIME_TYPE,
							MediaStore.MediaColumns.DATE_MODIFIED };
					Uri uri = Uri.parse(path);
					// Rows are sorted by title; a null or empty cursor leaves the list empty.
					Cursor cursor = this.context.getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.TITLE + " ASC");
					if (cursor != null && cursor.moveToFirst()) {
						// Setup indexes
						int idx = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
						int name = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE);
						int mime = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
						int timestampIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
						do {
							// Reset for each row so that a row whose stream cannot be opened
							// reports -1 instead of the previous row's size.
							size = -1;
							String str = cursor.getString(idx);
							String subname = cursor.getString(name);
							mimeType = cursor.getString(mime);
							// Get timestamp in milliseconds
							timestamp = 1000L * cursor.getLong(timestampIdx);
							// Each child URI is the folder URI with the row's _ID appended as a
							// path segment.
							Uri fileuri = Uri.withAppendedPath(uri, str);
							InputStream in = null;
							try {
								in = this.context.getContentResolver().openInputStream(fileuri);
								if (in != null) {
									// available() gives the bytes readable without blocking, which
									// the stream does not promise equals the full length.
									size = in.available();
								}
							} catch (Exception e) {
								DebugLog.error(TAG, e.getMessage(), e);
							} finally {
								if (in != null) {
									try {
										in.close();
									} catch (IOException e1) {
										DebugLog.error(TAG, e1.getMessage(), e1);
									}
								}
							}
							int iconID = this.mimeTypes.getIconFor(mimeType);
							// Children are built as editable files (type 0), so openInput,
							// openOutput and setFlagged later route them through the
							// ContentResolver.
							item = new FileItemImpl(fileuri.toString(),
									subname, timestamp, size,
									0, iconID, true, mimeType);
							children.add(item);
						} while (cursor.moveToNext() == true);
					}
					if (cursor != null) {
						cursor.close();
					}
				} else {
					File fileOrDir = new File(path);
					// Unfiltered; File.listFiles gives no ordering guarantee, and a null result
					// (unreadable or missing folder) leaves the list empty.
					File[] files = fileOrDir.listFiles();
					if (files != null) {
						for (int i = 0; i < files.length; i++) {
							FileItem item = new FileItemImpl(files[i]);
							// MIME type and icon are set only for files; folders keep whatever
							// FileItemImpl gives them.
							if (files[i].isFile()) {
								((FileItemImpl) item).setMimeType(this.mimeTypes
										.getContentTypeFor(item.getName()));
								((FileItemImpl) item).setIconId(this.mimeTypes
										.getIconFor(item.getPath()));
							}
							// Every entry, folders included, gets the storage's mirror mode
							// applied before it is returned.
							if (this.storage != null) {
								((S3Settings) this.storage).applyMirrorMode(item);
							}
							children.add(item);
						}
					}
				}
				this.notifyListeners(new TaskResult(this,
						TaskResult.STATUS_2, true, path, inFolder), true);
			}
		}
		return children;
	}

	// Getters

	public S3Client getStorage() {
		return this.storage;
	}

	public void setCustomType(String customType) {
		this.customType = customType;
	}

	@Override
	public void removeListener(ResultListener inListener) {
		if (this.listeners.contains(inListener)) {
			this.listeners.remove(inListener);
		}
	}

	@Override
	public boolean canMoveTo(FileItem inItem, FileItem inFolder) {
		// Copies rather than moves, since the source is never deleted. Only files (type 0) and
		// folders (type 1) are handled; any other type returns false.
		boolean result = false;
		if (inItem != null && inFolder != null) {
			String path = inItem.getName();
			String folderPath = inFolder.getName();
			if (path != null && folderPath != null) {
				if (inItem.getType() == 0) {
					result = this.copyFile(inItem, inFolder);
				} else if (inItem.getType() == 1) {
					result = this.copyDirectory(inItem, inFolder);
				}
			}
		}
		return result;
	}

	@Override
	public List listFolders(FileItem inFolder) {
		// Unlike listChildren, exceptions propagate here. Files are returned too, because
		// listFiles2 does not separate them from folders.
		return this.listFiles2(inFolder, true);
	}

	@Override
	public ArrayList sortItems(List inList) {
		// inList must hold Strings. Each one is resolved with getItemByPath, and content URIs with
		// no matching row are dropped.
		ArrayList list = new ArrayList();
		if (inList != null) {
			for (Iterator iter = inList.iterator(); iter.hasNext();) {
				String path = (String) iter.next();
				FileItem item = this.getItemByPath(path);
				if (item != null) {
					list.add(item);
				}
			}
		}
		return list;
	}

	public FileItem getHomeDirectory() {
		FileItem home = null;
		// Returns null when the user.home property is unset or empty.
		String tmp = System.getProperty("user.home");
		if (tmp != null && tmp.length() > 0) {
			File file = new File(tmp);
			home = new FileItemImpl(file);
		}
		return home;
	}

	public void setExtensionType(String extensionType) {
		this.extensionType = extensionType;
	}

	@Override
	public String getDisplayName(FileItem inItem) {
		return null;
	}

	@Override
	public Bitmap loadThumbnail(FileItem inItem) {
		return inItem.getThumbnail();
	}

	@Override
	public String getDetailText(FileItem inItem) {
		return null;
	}

	@Override
	public int getIconResource(FileItem item) {
		int result = -1;
		if (item != null) {
			// An icon id set on the item wins. Otherwise the icon follows the type, and any type
			// not listed gives -1.
			if (item.getIconResId() != -1) {
				result = item.getIconResId();
			} else {
				if (item.getType() == 1) {
					result = R.drawable.folder32;
				} else if (item.getType() == 3) {
					result = R.drawable.up32;
				} else if (item.getType() == 2) {
					result = R.drawable.root32;
				} else if (item.getType() == 0) {
					result = R.drawable.file32;
				} else if (item.getType() == -1) {
					result = R.drawable.fileunknown32;
				}
			}
		}
		return result;
	}

	@Override
	public void release() {
		// Only collectFiles checks this flag, so listFiles2 and copies run to completion. The next
		// listFiltered call clears it.
		this.cancelled = true;
	}

	// Stream handlers

	@Override
	public InputStream openInput(FileItem inItem) throws FileNotFoundException {
		InputStream in = null;
		// Returns null instead of throwing for a null item or anything but a file. Plain files
		// throw FileNotFoundException when missing, and the caller must close the stream.
		if (inItem != null && inItem.getType() == 0) {
			if (inItem.isEditable() == true) {
				in = this.context.getContentResolver().openInputStream(
						Uri.parse(inItem.getName()));
			} else {
				File file = new File(inItem.getName());
				in = new FileInputStream(file);
			}
		}
		return in;
	}

	@Override
	public FileItem getRoot() {
		return null;
	}

	@Override
	public OutputStream openOutput(FileItem inItem)
			throws FileNotFoundException {
		OutputStream out = null;
		// Type -1 is accepted as well as files. For plain paths, FileOutputStream creates the file
		// or truncates an existing one.
		if (inItem != null
				&& (inItem.getType() == 0 || inItem.getType() == -1)) {
			if (inItem.isEditable() == true) {
				out = this.context.getContentResolver().openOutputStream(
						Uri.parse(inItem.getName()));
			} else {
				File file = new File(inItem.getName());
				out = new FileOutputStream(file);
			}
		}
		return out;
	}

	@Override
	public FileItem getHome() {
		return null;
	}

	@Override
	public FileTypeMap getOptions() {
		// Returns the MIME/icon map; the settings map is getProperties().
		return this.mimeTypes;
	}

	@Override
	public FileItem getParent(FileItem inItem) {
		if(inItem != null) {
			String path = inItem.getName();
			if(path != null) {
				// Check if item is an Uri
				if(inItem.isEditable() == true) {
					// URI items get an item built from null rather than a parent derived from the
					// URI.
					return new FileItemImpl(null);
				} else {
					File fileOrDir = new File(path);
					// getParentFile is null for the root, and that null is passed on as is.
					File parentFolder = fileOrDir.getParentFile();
					return new FileItemImpl(parentFolder);
				}
			}
		}
		return null;
	}

	@Override
	public FileItem getItemByPath(String inPath) {
		FileItemImpl item = null;
		if (inPath != null) {
			// The scheme check is case-insensitive. A content URI yields null when it has no row.
			if (inPath.toLowerCase().startsWith("content://") == true) {
				Uri uri = Uri.parse(inPath);
				item = this.getEntryFromUri(uri);
			} else if (inPath.toLowerCase().startsWith("file://") == true) {
				// Format file path
				item = new FileItemImpl(new File(URI.create(inPath)));
			} else {
				item = new FileItemImpl(new File(inPath));
			}
			if (item != null) {
				// Fills in the MIME type from the name only when none is set yet, so content
				// entries keep the type MediaStore reported.
				if (item.getPath() == null) {
					// Try to get MIME type
					item.setMimeType(this.mimeTypes
							.getContentTypeFor(item.getName()));
				}
				item.setIconId(this.mimeTypes.getIconFor(item.getPath()));
			}
		}
		return item;
	}

	protected FileItemImpl getEntryFromUri(Uri uri) {
		FileItemImpl item = null;
		if(uri != null) {
			String mimeType = null;
			long timestamp = -1;
			long size = -1;

			// Filter on TITLE, DISPLAY_NAME and MIME_TYPE
			String[] projection = new String[] { MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DISPLAY_NAME,
					MediaStore.MediaColumns.MIME_TYPE };
			Cursor cursor = null;
			try {
				// A failed query is logged and treated like an empty result, so null is returned.
				cursor = this.context.getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.TITLE + " ASC");
			} catch(Exception e) {
				DebugLog.error(TAG, e.getMessage(), e);
			}
			// Only the first row is used; timestamp stays -1 because no date column is queried.
			if (cursor != null && cursor.moveToFirst()) {
				// Setup indexes
				int title = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE);
				int displayName = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
				int mime = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
				// Get values
				String subTitle = cursor.getString(title);
				String subDisplayName = cursor.getString(displayName);
				mimeType = cursor.getString(mime);
				// Access to input stream to get file size
				InputStream in = null;
				try {
					in = this.context.getContentResolver().openInputStream(uri);
					if(in != null) {
						size = in.available();
					}
				} catch(Exception e) {
					DebugLog.error(TAG, e.getMessage(), e);
				} finally {
					if(in != null) {
						try {
							in.close();
						} catch (IOException e) {
							DebugLog.error(TAG, e.getMessage(), e);
						}
					}
				}
				// With cpextension set to "false", the display name, which carries an extension,
				// replaces the title.
				if (this.getProperties() != null && this.getProperties().get(this.cpExtensionOption) != null
						&& ((String) this.getProperties().get(this.cpExtensionOption))
								.equalsIgnoreCase("false")
						&& subDisplayName != null) {
					// Display name with extension
					subTitle = subDisplayName;
				}
				// Whichever title survives takes priority over the display name.
				if(subTitle != null) {
					subDisplayName = subTitle;
				}
				// As a last resort the label is the text after the final '/'; for example,
				// ".../images/media/42" gives "42". It stays "file" when no '/' appears past the
				// first character.
				if(subDisplayName == null) {
					subDisplayName = "file";
					String path = uri.toString();
					int index = path.lastIndexOf("/");
					if(index > 0) {
						subDisplayName = path.substring(index + 1, path.length());
					}
				}
				// Create item
				item = new FileItemImpl(uri.toString(),
						subDisplayName, timestamp, size,
						0, -1, true, mimeType);
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return item;
	}

	@Override
	public FileItem getFolderOf(FileItem item) {
		if (item != null) {
			// Create a parent and up folder
			String label = this.context.getResources().getString(
					R.string.browser_up_label);
			String path = item.getName();
			// Provide composite folder
			item = new FileItemImpl(path, label, -1, -1,
					3);
		}
		return item;
	}

	@Override
	public boolean isBusy() {
		return false;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public boolean canWriteTo(FileItem inFolder) {
		if(inFolder != null) {
			// True only when the folder path equals OPTION_TOPFOLDER, compared case-insensitively
			// after both get a leading and trailing '/'. For example, "backup" and "/Backup" both
			// become "/backup/" and "/Backup/", which match. Subfolders and a missing option give
			// false.
			String topFolder = (String) this.getProperties().get("OPTION_TOPFOLDER");
			String path = inFolder.getName();
			if(topFolder != null && topFolder.length() > 0 && path != null && path.length() > 0) {
				if(path.startsWith("/") == false) {
					path = "/" + path;
				}
				if(path.endsWith("/") == false) {
					path += "/";
				}
				if(topFolder.startsWith("/") == false) {
					topFolder = "/" + topFolder;
				}
				if(topFolder.endsWith("/") == false) {
					topFolder += "/";
				}
				if(topFolder.equalsIgnoreCase(path) == true) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String getFileName(FileItem folder) {
		String path = folder.getName();
		// folder must be non-null. The OPTION_TOPFOLDER prefix is cut off the path; for example,
		// top "/sdcard/gs" with "/sdcard/gs/docs" gives "/docs", and the top folder itself gives
		// "/".
		String topFolder = (String) this.getProperties().get("OPTION_TOPFOLDER");
		if(topFolder != null && topFolder.length() > 0 && path != null && path.length() > 0) {
			if(path.startsWith(topFolder) == true) {
				path = path.substring(topFolder.length(), path.length());
				if(path.length() == 0) {
					path = "/";
				}
			}
		}
		return path;
	}
	
	@Override
	public Map getProperties() {
		return this.options;
	}

	@Override
	public boolean canDownload(FileItem item) {
		boolean result = false;
		if (item != null) {
			// Only folders are created. mkdirs also returns false when the folder already exists.
			if (item.getType() == 1) {
				String path = item.getName();
				if (path != null) {
					File file = new File(path);
					result = file.mkdirs();
					// The notice goes through onSuccess with the mkdirs outcome inside the
					// TaskResult and a null path.
					this.notifyListeners(new TaskResult(this, TaskResult.STATUS_3, result, null, item), true);
				}
			}
		}
		return result;
	}
	
	@Override
	public Object getItemValue(FileItem inItem) {
		return null;
	}

	@Override
	public List getFavorites() {
		List tmp = new ArrayList();
		boolean externalAvailable = false;
		try {
			// Add root dir
			tmp.add(new FileItemImpl("/", this.context.getResources()
			.getString(R.string.browser_root_label), -1, -1, 2));
			// Add system directories
			File dir = Environment.getRootDirectory();
			if (dir != null && dir.exists() == true) {
				tmp.add(new FileItemImpl(dir));
			}
			dir = Environment.getDataDirectory();
			if (dir != null && dir.exists() == true) {
				tmp.add(new FileItemImpl(dir));
			}
			dir = Environment.getDownloadCacheDirectory();
			if (dir != null && dir.exists() == true) {
				tmp.add(new FileItemImpl(dir));
			}
			dir = AppUtils.getExternalStorage();
			if (dir != null && dir.exists() == true) {
				tmp.add(new FileItemImpl(dir));
				// Media folders on the external volume are offered only when the external storage
				// directory exists.
				externalAvailable = true;
			}
		} catch(Exception e) {
			DebugLog.error(TAG, "File roots error: " + e.getMessage(), e);
		}
		Uri extImagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		if (extImagesUri != null && externalAvailable == true) {
			// Media collections are listed as editable folders (type 1), so listFiles2 queries
			// them through MediaStore rather than the file system.
			tmp.add(new FileItemImpl(extImagesUri.toString(), this.context
					.getResources().getString(R.string.browser_images_external_label),
					-1, -1, 1, R.drawable.ifolder32, true,
					null));
		}
		Uri intImagesUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
		if (intImagesUri != null) {
			tmp.add(new FileItemImpl(intImagesUri.toString(), this.context
					.getResources().getString(R.string.browser_images_internal_label),
					-1, -1, 1, R.drawable.ifolder32, true,
					null));
		}
		Uri extAudiosUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		if (extAudiosUri != null && externalAvailable == true) {
			tmp.add(new FileItemImpl(extAudiosUri.toString(), this.context
					.getResources().getString(R.string.browser_audios_external_label),
					-1, -1, 1, R.drawable.afolder32, true,
					null));
		}
		Uri intAudiosUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
		if (intAudiosUri != null) {
			tmp.add(new FileItemImpl(intAudiosUri.toString(), this.context
					.getResources().getString(R.string.browser_audios_internal_label),
					-1, -1, 1, R.drawable.afolder32, true,
					null));
		}
		Uri extVideosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		if (extVideosUri != null && externalAvailable == true) {
			tmp.add(new FileItemImpl(extVideosUri.toString(), this.context
					.getResources().getString(R.string.browser_videos_external_label),
					-1, -1, 1, R.drawable.vfolder32, true,
					null));
		}
		Uri intVideosUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
		if (intVideosUri != null) {
			tmp.add(new FileItemImpl(intVideosUri.toString(), this.context
					.getResources().getString(R.string.browser_videos_internal_label),
					-1, -1, 1, R.drawable.vfolder32, true,
					null));
		}
		// Returns the root entry, the existing system and storage folders, then the image, audio
		// and video collections.
		return tmp;
	}
}
