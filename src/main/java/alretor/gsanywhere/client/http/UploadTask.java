/*
 * Uploads local files and folder trees to an HTTP server one item at a time, with optional
 * filtering, compression, chunk splitting, resume and search for a free remote name. run() lists
 * the selection, walks each selected item through uploadTree or uploadItem, and uploadItem picks
 * uploadChunked or uploadWithRetry; both end in uploadFile, which sends one multipart POST or PUT
 * request (or none) and checks the status. Behaviour is steered by string flags in the
 * extra-headers map and the settings, most compared case-insensitively with "true". The fields for
 * the current item, the temporary file, the request and the streams are shared between these steps
 * and with cancelUpload, which can run on another thread and abort the request in flight. start2()
 * takes the upload URL from the directory list, while start() applies credentials and then runs
 * the task on a new thread or inline.
 */
package alretor.gsanywhere.client.http;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import alretor.gsanywhere.client.core.ProgressInputStream;
import alretor.gsanywhere.client.core.ProgressListener;
import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.core.TransferObserver;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.util.DebugLog;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Implement upload tasks over HTTP.
 */
public class UploadTask extends HttpSession implements Runnable {

	private static final String TAG = UploadTask.class.getName();

	// File renaming and local commands
	public static String RELATIVE_FILE_NAME_KEY = "relativefilename";
	/**
	 * When its extra-header value is "true", uploaded items are kept out of the uploadedFiles list
	 * handed to onStart, and the relative name is only logged.
	 */
	public static String NOTIFY_RELATIVE_FILE_NAME_KEY = "notifyrelativefilename";
	/**
	 * A "true" value is replaced by the source's directory path followed by the final remote
	 * filename before it is sent.
	 */
	public static String FULL_FILE_NAME_KEY = "fullfilename";
	/**
	 * The values "true" and "initial" are never sent; they choose which item is reported through
	 * onData and uploadedFiles, with "initial" picking the item as it was before filtering.
	 */
	public static String SELECTED_FULL_FILE_NAME_KEY = "selectedfullfilename";
	/**
	 * A "true" value is replaced by the source's getDate() as a decimal string, both in HEAD
	 * lookups and in the upload request.
	 */
	public static String FILE_TIMESTAMP_KEY = "filetimestamp";
	// Directory preservation
	public static String EMPTY_DIRECTORY_KEY = "emptydirectory";
	// Chunk parameters
	public static String CHUNK_ID_KEY = "chunkid";
	/**
	 * The chunk id, amount and base keys carry the 1-based chunk index, the chunk count and the
	 * original label; uploadChunked drops all three in "onflyrange" mode.
	 */
	public static String CHUNK_AMOUNT_KEY = "chunkamount";
	public static String CHUNK_BASE_KEY = "chunkbase";
	/**
	 * Holds the chunkmode setting for on-fly chunks; any value other than "onflyrange" makes
	 * uploadFile append the chunk id to the remote filename, while "onflyrange" sends a
	 * Content-Range header instead.
	 */
	public static String CHUNK_ON_FLY_KEY = "chunkonfly";
	public static String CHUNK_ON_FLY_OFFSET_KEY = "chunkonflyoffset";
	public static String CHUNK_ON_FLY_SIZE_KEY = "chunkonflysize";
	/**
	 * A MessageFormat pattern whose {0} is replaced by the chunk index, used for temporary chunk
	 * file names and for on-fly remote names; without it the bare index is used.
	 */
	public static String CHUNK_EXTENSION_KEY = "chunkextension";
	// HTTP Method
	public static String HTTP_METHOD_KEY = "httpmethod";
	//Account
	public static String ACCOUNT_KEY = "account";
	// Root directory
	public static String ROOT_DIR_KEY = "rootdir";
	// File compression parameter
	public String cpExtension = "cpextension";

	// Upload steps status
	protected volatile boolean cancelled = false;
	/**
	 * Set by run() when all items are done or an upload fails; with cancelled they let
	 * cancelUpload act at most once per run. Volatile because cancelUpload reads them from another
	 * thread.
	 */
	protected volatile boolean finished = false;
	protected volatile boolean failed = false;

	/**
	 * Kept in fields so cancelUpload can close them from another thread.
	 */
	protected OutputStream outputStream = null;
	protected InputStream inputStream = null;
	protected String uploadUrl = null;
	/**
	 * The item as passed to uploadItem, before any filter or compression; read by uploadFile when
	 * selectedfullfilename is "initial".
	 */
	protected FileItem currentFile = null;
	/**
	 * Relative name built while forwarding the extra headers; it is only logged, and uploadItem
	 * clears it after each item.
	 */
	protected String relativeFileName = null;
	/**
	 * Items reported as uploaded in the current run, created fresh by run() and passed to each
	 * observer's onStart at the end.
	 */
	protected ArrayList uploadedFiles = null;
	// Temporary and filtered files
	protected FileItem tempFile = null;
	/**
	 * Result of applyFilter for the current item; while non-null, releaseFilter is owed, which
	 * uploadItem pays on success and run's finally block pays after an error.
	 */
	protected FileItem resolvedFile = null;

	// Current HTTP Request
	protected HttpRequestBase httpRequest = null;

	public UploadTask() {
		super();
		this.cancelled = false;
		this.uploadUrl = null;
	}

	/**
	 * Releases the compressed temporary file through setFlagged(..., false) and forgets it; with
	 * no temp file it does nothing, so repeated calls are harmless.
	 */
	private void deleteTempFile() {
		if (this.tempFile != null) {
			DebugLog.debug(TAG, "Deleting : " + this.tempFile.getName());
			this.fileSystem.setFlagged(this.tempFile, false);
			this.tempFile = null;
		}
	}

