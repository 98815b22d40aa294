/*
 * Keeps a sync session's pending work as ten lists of local and remote file and folder operations,
 * together with both root folders, a last-failure text and a status per item. applyTransferResults
 * fills the lists from SyncItems for one direction. toStrings turns them into prefixed text lines,
 * and load rebuilds them from such lines, so a session can be saved and resumed. init, which load,
 * setFolders and applyTransferResults all call, replaces every list and the status map with empty
 * ones, so a list is null only before the first such call.
 */
package alretor.gsanywhere.client.sync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;

/**
 * Holds the state of a sync session.
 *
 */
public class SyncState {

	public static final boolean ENABLED = true;

	/**
	 * Each prefix starts one saved line. The rest of the line is a SEPARATOR-joined item list or,
	 * for the folder and failure prefixes, a single value. No prefix is the start of another, so
	 * the order of the tests in load does not matter.
	 */
	public static final String LOCAL_FILES_TO_DELETE_PREFIX = "LOCALFILESTODELETE://";
	public static final String LOCAL_FOLDERS_TO_DELETE_PREFIX = "LOCALFOLDERSTODELETE://";
	public static final String LOCAL_FOLDERS_TO_CREATE_PREFIX = "LOCALFOLDERSTOCREATE://";

	public static final String REMOTE_FILES_TO_DELETE_PREFIX = "REMOTEFILESTODELETE://";
	public static final String REMOTE_FOLDERS_TO_DELETE_PREFIX = "REMOTEFOLDERSTODELETE://";

	public static final String LOCAL_FILES_TO_UPLOAD_PREFIX = "LOCALFILESTOUPLOAD://";
	public static final String LOCAL_FILES_TO_UPDATE_PREFIX = "LOCALFILESTOUPDATE://";
	public static final String REMOTE_FILES_TO_UPDATE_PREFIX = "REMOTEFILESTOUPDATE://";

	public static final String REMOTE_FOLDERS_TO_CREATE_PREFIX = "REMOTEFOLDERSTOCREATE://";

	public static final String REMOTE_FILES_TO_DOWNLOAD_PREFIX = "REMOTEFILESTODOWNLOAD://";

	public static final String REMOTE_FOLDER_PREFIX = "REMOTEFOLDER://";
	public static final String LOCAL_FOLDER_PREFIX = "LOCALFOLDER://";

	public static final String LAST_FAILURE_PREFIX = "LASTFAILURE://";

	/**
	 * Serves as the StringTokenizer delimiter in parseItems, so a name containing "|" would be
	 * read back as two entries.
	 */
	public static final String SEPARATOR = "|";

	private List localFilesToDelete = null;

	private List localFoldersToDelete = null;
	private List localFoldersToCreate = null;

	private List remoteFilesToDelete = null;
	private List remoteFoldersToDelete = null;

	private List localFilesToUpload = null;

	private List localFilesToUpdate = null;
	private List remoteFilesToUpdate = null;

	private List remoteFoldersToCreate = null;

	private List remoteFilesToDownload = null;

	/**
	 * Maps a listed entry to its TransferItem. Keys are FileItems when applyTransferResults builds
	 * the lists, and String paths when load rebuilds them.
	 */
	private HashMap itemInfos = null; 
	
	private FileItem localFolder = null;
	private FileItem remoteFolder = null;

	/**
	 * Set only by setFolders; toStrings does not write the timestamps and load does not restore
	 * them.
	 */
	private long remoteTimestamp = 0;
	private long localTimestamp = 0;

	private String syncStatus = null;
	private String lastFailure = null;
	
	/**
	 * Set by init and never cleared afterwards.
	 */
	private boolean initialized = false;

	public SyncState() {
		super();
	}

	/**
	 * Collapses runs of slashes left by joining paths: "/l//docs" becomes "/l/docs", and four
	 * slashes become one after the two passes.
	 */
	public String normalizePath(String absolutePath) {
		return (absolutePath != null ? absolutePath.replaceAll("///", "/").replaceAll("//", "/") : absolutePath);
	}