	/**
	 * Synchronized and guarded by the three status flags, so only the first call during a running
	 * upload has any effect; calls after finish or failure do nothing. Aborting the request makes
	 * the blocked execute in the upload thread fail, and because cancelled is already true, run()
	 * then skips its error notifications.
	 */
	synchronized void cancelUpload() {
		if (!cancelled && !finished && !failed) {
			try {
				// Set before the abort, so the upload thread sees the flag when its request fails
				// and uploadWithRetry rethrows instead of retrying.
				this.cancelled = true;
				// Close current HttpRequest to force connection shutdown
				if (this.httpRequest != null) {
					this.httpRequest.abort();
				}
				// Close stream if required
				if (this.inputStream != null) {
					this.inputStream.close();
				}
				if (this.outputStream != null) {
					this.outputStream.close();
				}
			}
			catch (IOException e) {
				DebugLog.debug(TAG, e.getMessage(), e);
			}
			// An interrupt only shortens the wait; the notification still follows.
			try {
				// Wait before notifying listeners
				Thread.sleep(500);
			} catch (InterruptedException e) {
				DebugLog.debug(TAG, e.getMessage());
			}
			// Notify listeners
			List<TransferObserver> observers = this.getSelectedFiles();
			// Each observer gets onComplete, not onError, for a cancel.
			for (TransferObserver observer:observers) {
				observer.onComplete();
			}
			DebugLog.info(TAG, "Upload Cancelled");
		}
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void start2() {
		try {
			// Only the first entry of getDirectoryList becomes the upload URL; a null or empty
			// list fails with a TransferException.
			super.start2();
			this.setPort(0);
			List urlList = this.getDirectoryList();
			if (urlList == null || urlList.size() <= 0) {
				throw new TransferException("HTTP upload url is missing");
			}
			this.uploadUrl = (String) urlList.get(0);
		}
		catch (Throwable t) {
			// Rethrown through sneakyThrow, so checked exceptions such as TransferException leave
			// this method even though it declares none.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Depth-first walk: files go to uploadItem and folders recurse with depth + 1. A maxDepth of
	 * -1 or below means no limit; otherwise a subfolder is entered only when its depth is at most
	 * maxDepth. Example: maxDepth 1 from a root at depth 0 uploads the files of the root and of
	 * its direct subfolders and skips anything deeper.
	 */
	protected void uploadTree(FileItem parent, long depth, long maxDepth) throws TransferException {
		// Upload all files recursively
		List children = fileSystem.listChildren(parent);
		// A folder with a null or empty child list is sent as an item of its own only when the
		// emptydirectory extra header is "true".
		if (children == null || children.size() <= 0) {
			String emptyDirectory = (String) this.getExtraHeaders().get(EMPTY_DIRECTORY_KEY);
			if (emptyDirectory != null && emptyDirectory.equalsIgnoreCase("true")) {
				uploadItem(parent);
			}
		}
		else {
			FileItem itemChild = null;
			for (int i = 0; i < children.size(); i++) {
				itemChild = (FileItem) children.get(i);
				if (itemChild.getType() == FileItem.TYPE_FOLDER) {
					// Skip directories beyond max depth
					if (maxDepth > -1) {
						if ((depth + 1) <= maxDepth)
							uploadTree(itemChild, depth + 1, maxDepth);
					}
					// Traverse directory
					else {
						uploadTree((FileItem) itemChild, depth + 1, maxDepth);
					}
				}
				else {
					uploadItem((FileItem) itemChild);
				}
			}
		}
	}

	/**
	 * Sends one item (a whole file, a chunk copy, an on-fly chunk of a file, or a folder) in a
	 * single request. It resolves the URL, tells observers the size, authenticates, builds the
	 * remote name, optionally probes the server with HEAD to resume or to find a free name, builds
	 * a PUT, POST or no request, sends it, checks the status, then records the item and passes the
	 * response body to observers. chunkParams is null for unsplit uploads.
	 */
	@SuppressWarnings({ "unused", "rawtypes" })
	protected void uploadFile(FileItem sourceFile, HashMap chunkParams) throws TransferException {
		try {
			try {
				// Handle URL details
				String url = (String) this.getExtraHeaders().get(URL_KEY);
				// A URL_KEY extra header starting with "http" replaces uploadUrl for this and all
				// later items; the URL object is built only so a malformed address fails here.
				if (url != null && url.startsWith("http")) {
					this.uploadUrl = url;
				}

				URL currentUrl = new URL(this.uploadUrl);
			}
			catch (MalformedURLException e) {
				DebugLog.error(TAG, e.getMessage());
				throw new TransferException(e);
			}

			List<TransferObserver> observers = this.getSelectedFiles();
			for (TransferObserver observer:observers) {
				// Notify listeners
				if (sourceFile.getType() == FileItem.TYPE_FILE) {
					long totalSize = sourceFile.getSize();
					// For an on-fly chunk the progress total is the chunk size rather than the
					// whole file; folders trigger no onItemProgress call.
					if (chunkParams!=null && chunkParams.get(CHUNK_ON_FLY_KEY)!=null) {
						totalSize = this.parseLong((String) chunkParams.get(CHUNK_ON_FLY_SIZE_KEY));
					}
					observer.onItemProgress(sourceFile, totalSize);
				}
			}

			super.autoAuthenticate();

			// Handle uploaded filename
			// Default is source file's name without path
			String filename = sourceFile.getLabel();
			// A non-null getPassword() is passed to resolveTargetName as template with counter 0;
			// templateName keeps this result so the rename search below can ask for numbered
			// variants of it.
			if (getPassword() != null) {
				// Apply name template
				filename = this.resolveTargetName(filename, getPassword(), 0);
			}
			String templateName = filename;

			String alternateFilename = null;
			// Chunk and on-fly compression handlings
			if (chunkParams!=null && (alternateFilename=(String) chunkParams.get(CHUNK_ON_FLY_KEY))!=null && !alternateFilename.equalsIgnoreCase("onflyrange")) {
				//Use alternate filename (chunks)
				String chunckExtension = (String) this.getExtraHeaders().get(CHUNK_EXTENSION_KEY);
				// Example: with chunk extension pattern "part{0}" and chunk id "3", "video.mp4"
				// becomes "video.mp4.part3", and without a pattern "video.mp4.3". Chunk copies
				// from uploadChunked carry no on-fly key and already have the extension in their
				// label, so they skip this step.
				if (chunckExtension != null) {
					alternateFilename = MessageFormat.format(chunckExtension,  (String) chunkParams.get(CHUNK_ID_KEY));
				}
				else {
					alternateFilename = (String) chunkParams.get(CHUNK_ID_KEY);
				}
				filename = filename + "." + alternateFilename;
			}

			// Checksum
			long resumeOffset = -1;
			// existingDirSize holds the size the server reports for the remote name: -1 means not
			// asked, and -404 marks a name the server reports as absent, which later turns off the
			// rename search. resumeOffset stays -1 unless resuming is allowed.
			long existingDirSize = -1;
			String remoteSize = null;
			// getSessionId() selects the HEAD probe: null or "false" skips it, "md5" and "crc"
			// also ask for a checksum, and "true" or any other value probes only the size.
			if (getSessionId() != null && !getSessionId().equalsIgnoreCase("false")) {

				HashMap<String, String> storedParams = new HashMap<String, String>();
				storedParams.put("filename", filename);

				String checksumMode = null;
				// Plain true value requests no checksum
				if (getSessionId().equalsIgnoreCase("md5")) {
					checksumMode = "md5";
				}
				else if (getSessionId().equalsIgnoreCase("crc")) {
					checksumMode = "crc";
				}
				else if (getSessionId().equalsIgnoreCase("true")) {
					checksumMode = null;
				}
				if (checksumMode != null) {
					storedParams.put("checksum", checksumMode);
				}

				String relativeFileName = (String) this.getExtraHeaders().get(RELATIVE_FILE_NAME_KEY);
				if (relativeFileName != null && relativeFileName.equalsIgnoreCase("true")) {
					// Push relative name (account for local filters)
					storedParams.put(RELATIVE_FILE_NAME_KEY, this.buildRelativeName(sourceFile, filename));
				}

				String timestamp = (String) this.getExtraHeaders().get(FILE_TIMESTAMP_KEY);
				if (timestamp != null && timestamp.equalsIgnoreCase("true")) {
					// Push file timestamp
					storedParams.put(FILE_TIMESTAMP_KEY, String.valueOf(sourceFile.getDate()));
				}
				// Handle specific filesystem operation account
				String localAccount = (String) this.getExtraHeaders().get(ACCOUNT_KEY);
				if (localAccount != null) {
					storedParams.put(ACCOUNT_KEY, localAccount);
				}
				// Notify HEAD request is requested by directory
				if (sourceFile.getType() == FileItem.TYPE_FOLDER) {
					storedParams.put("directory", "true");
				}

				// The reply's "size" entry drives what follows: a missing or negative size means
				// the resource is absent.
				Map serverResource = head(this.uploadUrl, storedParams);

				String remoteSum = null;
				remoteSize = (String) serverResource.get("size");
				if (remoteSize==null) {
					existingDirSize = -404;
				}
				else if ((existingDirSize = this.parseLong(remoteSize)) >= 0) {
					// Check only if the server resource exists
					if (existingDirSize < sourceFile.getSize()) {
						// Resume is only considered when the remote copy is shorter than the local
						// file; an equal or larger remote size leaves resumeOffset at -1, which
						// starts the rename search if it is enabled. Example: a 1000-byte local
						// file, a 400-byte remote copy and matching checksums give resumeOffset
						// 400.
						if (checksumMode != null) {
							remoteSum = (String) serverResource.get("checksum");
							// A missing or empty remote checksum trusts the reported size alone.
							if (remoteSum != null && !remoteSum.equals("")) {
								// Compute checksum from local file and compare
								if (checksumMode.equalsIgnoreCase("crc")) {
									long remoteCRC = parseLong(remoteSum);
									long localCRC = computeCrc32(sourceFile, existingDirSize);
									DebugLog.debug(TAG, "CRC32 : Remote=" + remoteCRC + " Local=" + localCRC + " ResumeOffset=" + existingDirSize);
									// A mismatch keeps resumeOffset at -1, so no Content-Range is
									// sent and the whole file is uploaded.
									if (remoteCRC != localCRC) {
										resumeOffset = -1;
									}
									// Resume transfer from existing file size
									else {
										resumeOffset = existingDirSize;
									}
								}
								else if (checksumMode.equalsIgnoreCase("md5")) {
									// The local MD5 is lower-case hex and compared exactly, so
									// only a lower-case remote value can match.
									String localSum = toHex(computeMd5(sourceFile, existingDirSize)).toLowerCase();
									DebugLog.debug(TAG, "MD5 : Remote=" + remoteSum + " Local=" + localSum + " ResumeOffset=" + existingDirSize);
									if (!remoteSum.equals(localSum)) {
										resumeOffset = -1;
									}
									// Resume transfer from existing file size
									else {
										resumeOffset = existingDirSize;
									}
								}
								// Other not handled
								else {
									resumeOffset = existingDirSize;
								}
							}
							// No checksum returned
							else {
								// Resume transfer from existing file size
								resumeOffset = existingDirSize;
							}
						}
						else {
							// Resume transfer from existing file size
							resumeOffset = existingDirSize;
						}
					}
				}
				else {
					// Server resource does not exist
					existingDirSize = -404;
				}
			}
			// A getProtocol() value other than null or "true" enables the rename search: when not
			// resuming and the name was not reported absent, numbered names from
			// resolveTargetName(templateName, getPassword(), counter) are tried until a HEAD
			// lookup finds a free one.
			if (getProtocol() != null && !getProtocol().equalsIgnoreCase("true")) {
				// Detect existing name and update
				if (resumeOffset == -1 && existingDirSize!=-404) {
					String targetName = filename;
					int counter = 1;

					HashMap<String, String> storedParams = new HashMap<String, String>();
					// Trace: the first HEAD reported size 500, so this pass skips the lookup,
					// takes counter 1 and resets existingDirSize to -1; the next pass asks HEAD
					// about that name and breaks if its size is missing or negative, or else tries
					// counter 2. Without an earlier probe (getSessionId null) existingDirSize is
					// -1 and the original name is checked first.
					while (true) {
						remoteSize = null;
						if (existingDirSize < 0) {
							storedParams.put("filename", targetName);

							String relativeFileName = (String) this.getExtraHeaders().get(RELATIVE_FILE_NAME_KEY);
							if (relativeFileName != null && relativeFileName.equalsIgnoreCase("true")) {
								// Push relative name (account for local filters)
								storedParams.put(RELATIVE_FILE_NAME_KEY, this.buildRelativeName(sourceFile, targetName));
							}

							String timestamp = (String) this.getExtraHeaders().get(FILE_TIMESTAMP_KEY);
							if (timestamp != null && timestamp.equalsIgnoreCase("true")) {
								// Push file timestamp
								storedParams.put(FILE_TIMESTAMP_KEY, String.valueOf(sourceFile.getDate()));
							}
							// Handle specific filesystem operation account
							String localAccount = (String) this.getExtraHeaders().get(ACCOUNT_KEY);
							if (localAccount != null) {
								storedParams.put(ACCOUNT_KEY, localAccount);
							}
							// Notify HEAD request is requested by directory
							if (sourceFile.getType() == FileItem.TYPE_FOLDER) {
								storedParams.put("directory", "true");
							}

							Map serverResource = head(this.uploadUrl, storedParams);
							remoteSize = (String) serverResource.get("size");
						}
						if (remoteSize==null || this.parseLong(remoteSize)<0) {
							// Server resource does not exist
							if (existingDirSize<0) {
								break;
							}
						}
						targetName = this.resolveTargetName(templateName, getPassword(), counter);
						// A null name ends uploadFile without sending anything, recording the item
						// or calling onData.
						if (targetName == null) {
							// Operation cancelled
							return;
						}
						// Reset remote size for next lookup
						existingDirSize = -1;
						counter++;
					}
					filename = targetName;
				}
			}

			HttpEntity httpEntity = null;
			HttpResponse httpResponse = null;
			// Cleared before the new request is built, so a cancelUpload in between finds nothing
			// to abort.
			this.httpRequest = null;
			// Create http request and requested method
			MultipartEntity multipartEntity = new MultipartEntity();
			String httpMethod = null;
			if (this.getExtraHeaders() != null) {
				httpMethod = (String) this.getExtraHeaders().get(HTTP_METHOD_KEY);
			}
			// httpmethod "put" sends the file as raw body with parameters as headers, "none"
			// builds no request so only the bookkeeping and notifications run, and any other
			// value, or none, sends a multipart POST.
			if (httpMethod != null && httpMethod.equalsIgnoreCase("put")) {
				String putUrl = this.uploadUrl;
				// Append filename if required
				if (putUrl.endsWith("/")) {
					// Example: an upload URL ending in "/files/" with filename "a.txt" ends in
					// "/files/a.txt"; a URL without the trailing slash is used unchanged.
					putUrl = putUrl + filename;
				}
				this.httpRequest = new HttpPut(putUrl);
				DebugLog.info(TAG, "Upload (PUT) started : " + sourceFile.getName() + " (" + putUrl + ")");
			}
			else if (httpMethod != null && httpMethod.equalsIgnoreCase("none")) {
				this.httpRequest = null;
				DebugLog.info(TAG, "Upload (NONE) started : " + sourceFile.getName());
			}
			else {
				this.httpRequest = new HttpPost(this.uploadUrl);
				DebugLog.info(TAG, "Upload (POST) started : " + sourceFile.getName());
			}

			// Handle error header
			String errorHeader = null;
			if (this.getExtraHeaders() != null) {
				// Every extra header is forwarded, not only the keys declared here: as a multipart
				// string part for POST, as a request header for PUT, and not at all for "none".
				// The error-header entry is held back and names the response header to read on
				// failure; a value turned into null is skipped.
				Set keys = this.getExtraHeaders().keySet();
				for (Iterator iter = keys.iterator(); iter.hasNext();) {
					String key = (String) iter.next();
					String value = (String) this.getExtraHeaders().get(key);
					DebugLog.debug(TAG, key + ":" + value);
					// Handle error header name
					if (key.equalsIgnoreCase(ERROR_HEADER_KEY)) {
						errorHeader = value;
						continue;
					}

					if (key.equalsIgnoreCase(RELATIVE_FILE_NAME_KEY) && value.equalsIgnoreCase("true")) {
						// Push relative name (account for local filters)
						value = this.buildRelativeName(sourceFile, filename);
						this.relativeFileName = value;
					}
					// Transform value if required
					if (key.equalsIgnoreCase(FULL_FILE_NAME_KEY) && value.equalsIgnoreCase("true")) {
						// Example: a source named "/sdcard/docs/a.txt" uploaded as "b.txt" sends
						// "/sdcard/docs/b.txt"; a name without a separator sends just "b.txt".
						String fullName = sourceFile.getName();
						int pathIndex = fullName.lastIndexOf(File.separator);
						if (pathIndex > -1) {
							// Create full name from source file's details (with name template handling)
							value = fullName.substring(0, pathIndex + 1) + filename;
						}
						else {
							// Use name template without path
							value = filename;
						}
					}
					if (key.equalsIgnoreCase(SELECTED_FULL_FILE_NAME_KEY)) {
						if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("initial")) {
							value = null;
						}
					}
					if (key.equalsIgnoreCase(EMPTY_DIRECTORY_KEY)) {
						if (value.equalsIgnoreCase("true") && sourceFile.getType() == FileItem.TYPE_FOLDER) {
							// Push relative name (account for local filters and name template handling)
							value = this.buildRelativeName(sourceFile, filename);
						}
					}
					if (key.equalsIgnoreCase(FILE_TIMESTAMP_KEY) && value.equalsIgnoreCase("true")) {
						value = String.valueOf(sourceFile.getDate());
					}
					// Add values as parameters or headers depending on http method
					if ((this.httpRequest != null && this.httpRequest instanceof HttpPost) && value != null) {
						try {
							multipartEntity.addPart(key, new StringBody(value));
						}
						catch (UnsupportedEncodingException e) {
							DebugLog.error(TAG, e.getMessage(), e);
						}
					}
					else if ((this.httpRequest != null && this.httpRequest instanceof HttpPut) && value != null) {
						((HttpPut)this.httpRequest).setHeader(key, value);
					}
				}
			}
			// Chunk parameters follow the same rule as the extra headers: multipart parts for
			// POST, headers for PUT.
			if (chunkParams != null) {
				Set keys = chunkParams.keySet();
				for (Iterator iter = keys.iterator(); iter.hasNext();) {
					String key = (String) iter.next();
					String value = (String) chunkParams.get(key);
					if ((this.httpRequest != null && this.httpRequest instanceof HttpPost)) {
						try {
							multipartEntity.addPart(key, new StringBody(value));
						}
						catch (UnsupportedEncodingException e) {
							DebugLog.error(TAG, e.getMessage(), e);
						}
					}
					else if ((this.httpRequest != null && this.httpRequest instanceof HttpPut)) {
						((HttpPut)this.httpRequest).setHeader(key, value);
					}
				}
			}
			// The settings' "checksum" property, separate from the HEAD probe mode, adds a
			// checksum header computed from the local file and resumeOffset: "crc" gives a decimal
			// CRC32, "md5" lower-case hex, other values nothing.
			String checksumMode = (String) this.getSettings().getProperty("checksum");
			if (checksumMode != null) {
				String checksum = null;
				// Compute checksum locally
				if (checksumMode.equalsIgnoreCase("crc")) {
					checksum = String.valueOf(computeCrc32(sourceFile,	resumeOffset));
				}
				else if (checksumMode.equalsIgnoreCase("md5")) {
					byte[] digest = computeMd5(sourceFile, resumeOffset);
					// Compute hex string
					checksum = toHex(digest).toLowerCase();
				}
				if (checksum != null && checksum.length() > 0 && this.httpRequest != null) {
					this.httpRequest.setHeader("checksum", checksum);
				}
			}

			// Prepare entity
			try {
				// Guess mime type from file name
				String mimeType = getFileChooser().getContentTypeFor(sourceFile.getLabel());
				// Handle PUT (single file only)
				if (httpMethod != null && httpMethod.equalsIgnoreCase("put")) {
					if (mimeType != null) {
						((HttpPut)this.httpRequest).setHeader("Content-Type", mimeType);
					}
					((HttpPut)this.httpRequest).setHeader("filename", filename);

					// A folder under PUT gets no body; only a file opens an input stream.
					long contentLength = sourceFile.getSize();
					if (sourceFile.getType() == FileItem.TYPE_FILE) {
						inputStream = fileSystem.openInput(sourceFile);

						ProgressInputStream progressInputStream = this.getSettings().createInputStream(inputStream, this.getSelectedFiles());
						// Example: a 1000-byte file with resumeOffset 400 sends "bytes
						// 400-999/1000" and a body of 600 bytes after skipping 400. Offsets of 0,
						// -1 or the full size send the whole file.
						if (resumeOffset > 0 && resumeOffset<sourceFile.getSize()) {
							// Set range header
							((HttpPut)this.httpRequest).setHeader("Content-Range", "bytes " + resumeOffset + "-" + (sourceFile.getSize()-1) + "/" + sourceFile.getSize());
							// Move to the transfer position
							progressInputStream.skip(resumeOffset);
							contentLength = contentLength - resumeOffset;
						}
						((HttpPut)this.httpRequest).setEntity(new InputStreamEntity(progressInputStream, contentLength));
					}
				}
				// Handle plain streaming (single file only)
				else if (!(httpMethod != null && httpMethod.equalsIgnoreCase("none"))) {
					if (sourceFile.getType() == FileItem.TYPE_FILE) {
						inputStream = fileSystem.openInput(sourceFile);

						ProgressInputStream progressInputStream = this.getSettings().createInputStream(inputStream, this.getSelectedFiles());
						if (resumeOffset > 0 && resumeOffset<sourceFile.getSize()) {
							// Move to the transfer position
							progressInputStream.skip(resumeOffset);
							// Set range header
							((HttpPost)this.httpRequest).setHeader("Content-Range", "bytes " + resumeOffset + "-" + (sourceFile.getSize()-1) + "/" + sourceFile.getSize());
						}
						// Specific on-fly offset and size
						if (chunkParams!=null) {
							String onFlyMode = (String) chunkParams.get(CHUNK_ON_FLY_KEY);
							if (onFlyMode!=null) {
								long offset = this.parseLong((String) chunkParams.get(CHUNK_ON_FLY_OFFSET_KEY));
								long size = this.parseLong((String) chunkParams.get(CHUNK_ON_FLY_SIZE_KEY));
								// Example: offset 20 and size 5 of a 25-byte file give "bytes
								// 20-24/25". Being set after the resume header, this value
								// replaces it when both apply.
								if (onFlyMode.equalsIgnoreCase("onflyrange")) {
									((HttpPost)this.httpRequest).setHeader("Content-Range",
											"bytes " + offset + "-" + (offset+size-1) + "/" + sourceFile.getSize());
								}
							}
						}

						// Handle upload progress
						StreamEntity streamEntity = new StreamEntity(progressInputStream, filename);
						// The file becomes a multipart part named by getLabel(), with
						// getErrorText() as content encoding and the guessed MIME type.
						streamEntity.setContentEncoding(this.getErrorText());
						streamEntity.setContentType(mimeType);
						multipartEntity.addPart(this.getLabel(), streamEntity);
					}
				}
				// Send request
				if (this.httpRequest!=null) {
					// The multipart entity goes on every POST, so a folder or empty file still
					// posts its string parameters.
					if (multipartEntity != null && this.httpRequest instanceof HttpPost) {
						// Handle also empty files upload
						((HttpPost)this.httpRequest).setEntity(multipartEntity);
					}
					// Blocks until the response arrives; cancelUpload aborts httpRequest from
					// another thread to end this call early.
					httpResponse = getHttpClient().execute(this.httpRequest);
					httpEntity = httpResponse.getEntity();
				}

				// Close current stream
				if (inputStream != null) {
					// On an IOException the catch below closes the stream too, then wraps the
					// error in a TransferException.
					inputStream.close();
					inputStream = null;
				}

			}
			catch (IOException e) {
				DebugLog.error(TAG, e.getMessage(), e);
				if (inputStream != null) {
					try {
						inputStream.close();
					}
					catch (IOException ce) {
						DebugLog.error(TAG, ce.getMessage(), ce);
					}
					inputStream = null;
				}
				throw new TransferException(e);
			}

			// Check result with the status line
			int status = -1;
			if (httpResponse != null) {
				status = httpResponse.getStatusLine().getStatusCode();
			}
			DebugLog.info(TAG, "Upload Status code = " + status);
			// Only 200, 201 and 204 count as success; with method "none" there is no request,
			// status stays -1 and no check is made.
			if ((this.httpRequest!=null && status != HttpStatus.SC_OK
					&& status != HttpStatus.SC_CREATED && status != HttpStatus.SC_NO_CONTENT) ) {
				// Use default status line
				if (errorHeader == null) {
					// The message is the status line unless the error-header entry names a
					// response header that is present, whose value is then used; the entity is
					// consumed before each throw.
					String errorMessage = httpResponse.getStatusLine().toString();
					consumeEntity(httpEntity);
					throw new TransferException("server error", errorMessage);
				}
				// Use error header to reconstruct the error message
				else {
					Header header = httpResponse.getFirstHeader(errorHeader);
					if (header != null) {
						String errorMessage = header.getValue();
						consumeEntity(httpEntity);
						throw new TransferException("server error", errorMessage);
					}
					else {
						String errorMessage = httpResponse.getStatusLine().toString();
						consumeEntity(httpEntity);
						throw new TransferException("server error", errorMessage);
					}
				}
			}
			byte[] data = null;
			if (this.httpRequest!=null) {
				// The body is read as a string and turned into bytes with the platform charset for
				// onData; a 204 has no body, so data stays null.
				if (status!=HttpStatus.SC_NO_CONTENT) {
					String value = readEntity(httpEntity, null);
					if (value!=null) {
						data = value.getBytes();
					}
				}
				else {
					// no content returned for HTTP status 204
					consumeEntity(httpEntity);
				}
			}

			// Reset request
			this.httpRequest = null;

			// selectedfullfilename "initial" reports the unfiltered item from uploadItem, "true"
			// reports the sent item even when it is a folder, and otherwise folders are dropped so
			// only files are reported.
			String verificationMode = (String) this.getExtraHeaders().get(SELECTED_FULL_FILE_NAME_KEY);
			if (verificationMode != null && (verificationMode.equalsIgnoreCase("true") || verificationMode.equalsIgnoreCase("initial"))) {
				DebugLog.debug(TAG, "selectedfullfilename : " + verificationMode);
				// Initial (unfiltered) item considered
				if (verificationMode.equalsIgnoreCase("initial") && this.currentFile != null) {
					sourceFile = this.currentFile;
				}
			}
			// Ignore directories
			else {
				if (sourceFile.getType() != FileItem.TYPE_FILE) {
					sourceFile = null;
				}
			}
			// notifyrelativefilename "true" keeps the item out of uploadedFiles; it is still
			// passed to onData.
			verificationMode = (String) this.getExtraHeaders().get(NOTIFY_RELATIVE_FILE_NAME_KEY);
			if (verificationMode != null && verificationMode.equalsIgnoreCase("true")) {
				DebugLog.debug(TAG, "notifyrelativefilename : " + this.relativeFileName);
			}
			else {
				if (sourceFile != null) {
					this.uploadedFiles.add(sourceFile);
				}
			}

			// Notify result with the http response data
			observers = this.getSelectedFiles();
			// No observer is called when the reported item was dropped; otherwise data may be
			// null.
			for (TransferObserver observer:observers) {
				if (sourceFile!=null) {
					observer.onData(sourceFile, data);
				}
			}

			DebugLog.info(TAG, "Upload completed");
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Build list from items : only strings are converted.
	 */
	@SuppressWarnings("rawtypes")
	protected void prepareFileList() {
		// Turns the leading path strings of getErrors() into file items with getItemByPath and
		// installs them with setFileList. It stops at the first element that is already a
		// FileItem, so a list starting with an item sets nothing.
		ArrayList fileList = null;
		for (Iterator iter = this.getErrors().iterator(); iter.hasNext();) {
			Object item = iter.next();
			if (item instanceof FileItem) {
				break;
			}
			else {
				if (fileList == null) {
					fileList = new ArrayList();
				}
				fileList.add(fileSystem.getItemByPath((String) item));
			}
		}
		if (fileList != null) {
			this.setFileList(fileList);
		}
	}

	public String getUploadUrl() {
		return this.uploadUrl;
	}

	@Override
	public Object run2() throws TransferException {
		// Uploads go through run(); this entry point only fails.
		throw new TransferException("Not implemented");
	}

	/**
	 * Strips the base path stored by run() through setExtraParameter from the source's full name
	 * and puts the remaining folder part in front of targetName. Example: base "/sdcard/docs/",
	 * source "/sdcard/docs/sub/b.txt" and target "c.txt" give "sub/c.txt"; a file directly in the
	 * base gives "c.txt". The full name must be at least as long as the base path.
	 */
	protected String buildRelativeName(FileItem sourceFile, String targetName) {
		String fullName = sourceFile.getName();
		String shortName = fullName.substring(this.getExtraParameter().length(), fullName.length());
		int index = shortName.lastIndexOf(File.separator);
		if (index > -1) {
			targetName = shortName.substring(0, index + 1) + targetName;
		}
		return targetName;
	}

	/**
	 * With getRetries() above zero, uploadFile runs up to getRetries() + 1 times, pausing
	 * getThreadCount() seconds between attempts. Example: 2 retries allow three attempts; the
	 * third failure makes attempt 3, which exceeds 2, and the exception is rethrown. A cancel or
	 * error code 404 is rethrown at once. With zero retries there is one attempt.
	 */
	@SuppressWarnings("rawtypes")
	protected void uploadWithRetry(FileItem sourceFile, HashMap chunkParams) throws TransferException {
		if (this.getRetries() > 0) {
			// Retry strategy
			boolean completed = false;
			int attempt = 0;
			while (!completed && attempt <= this.getRetries()) {
				try {
					this.uploadFile(sourceFile, chunkParams);
					// Upload successful : quit while loop
					completed = true;
				}
				catch (TransferException e) {
					// No retry when cancelled, out of attempts or not found
					attempt++;
					if (this.cancelled || attempt > this.getRetries() || e.getCode() == 404) {
						throw e;
					}
					DebugLog.info(TAG, "Attempt " + attempt + "/" + this.getRetries());
					try {
						if (this.getThreadCount() > 0) {
							// getThreadCount() is the retry delay in seconds.
							Thread.sleep(this.getThreadCount() * 1000);
						}
					}
					catch (InterruptedException ie) {
						// An interrupted pause is only logged; the next attempt still follows.
						DebugLog.error(TAG, ie.getMessage(), ie);
					}
				}
			}
		}
		else {
			this.uploadFile(sourceFile, chunkParams);
		}

	}

	/**
	 * Applies proxy and ordinary credentials before any request, then runs on a new thread when
	 * isRunning() is true, or synchronously in the caller otherwise.
	 */
	@Override
	public void start() {
		this.setPort(0);
		this.applyProxyCredentials();
		this.applyCredentials();

		if (this.isRunning()) {
			new Thread(this).start();
		}
		else {
			DebugLog.info(TAG, "Not threaded");
			this.run();
		}
	}

	/**
	 * cancelUpload sleeps half a second and closes streams, so on the Android main thread the call
	 * is handed to a SyncWorker started with this task; on any other thread the cancel runs
	 * directly.
	 */
	@Override
	public void reset() {
		if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
			new SyncWorker(this).start();
		}
		else {
			this.cancelUpload();
		}
	}

	/**
	 * The "dynamic" source returns the extra-headers map itself, so run() reads the root directory
	 * from the same map uploadFile uses; any other source calls the parent with null.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public HashMap getParameters(String source) {
		if (source!=null && source.equalsIgnoreCase("dynamic")) {
			return this.getExtraHeaders();
		}
		else {
			return super.getParameters(null);
		}
	}

	/**
	 * Items rejected by isFileAllowed are skipped silently. The item may be swapped for its filter
	 * result and then for a compressed copy; if checkCompressedSize rejects the copy, it is
	 * deleted and the item is skipped. More than one chunk goes through uploadChunked, otherwise
	 * one uploadWithRetry. The per-item fields are cleaned here only on success; after an
	 * exception run's finally block releases the temp file and filter.
	 */
	@SuppressWarnings("rawtypes")
	protected void uploadItem(FileItem item) throws TransferException {
		if (isFileAllowed(item)) {
			this.currentFile = item;
			// Handle rename filter based on sourceFile
			this.resolvedFile = (FileItem) applyFilter(item);
			if (this.resolvedFile != null) {
				item = this.resolvedFile;
			}
			// A null result from compressFile uploads the uncompressed item.
			if (this.getZipOnFly() != null && !this.getZipOnFly().equalsIgnoreCase("false")) {
				// Compress files if required
				this.tempFile = compressFile(item, this.getZipOnFly());
				if (this.tempFile != null) {
					if (this.checkCompressedSize(this.tempFile)) {
						item = this.tempFile;
					}
					else {
						// Skip this file
						this.deleteTempFile();
						return;
					}
				}
			}
			// Split files if required
			if (countChunks(item) > 1) {
				this.uploadChunked(item);
			}
			else {
				this.uploadWithRetry(item, null);
			}
			// Delete temporary compressed file if required
			this.deleteTempFile();
			// Release filter
			if (this.resolvedFile != null) {
				this.releaseFilter();
				this.resolvedFile = null;
			}
			// Reset relative path
			this.currentFile = null;
			this.relativeFileName = null;
		}
	}

	/**
	 * Splits a file into getBytesSent()-sized chunks and uploads each with uploadWithRetry,
	 * passing chunk id, count and base label. Without a chunkmode setting each chunk is copied
	 * into a temporary file, uploaded and released; with one, no copy is made and the source file
	 * is sent with an offset and size per chunk. Progress goes to the listeners from
	 * getExcludedFiles(). A file no larger than one chunk, or a chunk size of zero or less, is
	 * uploaded whole.
	 */
	@SuppressWarnings("rawtypes")
	protected void uploadChunked(FileItem sourceFile) throws TransferException {
		long totalBytesRead = 0;
		byte[] buffer = null;
		long totalSize = sourceFile.getSize();
		long bytesRead;
		InputStream inputStream = null;
		FileItemImpl tempChunkFile = null;

		long chunkSize = this.getBytesSent();
		String chunkMode = (String)this.getSettings().getProperty("chunkmode");
		try {
			boolean onFly = chunkMode!=null;
			// Handle max size
			if (this.getMaxSize() > 0 && totalSize > this.getMaxSize()) {
				throw new TransferException("max size exceeded",	sourceFile.getName());
			}
			// Detect if a split is required
			if (chunkSize > 0 && totalSize > chunkSize) {
				// File is split necessary
				long chunks = countChunks(sourceFile);
				long remainderSize = computeChunkRemainder(sourceFile);
				int chunkIndex = 0;
				// Notify information
				String baseName = sourceFile.getLabel();
				for (ProgressListener l:getExcludedFiles()) {
					l.onDetail(sourceFile, totalSize, chunkSize, chunks, baseName);
				}
				DebugLog.info(TAG, "Split triggered");
				buffer = new byte[bufferSize];
				// Only copy mode reads the file here; in on-fly mode totalBytesRead becomes the
				// running offset of the next chunk.
				if (!onFly) {
					inputStream = fileSystem.openInput(sourceFile);
				}
				else {
					totalBytesRead = 0;
				}
				while (chunkIndex < chunks) {
					chunkIndex = chunkIndex + 1;
					// Notify listener
					for (ProgressListener l:getExcludedFiles()) {
						if (chunkIndex < chunks) {
							l.onPercentBytes(chunkIndex, chunkSize);
						}
						else {
							l.onPercentBytes(chunkIndex, remainderSize);
						}
					}

					DebugLog.info(TAG, "Split started " + chunkIndex + "/" + chunks);
					if (!onFly) {
						// Create local file
						String chunkExtension = (String) this.getExtraHeaders().get(CHUNK_EXTENSION_KEY);
						if (chunkExtension != null) {
							chunkExtension = MessageFormat.format(chunkExtension,  String.valueOf(chunkIndex));
						} else {
							//Use default extension
							chunkExtension = String.valueOf(chunkIndex);
						}

						String tempPath = resolveTempFolder();
						if (tempPath!=null) {
							// Example: label "video.mp4", chunk 2, no pattern and a temp folder
							// give "video.mp4.2" in that folder; without a temp folder the copy
							// sits next to the source.
							tempChunkFile = new FileItemImpl(new File(tempPath + "/" + sourceFile.getLabel() + "." + chunkExtension));
						}
						else {
							tempChunkFile = new FileItemImpl(new File(sourceFile.getName() + "." + chunkExtension));
						}
						outputStream = fileSystem.openOutput(tempChunkFile);
						totalBytesRead = 0;
						bytesRead = 0;
						// Fills the chunk file with chunkSize bytes or until the input ends. Trace
						// with chunkSize 10 and a 4-byte buffer: reads of 4, 4 and then the
						// remaining 2, after which totalBytesRead reaches 10 and a read of length
						// 0 returns 0 and ends the loop.
						while (totalBytesRead < chunkSize) {
							totalBytesRead = totalBytesRead + bytesRead;
							if ((totalBytesRead + buffer.length) > chunkSize) {
								// Read only the bytes remaining for this chunk
								bytesRead = inputStream.read(buffer, 0, (int) (chunkSize - totalBytesRead));
							}
							else {
								// Read buffer for full buffer's size
								bytesRead = inputStream.read(buffer);
							}
							if (bytesRead <= 0) {
								break;
							}
							outputStream.write(buffer, 0, (int) bytesRead);
							for (ProgressListener l:getExcludedFiles()) {
								l.onBytes(bytesRead);
							}
						}
						// Close output before upload
						outputStream.close();
						outputStream = null;
					}
					// Mark a non-physical progress when possible (chunk sync)
					else {
						// Trims the last on-fly chunk to what is left. Example: a 25-byte file
						// with chunkSize 10 gives offsets 0, 10 and 20, and the third chunk
						// shrinks to 5 bytes. Listeners get the whole chunk size as progress at
						// once because nothing is copied.
						if ((totalBytesRead + chunkSize) > totalSize)  {
							chunkSize = totalSize - totalBytesRead;
						}
						for (ProgressListener l:getExcludedFiles()) {
							l.onBytes(chunkSize);
						}
					}
					// Notify next chunk calculation
					for (ProgressListener l:getExcludedFiles()) {
						l.onPercent(chunkIndex);
					}
					DebugLog.info(TAG, "Split completed " + chunkIndex + "/" + chunks);

					// Upload
					HashMap<String, String> chunkParams = new HashMap<String, String>();
					// Chunk ids run from 1 to the chunk count.
					chunkParams.put(CHUNK_ID_KEY, String.valueOf(chunkIndex));
					chunkParams.put(CHUNK_AMOUNT_KEY, String.valueOf(chunks));
					chunkParams.put(CHUNK_BASE_KEY, baseName);

					// In on-fly mode the source file itself is uploaded and the offset advances by
					// the chunk just sent; "onflyrange" keeps only the on-fly keys, because
					// uploadFile then describes the chunk with a Content-Range header.
					if (onFly) {
						// Remove useless details
						if (chunkMode.equalsIgnoreCase("onflyrange")) {
							chunkParams.remove(CHUNK_ID_KEY);
							chunkParams.remove(CHUNK_AMOUNT_KEY);
							chunkParams.remove(CHUNK_BASE_KEY);
						}
						// Add on-fly info
						chunkParams.put(CHUNK_ON_FLY_KEY, chunkMode);
						chunkParams.put(CHUNK_ON_FLY_OFFSET_KEY, String.valueOf(totalBytesRead));
						chunkParams.put(CHUNK_ON_FLY_SIZE_KEY, String.valueOf(chunkSize));
						this.uploadWithRetry(sourceFile, chunkParams);
						totalBytesRead = totalBytesRead + chunkSize;
					}
					else {
						// tempChunkFile is nulled after release so the finally block does not
						// release it twice.
						this.uploadWithRetry(tempChunkFile, chunkParams);
						// Remove uploaded chunk
						fileSystem.setFlagged(tempChunkFile, false);
						tempChunkFile = null;
					}
				}
				if (!onFly) {
					// Close input
					inputStream.close();
					inputStream = null;
				}
			}
			// No split is required
			else {
				this.uploadWithRetry(sourceFile, null);
				inputStream = null;
			}
		}
		catch (Exception e) {
			DebugLog.error(TAG, e.getMessage(), e);
			// TransferException passes through unchanged so its code survives; anything else is
			// wrapped.
			if (e instanceof TransferException) {
				throw (TransferException) e;
			}
			else {
				throw new TransferException(e);
			}
		}
		finally {
			// Closes whatever is still open and releases a chunk copy left by a failed upload; on
			// the normal path these are already null.
			if (inputStream != null) {
				try {
					// Close input
					inputStream.close();
				}
				catch (IOException e) {
					DebugLog.error(TAG, e.getMessage(), e);
				}
			}
			try {
				if (this.outputStream != null)
					this.outputStream.close();
			}
			catch (IOException e) {
				DebugLog.error(TAG, e.getMessage(), e);
			}
			if (tempChunkFile != null) {
				fileSystem.setFlagged(tempChunkFile, false);
			}
		}
	}

	/**
	 * Resets the status flags and uploadedFiles, lists the selection and reports it through
	 * onListed, then uploads each selected item in order. Success sets finished and calls
	 * onStart(uploadedFiles); a TransferException ends the loop, sets failed and reaches each
	 * observer's onError unless the run was cancelled. setPort gets 1 at the start and 2 at the
	 * end.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void run() {
		this.setPort(1);
		this.cancelled = false;
		this.finished = false;
		this.failed = false;
		this.uploadedFiles = new ArrayList();
		// Build list from items
		this.prepareFileList();
		ArrayList fileList = null;
		// Listing
		try {
			fileList = collectSelection();
			List<TransferObserver> observers = this.getSelectedFiles();
			// List notifications are emulated with the upload approach
			for (TransferObserver observer:observers) {
				observer.onListed(fileList, 1, -1);
			}
		}
		catch (TransferException e) {
			// A listing failure is reported through onError; fileList stays null, so the upload
			// phase is skipped.
			DebugLog.debug(TAG, e.getMessage(), e);
			List<TransferObserver> observers = this.getSelectedFiles();
			for (TransferObserver observer:observers) {
				observer.onError(e);
			}
			DebugLog.info(TAG, "Upload failed - Files requirements");
		}
		// A cancel during listing or an empty selection also skips the upload phase.
		if (!this.cancelled && fileList != null && fileList.size() > 0) {
			this.tempFile = null;
			this.resolvedFile = null;
			this.inputStream = null;
			String rootDirectory;
			try {
				// Upload all files recursively
				String basePath = null;
				FileItem selectedFile;
				// Each element of getErrors() is cast to FileItem, and cancelled is checked before
				// every item.
				Iterator iter = this.getErrors().iterator();
				HashMap<String, Object> parameters = this.getParameters("dynamic");
				rootDirectory = (String) parameters.get(ROOT_DIR_KEY);
				while (iter.hasNext() && !this.cancelled) {
					selectedFile = (FileItem) iter.next();
					// Compute current base path by removing the file label
					int beginIndex = selectedFile.getName().length();
					int offset = selectedFile.getLabel().length();
					if (selectedFile.isEditable()) {
						offset = beginIndex - selectedFile.getName().lastIndexOf("/") - 1;
					}
					if (offset <= beginIndex) {
						basePath = selectedFile.getName().substring(0, beginIndex - offset);
					}
					else {
						basePath = selectedFile.getName();
					}
					if (rootDirectory != null) {
						basePath = rootDirectory;
					}
					// Push base path for filter
					setExtraParameter(basePath);

					// A folder is sent as a single item when getHost2() is "true"; otherwise its
					// contents are walked with getDelay() as maximum depth.
					if (selectedFile.getType() == FileItem.TYPE_FOLDER) {
						if (this.getHost2()!=null && this.getHost2().equalsIgnoreCase("true")) {
							this.uploadItem(selectedFile);
						}
						else {
							this.uploadTree(selectedFile, 0, this.getDelay());
						}
					}
					else {
						this.uploadItem(selectedFile);
					}
				}
				this.finished = true;
				List<TransferObserver> observers = this.getSelectedFiles();
				for (TransferObserver observer:observers) {
					observer.onStart(uploadedFiles);
				}
			}
			catch (TransferException e) {
				if (!this.cancelled) {
					this.failed = true;
					List<TransferObserver> observers = this.getSelectedFiles();
					for (TransferObserver observer:observers) {
						// Propagate as is
						if (e instanceof TransferException) {
							observer.onError(e);
						}
						else {
							observer.onError(new TransferException(e));
						}
					}
					DebugLog.info(TAG, "Upload failed");
				}
			}
			finally {
				// Delete temporary compressed file if required
				this.deleteTempFile();
				// Release filter
				if (this.resolvedFile != null) {
					// Reached with resolvedFile set only when an error interrupted an item, since
					// uploadItem clears it on success.
					this.releaseFilter();
				}
			}
		}
		this.setPort(2);
	}

	/**
	 * A URL_KEY extra header starting with "http" still replaces this value in uploadFile.
	 */
	public void setUploadUrl(String url) {
		this.uploadUrl = url;
	}

	// Rethrows any throwable without declaring checked exceptions
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown unchanged, and
		// the return type only lets callers write throw sneakyThrow(t).
		throw (T) throwable;
	}
}