	/**
	 * Replaces all lists and itemInfos with new empty ones. The roots, timestamps, sync status and
	 * last failure are kept.
	 */
	public void init() {
		localFilesToDelete = new ArrayList();
		localFoldersToDelete = new ArrayList();
		localFoldersToCreate = new ArrayList();

		remoteFilesToDelete = new ArrayList();
		remoteFoldersToDelete = new ArrayList();
		remoteFoldersToCreate = new ArrayList();

		localFilesToUpload = new ArrayList();

		localFilesToUpdate = new ArrayList();
		remoteFilesToUpdate = new ArrayList();

		remoteFilesToDownload = new ArrayList();

		itemInfos = new HashMap();
		
		// Init done.
		this.initialized = true;
	}

	/**
	 * Splits a saved list on "|", skipping empty tokens, and strips an optional ":[n]" suffix,
	 * assuming the token ends with "]". Example: "/a/b.txt:[3]" yields the entry "/a/b.txt" with
	 * status 3, and an entry without a suffix gets status -1. A status is stored only once init
	 * has created itemInfos.
	 */
	protected List parseItems(String list) {
		List itemsList = new ArrayList();
		if (list != null && list.length() > 0) {
			StringTokenizer tokenizer = new StringTokenizer(list, SEPARATOR);
			while (tokenizer.hasMoreTokens()) {
				String item = tokenizer.nextToken();

				// Search item info if any
				String strItemInfo = null;
				int itemInfoIndex = item.indexOf(":[");
				if (itemInfoIndex != -1) {
					strItemInfo = item.substring(itemInfoIndex + 2, item.length() - 1);
					item = item.substring(0, itemInfoIndex);
				}

				itemsList.add(item);
				TransferItem ti = new TransferItem();
				ti.setStatus(parseIndex(strItemInfo));
				setItemInfo(item, ti);
			}
		}
		return itemsList;
	}

	/**
	 * Returns -1 for a missing or non-numeric status, so "x:[abc]" still loads with status -1.
	 */
	private int parseIndex(String strItemInfo) {
		int index = -1;
		if (strItemInfo != null) {
			try {
				index = Integer.parseInt(strItemInfo);
			} catch (NumberFormatException ex) {				
				// not a number: keep -1
			}
		}
		return index;
	}

	/**
	 * Each recognised line replaces its list, so a repeated prefix keeps the last line. Lines with
	 * no known prefix are ignored, and a list whose line is absent stays empty from init. Items
	 * come back as path Strings, not FileItems. Both roots become type 1 FileItemImpl objects
	 * whose name and label are the saved path and whose date and size are -1.
	 */
	public void load(ArrayList arrayList) {

		// Init all internal lists with defaults
		this.init();

		if (arrayList != null && arrayList.size() > 0) {
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				String line = (String) iterator.next();
				if (line.startsWith(LOCAL_FILES_TO_DELETE_PREFIX)) {
					localFilesToDelete = parseItems(line.substring(LOCAL_FILES_TO_DELETE_PREFIX.length()));
				} else if (line.startsWith(LOCAL_FOLDERS_TO_DELETE_PREFIX)) {
					localFoldersToDelete = parseItems(line.substring(LOCAL_FOLDERS_TO_DELETE_PREFIX.length()));
				} else if (line.startsWith(LOCAL_FOLDERS_TO_CREATE_PREFIX)) {
					localFoldersToCreate = parseItems(line.substring(LOCAL_FOLDERS_TO_CREATE_PREFIX.length()));
				} else if (line.startsWith(REMOTE_FILES_TO_DELETE_PREFIX)) {
					remoteFilesToDelete = parseItems(line.substring(REMOTE_FILES_TO_DELETE_PREFIX.length()));
				} else if (line.startsWith(REMOTE_FOLDERS_TO_DELETE_PREFIX)) {
					remoteFoldersToDelete = parseItems(line.substring(REMOTE_FOLDERS_TO_DELETE_PREFIX.length()));
				} else if (line.startsWith(LOCAL_FILES_TO_UPLOAD_PREFIX)) {
					localFilesToUpload = parseItems(line.substring(LOCAL_FILES_TO_UPLOAD_PREFIX.length()));
				} else if (line.startsWith(LOCAL_FILES_TO_UPDATE_PREFIX)) {
					localFilesToUpdate = parseItems(line.substring(LOCAL_FILES_TO_UPDATE_PREFIX.length()));
				} else if (line.startsWith(REMOTE_FILES_TO_UPDATE_PREFIX)) {
					remoteFilesToUpdate = parseItems(line.substring(REMOTE_FILES_TO_UPDATE_PREFIX.length()));
				} else if (line.startsWith(REMOTE_FOLDERS_TO_CREATE_PREFIX)) {
					remoteFoldersToCreate = parseItems(line.substring(REMOTE_FOLDERS_TO_CREATE_PREFIX.length()));
				} else if (line.startsWith(REMOTE_FILES_TO_DOWNLOAD_PREFIX)) {
					remoteFilesToDownload = parseItems(line.substring(REMOTE_FILES_TO_DOWNLOAD_PREFIX.length()));
				} else if (line.startsWith(REMOTE_FOLDER_PREFIX)) {
					remoteFolder = new FileItemImpl(line.substring(REMOTE_FOLDER_PREFIX.length()),
							line.substring(REMOTE_FOLDER_PREFIX.length()), -1L, -1L, 1);
				} else if (line.startsWith(LOCAL_FOLDER_PREFIX)) {
					localFolder = new FileItemImpl(line.substring(LOCAL_FOLDER_PREFIX.length()), line.substring(LOCAL_FOLDER_PREFIX.length()), -1L,
							-1L, 1);
				} else if (line.startsWith(LAST_FAILURE_PREFIX)) {
					lastFailure = line.substring(LAST_FAILURE_PREFIX.length());
				}
			}
		}
	}

	/**
	 * Silently ignores a null map, key or info; a repeated key overwrites the earlier
	 * TransferItem.
	 */
	private void setItemInfo(Object key, TransferItem info) {
		if (itemInfos != null && key != null && info != null) {
			itemInfos.put(key, info);
		}
	}

	/**
	 * Rebuilds the lists from SyncItems for one direction. commandId 1 fills local deletes,
	 * downloads and local folder creation; commandId 0 fills remote deletes, uploads and remote
	 * folder creation. Any other id leaves every list empty. Both roots must already be set,
	 * because folder items are rebuilt under them. Items with ACTION_NONE or ACTION_MOVE add
	 * nothing.
	 */
	public void applyTransferResults(List transferList, int commandId) {
		// Re-init all lists.
		this.init();

		if (transferList != null && transferList.size() > 0) {
			// Iterate on current sync list
			Iterator iterator = transferList.iterator();

			// Update transfer lists
			if (commandId == 1) {
				while (iterator.hasNext()) {
					SyncItem item = (SyncItem) iterator.next();
					FileItem localFileItem = item.getLocalItem();
					FileItem remoteFileItem = item.getRemoteItem();

					// In this direction only local items are deleted, and a type other than 0 or 1
					// is skipped.
					if (localFileItem != null && item.getAction() == SyncItem.ACTION_DELETE) {
						if (localFileItem.getType() == 0) {
							localFilesToDelete.add(localFileItem);
							setItemInfo(localFileItem, new TransferItem());
						} else if (localFileItem.getType() == 1) {
							localFoldersToDelete.add(localFileItem);
							setItemInfo(localFileItem, new TransferItem());
						}
					}

					if (remoteFileItem != null) {
						if (item.getAction() == SyncItem.ACTION_FILE) {
							// Download remote file which is not present locally
							if (remoteFileItem.getType() == 0) {
								remoteFilesToDownload.add(remoteFileItem);
								setItemInfo(remoteFileItem, new TransferItem());
							} else if (remoteFileItem.getType() == 1) {
								RelativePathComparator comparator = new RelativePathComparator(localFolder, remoteFolder);
								// Example: remote root "/r" and folder "/r/docs/x" give "docs/x",
								// which is created locally as "/l/docs/x" under local root "/l".
								String relative_path = comparator.relativePath(remoteFileItem.getName(), getRemoteFolder().getName());
								// Create sub folder
								String absolutePath = normalizePath(localFolder.getName() + "/" + relative_path);
								// The new item keeps the remote folder's label, date, size and
								// type; only its path is local.
								FileItemImpl folderItem = new FileItemImpl(absolutePath, remoteFileItem.getLabel(),
										remoteFileItem.getDate(), remoteFileItem.getSize(), remoteFileItem.getType());
								localFoldersToCreate.add(folderItem);
								setItemInfo(folderItem, new TransferItem());
							}
						}
						// An updated remote file is listed twice, in localFilesToUpdate and in
						// remoteFilesToDownload, but only one TransferItem is stored for it.
						if (item.getAction() == SyncItem.ACTION_CREATE && remoteFileItem.getType() == 0) {
							localFilesToUpdate.add(remoteFileItem);
							// Download updated remote file
							remoteFilesToDownload.add(remoteFileItem);
							setItemInfo(remoteFileItem, new TransferItem());
						}
					}
				}
			} else if (commandId == 0) {
				while (iterator.hasNext()) {
					SyncItem item = (SyncItem) iterator.next();
					FileItem remoteFileItem = item.getRemoteItem();
					FileItem localFileItem = item.getLocalItem();

					// Mirrors the branch above with the sides swapped: remote deletes, local
					// uploads, and remote folders created under the remote root.
					if (remoteFileItem != null && item.getAction() == SyncItem.ACTION_DELETE) {
						if (remoteFileItem.getType() == 0) {
							remoteFilesToDelete.add(remoteFileItem);
							setItemInfo(remoteFileItem, new TransferItem());
						} else if (remoteFileItem.getType() == 1) {
							remoteFoldersToDelete.add(remoteFileItem);
							setItemInfo(remoteFileItem, new TransferItem());
						}
					}

					if (localFileItem != null) {
						if (item.getAction() == SyncItem.ACTION_FILE) {
							// Upload local file which is not present remotely
							if (localFileItem.getType() == 0) {
								localFilesToUpload.add(localFileItem);
								setItemInfo(localFileItem, new TransferItem());
							} else if (localFileItem.getType() == 1) {
								RelativePathComparator comparator = new RelativePathComparator(localFolder, remoteFolder);
								String relative_path = comparator.relativePath(localFileItem.getName(), getLocalFolder().getName());
								// Create sub folder								
								String absolutePath = normalizePath(remoteFolder.getName() + "/" + relative_path);
								FileItemImpl folderItem = new FileItemImpl(absolutePath, localFileItem.getLabel(), localFileItem.getDate(),
										localFileItem.getSize(), localFileItem.getType());
								remoteFoldersToCreate.add(folderItem);
								setItemInfo(folderItem, new TransferItem());
							}
						}
						// An updated local file goes into both remoteFilesToUpdate and
						// localFilesToUpload, with a single TransferItem.
						if (item.getAction() == SyncItem.ACTION_CREATE && localFileItem.getType() == 0) {
							remoteFilesToUpdate.add(localFileItem);
							// Upload updated local file
							localFilesToUpload.add(localFileItem);
							setItemInfo(localFileItem, new TransferItem());
						}
					}
				}
			}
		}
	}

	/**
	 * init runs after the roots are stored, so calling this discards every planned operation and
	 * status.
	 */
	public void setFolders(FileItem local, FileItem remote, long localTimestamp, long remoteTimestamp) {
		this.localFolder = local;
		this.remoteFolder = remote;
		this.localTimestamp = localTimestamp;
		this.remoteTimestamp = remoteTimestamp;
		init();
	}

	public void setSyncStatus(String status) {
		this.syncStatus = status;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public String getSyncStatus() {
		return syncStatus;
	}

	public void setLastFailure(String str) {
		this.lastFailure = str;
	}

	public String getLastFailure() {
		return lastFailure;
	}

	/**
	 * Writes each entry with "|" between entries: a FileItem as its name plus ":[status]" when
	 * itemInfos holds one for it, and a String as it is. Example: FileItems "/a" and "/b" with
	 * statuses 0 and 2 give "/a:[0]|/b:[2]". String entries, as produced by load, are written
	 * without a status.
	 */
	protected String joinItems(List items) {
		StringBuffer buf = new StringBuffer();
		if (items != null && items.size() > 0) {
			Iterator iterItems = items.iterator();
			while (iterItems.hasNext()) {
				Object item = iterItems.next();
				if (item instanceof String) {
					buf.append((String) item);
				} else if (item instanceof FileItem) {
					buf.append(((FileItem) item).getName());
					TransferItem info = getItemInfo(item);
					if (info != null) {
						buf.append(":[").append(info.getStatus()).append("]");
					}
				} else {
					buf.append(item.toString());
				}
				if (iterItems.hasNext()) {
					buf.append(SEPARATOR);
				}
			}
		}
		return buf.toString();
	}

	/**
	 * Returns null for a null key, before init, or when no status was recorded for the key.
	 */
	public TransferItem getItemInfo(Object key) {
		TransferItem info = null;
		if (itemInfos != null && key != null) {
			info = (TransferItem) itemInfos.get(key);
		}
		return info;
	}

	public FileItem getLocalFolder() {
		return localFolder;
	}

	public FileItem getRemoteFolder() {
		return remoteFolder;
	}

	public long getRemoteTimestamp() {
		return remoteTimestamp;
	}

	public long getLocalTimestamp() {
		return localTimestamp;
	}

	public List getLocalFilesToDelete() {
		return localFilesToDelete;
	}

	public List getLocalFoldersToDelete() {
		return localFoldersToDelete;
	}

	public List getLocalFoldersToCreate() {
		return localFoldersToCreate;
	}

	public List getRemoteFilesToDelete() {
		return remoteFilesToDelete;
	}

	public List getRemoteFoldersToDelete() {
		return remoteFoldersToDelete;
	}

	public List getRemoteFilesToDownload() {
		return remoteFilesToDownload;
	}

	public List getLocalFilesToUpload() {
		return localFilesToUpload;
	}

	public List getLocalFilesToUpdate() {
		return localFilesToUpdate;
	}

	public List getRemoteFilesToUpdate() {
		return remoteFilesToUpdate;
	}

	public List getRemoteFoldersToCreate() {
		return remoteFoldersToCreate;
	}

	/**
	 * Emits one line per non-empty list in a fixed order, then the remote root, the local root and
	 * a non-empty last failure, matching what load reads. Sync status and timestamps are not
	 * written, so they do not survive a save and load.
	 */
	public ArrayList toStrings() {
		ArrayList array = new ArrayList();
		if (localFilesToDelete != null && localFilesToDelete.size() > 0) {
			array.add(LOCAL_FILES_TO_DELETE_PREFIX + joinItems(localFilesToDelete));
		}

		if (localFoldersToDelete != null && localFoldersToDelete.size() > 0) {
			array.add(LOCAL_FOLDERS_TO_DELETE_PREFIX + joinItems(localFoldersToDelete));
		}

		if (localFoldersToCreate != null && localFoldersToCreate.size() > 0) {
			array.add(LOCAL_FOLDERS_TO_CREATE_PREFIX + joinItems(localFoldersToCreate));
		}

		if (remoteFilesToDelete != null && remoteFilesToDelete.size() > 0) {
			array.add(REMOTE_FILES_TO_DELETE_PREFIX + joinItems(remoteFilesToDelete));
		}

		if (remoteFoldersToDelete != null && remoteFoldersToDelete.size() > 0) {
			array.add(REMOTE_FOLDERS_TO_DELETE_PREFIX + joinItems(remoteFoldersToDelete));
		}

		if (localFilesToUpload != null && localFilesToUpload.size() > 0) {
			array.add(LOCAL_FILES_TO_UPLOAD_PREFIX + joinItems(localFilesToUpload));
		}

		if (localFilesToUpdate != null && localFilesToUpdate.size() > 0) {
			array.add(LOCAL_FILES_TO_UPDATE_PREFIX + joinItems(localFilesToUpdate));
		}

		if (remoteFilesToUpdate != null && remoteFilesToUpdate.size() > 0) {
			array.add(REMOTE_FILES_TO_UPDATE_PREFIX + joinItems(remoteFilesToUpdate));
		}

		if (remoteFoldersToCreate != null && remoteFoldersToCreate.size() > 0) {
			array.add(REMOTE_FOLDERS_TO_CREATE_PREFIX + joinItems(remoteFoldersToCreate));
		}

		if (remoteFilesToDownload != null && remoteFilesToDownload.size() > 0) {
			array.add(REMOTE_FILES_TO_DOWNLOAD_PREFIX + joinItems(remoteFilesToDownload));
		}

		if (remoteFolder != null) {
			array.add(REMOTE_FOLDER_PREFIX + remoteFolder.getName());
		}

		if (localFolder != null) {
			array.add(LOCAL_FOLDER_PREFIX + localFolder.getName());
		}

		// Save the last failure if set
		if (lastFailure != null && lastFailure.length() > 0) {
			array.add(LAST_FAILURE_PREFIX + lastFailure);
		}

		return array;
	}
}
