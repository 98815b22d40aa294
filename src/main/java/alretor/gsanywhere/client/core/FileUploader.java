/*
 * Abstract base for an upload session: it holds the settings handed in through the TransferSession
 * setters, expands the user's selection into a flat list of allowed files, and offers helpers that
 * subclasses use for checksums, zip or gzip archives, chunk counts and target file names.
 * Subclasses supply start, reset and run2. setSettings and setFileSystem must be called before any
 * method that reads config or touches files. start2 must run before isFileAllowed,
 * collectSelection or compressFile, because it builds the validators they use. Events go out
 * through three listener lists: transfer events (getIncludedFiles), observers (getSelectedFiles)
 * and checksum listeners (getFiles).
 */
package alretor.gsanywhere.client.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystem;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public abstract class FileUploader implements TransferSession {

	private static final String logTag = FileUploader.class.getName();

	protected FileSystem fileSystem = null;
	
	/**
	 * Static, so it is shared by every instance. start2 overwrites it whenever the "buffersize"
	 * property parses to a positive number, and that value then applies to compressions started by
	 * any other session as well.
	 */
	public static int bufferSize = 4096;
	/**
	 * Used by compressFile to name the archive and to choose between a ZipOutputStream and a
	 * GZIPOutputStream.
	 */
	public static String zipExtension = "zip";
	public static String gzipExtension = "gz";

	private boolean enabled = true;
	
	/**
	 * Filled by addProgressListener and returned by getExcludedFiles.
	 */
	private ArrayList eventListeners = null;
	/**
	 * Observers added by addObserver and returned by getSelectedFiles; resolveTargetName notifies
	 * them when overwriting is refused.
	 */
	private ArrayList uploadListeners = null;
	/**
	 * TransferEventListeners from addTransferEventListener, returned by getIncludedFiles.
	 * notifyError, notifyProgress and both compress methods iterate this list and cast each
	 * element.
	 */
	private ArrayList entryProcessors = null;
	/**
	 * MessageListeners from addMessageListener; returned by getFilterList.
	 */
	private ArrayList fileFilters = null;
	/**
	 * StatusListeners from addStatusListener; returned by getWarnings.
	 */
	private ArrayList resultHandlers = null;
	/**
	 * ChecksumListeners from addChecksumListener, returned by getFiles and notified by
	 * notifyStatus and notifyMd5.
	 */
	private ArrayList statusListeners = null;

	/**
	 * Set by setFileList and read by collectSelection. Each element must be a FileItem, since
	 * collectSelection casts it.
	 */
	private List selectedFiles = null;
	private List targetFiles = null;

	private Object userData = null;

	/**
	 * Raw temp folder setting, set by setTitle. resolveTempFolder reads it through getMessage2.
	 */
	private String tempFolder = null;

	/**
	 * A value of -1 means no limit is set. minFileSize is set by setTimeout and maxFileSize by
	 * setDelay; start2 passes both to FileFilter.
	 */
	private long minFileSize = -1;
	private long maxFileSize = -1;

	/**
	 * maxFiles is set by setMaxSize; collectSelection checks it only when it is 0 or more.
	 * maxDepth is set by setStartTime; -1 lets collectFiles and addFolderEntries recurse without a
	 * depth limit.
	 */
	private long maxFiles = -1;
	private long maxDepth = -1;

	/**
	 * Chunk size set by setTimeStamp. When it is 0 or less, countChunks returns 1 and
	 * computeChunkRemainder returns 0.
	 */
	private long splitSize= -1;
	private long maxTotalSize = -1;
	
	// Current status
	private int uploadStatus = 0;

	/**
	 * uploadMode is set by setPriority and read by getRetries. maxRetries is set by setRetries and
	 * read by getThreadCount.
	 */
	private int uploadMode = 0;
	private int maxRetries = 2;

	private String allowedExtensions = null;
	private String allowedFileNames = null;
	private String deniedFileNames = null;
	private String deniedExtensions = null;
	/**
	 * Set by setMinSize. checkCompressedSize applies it only when it is above 0.
	 */
	private long maxCompressedSize = -1; // larger compressed files are rejected or skipped

	/**
	 * Set by setContentType and read by getTimeStamp. When it is null or "abort", a rule violation
	 * throws; any other value makes the file be skipped.
	 */
	private String errorAction = null;
	private String template = null;
	/**
	 * Set by setQuery and read by getProtocol. resolveTargetName compares it, ignoring case, with
	 * "false", "indexrename" and "timerename".
	 */
	private String overwriteMode = null;
	private String resume = null;
	private String destinationFolder = null;

	private HashMap parameters = null;

	private String charset = null;
	private String uploadFieldName = null;
	private String extraParameter = null;
	private String ignorePattern = null;

	private String zipOnFly = null;
	private String username = null;
	private String password = null;
	private URL endpointUrl = null;
	private String filterClassName = null;
	/**
	 * Set by setHandler, or created by reflection in start2 from filterClassName when nothing was
	 * set.
	 */
	private SessionHandler filter = null;
	private AppUtils config = null;
	/**
	 * Both are built in start2. exclusionValidator stays null unless deniedFileNames is non-empty.
	 */
	private FileFilter validator = null;
	private FileFilter exclusionValidator = null;
	
	/**
	 * Stays -1 until a subclass calls setTotalBytes.
	 */
	private long totalBytes = -1;

	/**
	 * The listener lists are created here so that the add and remove methods never meet null.
	 * Default charset and field name are also set here. config and fileSystem are left null until
	 * setSettings and setFileSystem are called.
	 */
	public FileUploader() {
		selectedFiles = null;
		targetFiles = null;
		endpointUrl = null;
		tempFolder = null;
		errorAction = null;
		template = null;
		overwriteMode = null;
		resume = null;
		destinationFolder = null;
		ignorePattern = null;
		zipOnFly = null;
		
		username = null;
		password = null;
		filterClassName = null;
		filter = null;
		uploadListeners = new ArrayList();
		eventListeners = new ArrayList();
		entryProcessors = new ArrayList();
		fileFilters = new ArrayList();
		resultHandlers = new ArrayList();
		statusListeners = new ArrayList();

		charset = "ISO-8859-1";
		uploadFieldName = "uploadfile";

		validator = null;
		exclusionValidator = null;

		fileSystem = null;
	}

	@Override
	public int getThreadCount() {
		// Returns maxRetries, the value given to setRetries, which defaults to 2.
		return maxRetries;
	}
	protected void releaseFilter() {
		// Does nothing when no filter has been set or instantiated.
		if(this.filter != null) {
			this.filter.release();
		}
	}
	@Override
	public String getLocalPath() {
		return allowedExtensions;
	}
	/**
	 * Turns the temp folder setting into a usable path. The value "javatmpdir" maps to the
	 * java.io.tmpdir system property without checking it. Any other path is created with mkdirs
	 * when it is missing, and null is returned if that fails. A null setting returns null, and
	 * compressFile then writes the archive next to the source.
	 */
	public String resolveTempFolder() {

		// This local shadows the field, so the stored setting is never changed by the lookup.
		String tempFolder = getMessage2();
		File f = null;
		if(tempFolder != null) {
			if(tempFolder.equals("javatmpdir")) {
				tempFolder = System.getProperty("java.io.tmpdir");
			} else {
				f = new File(tempFolder);
				if(!f.exists()) {
					if(!f.mkdirs()) {
						tempFolder = null;
					}
				}
			}
			DebugLog.debug(logTag, "Temporary folder : " + tempFolder);
		}
		return tempFolder;
	}
	@Override
	public String getRemotePath() {
		return allowedFileNames;
	}

	@Override
	public List getSelectedFiles() {
		// Returns the observer list filled by addObserver; resolveTargetName casts its elements to
		// TransferObserver.
		return uploadListeners;
	}

	@Override
	public String getUser() {
		return deniedFileNames;
	}

	@Override
	public List<ProgressListener> getExcludedFiles() {
		// Returns the progress listener list filled by addProgressListener.
		return eventListeners;
	}

	@Override
	public String getHost2() {
		return deniedExtensions;
	}

	@Override
	public List getIncludedFiles() {
		// Returns the transfer event listener list that every notify helper iterates.
		return entryProcessors;
	}

	@Override
	public String getPassword() {
		// Rereads the "template" property on each call and overwrites the field, so a value given
		// to setPath does not survive this call. config must be set first.
		template = this.config.getProperty("template");
		return template;
	}

	@Override
	public List getFilterList() {
		return fileFilters;
	}

	@Override
	public String getProtocol() {
		return overwriteMode;
	}

	@Override
	public List getWarnings() {
		return resultHandlers;
	}
	@Override
	public String getSessionId() {
		// Like getPassword, this rereads the "resume" property and replaces the value given to
		// setExtension.
		resume  = this.config.getProperty("resume");
		return resume;
	}

	@Override
	public long getTotalBytes() {
		return totalBytes;
	}

	@Override
	public String getStatusText() {
		return destinationFolder;
	}

	@Override
	public String getErrorText() {
		return charset;
	}

	@Override
	public String getLabel() {
		return uploadFieldName;
	}

	@Override
	public long getBytesSent() {
		// Returns splitSize, the chunk size set by setTimeStamp.
		return this.splitSize;
	}

	public String getExtraParameter() {
		return this.extraParameter;
	}
	@Override
	public String getTag() {
		// Checks the "password" property first and falls back to the resource string of the same
		// key; both go through decodeParam. A non-null result then passes through resolveTemplate.
		// The result is cached in the field, replacing any value from setOwner.
		this.password = this.config.decodeParam(this.config.getProperty("password"));
		if(this.password == null)  {
			this.password = this.config.decodeParam(this.config.getResourceString("password"));
		}
		if(this.password != null) {
			this.password = this.config.resolveTemplate(this.password);
		}
		return this.password;
	}
	@Override
	public String getReferer() {
		// Same lookup order as getTag, using the "username" key and replacing any value from
		// setGroup.
		this.username = this.config.decodeParam(this.config.getProperty("username"));
		if(this.username == null) {
			this.username = this.config.decodeParam(this.config.getResourceString("username"));
		}
		if(this.username != null) {
			this.username = this.config.resolveTemplate(this.username);
		}
		return this.username;
	}

	@Override
	public URL getUrl() {
		return endpointUrl;
	}

	@Override
	public SessionHandler getHandler() {
		return filter;
	}

	@Override
	public String getAgent() {
		return filterClassName;
	}

	@Override
	public AppUtils getSettings() {
		return config;
	}

	public FileFilter getValidator() {
		return this.validator;
	}

	@Override
	public Object getResult() {
		return this.userData;
	}

	@Override
	public boolean isRunning() {
		// True by default; setActive changes it.
		return this.enabled;
	}
	@Override
	public int getState() {
		// Returns uploadStatus, which only setPort sets.
		return this.uploadStatus;
	}
	// ==========================
	// Utilities
	// ==========================

	/**
	 * Compute CRC32 checksum
	 * @param f
	 * @param limit number of bytes to read (negative for whole file)
	 * @return
	 */
	public long computeCrc32(FileItem f, long limit) {

		// Listeners hear "CRC32" through onChecksum before reading starts. The final value goes
		// out as a decimal string through notifyMd5. Read errors are only logged in updateDigest,
		// so a file that cannot be opened yields the CRC of no bytes, which is 0.
		CRC32 crc = new CRC32();
		notifyStatus("CRC32");
		updateDigest(f, limit, crc);

		long ret = crc.getValue();
		notifyMd5(String.valueOf(ret));
		return ret;  
	}
	/**
	 * Returns a byte array representing the digest of the given file.
	 *
	 * @param f File to compute digest (File or archive)
	 * @param limit number of bytes to read (negative for whole file)
	 * @return a byte array representing the digest of the given file
	 */
	public byte[] computeMd5(FileItem f, long limit) {
		byte[] digest = null;
		try {
			// Returns null only when the MD5 algorithm is unavailable. toHex yields uppercase
			// digits, so the value sent to listeners is lowercased while the returned bytes are
			// unchanged.
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			notifyStatus("MD5");
			updateDigest(f, limit, md5);
			digest = md5.digest();
			notifyMd5(toHex(digest).toLowerCase());
		} catch (NoSuchAlgorithmException ex) {
			DebugLog.error(logTag, ex.getMessage());
		}
		return digest;
	}
	/**
	* Pass object through the configured filter (null when no filter is set)
	*/
	protected Object applyFilter(Object obj) {
		// Returns null when no filter exists, not the object unchanged, so callers must handle
		// null.
		return (this.filter != null) ? this.filter.transform(obj) : null;
	}

	/**
	 * New file name if file exists
	 *
	 * @param filename File name to check
	 * @param targetOption target name template and/or regex filter
	 * @param index index of existing file 
	 * @return new file name, or null when overwrite not allowed
	 */
	public String resolveTargetName(String filename, String targetOption, int index) {
		// The basename and extension split at the last dot, and shortName at the first dot. For
		// "report.tar.gz" that gives basename "report.tar", extension ".gz" and shortName
		// "report". Because the dot must be past position 0, ".profile" keeps the whole name as
		// basename with an empty extension.
		int dotIndex = filename.lastIndexOf(".");
		String extension = "";	
		String basename = filename;
		if(dotIndex > 0) {
			basename = filename.substring(0, dotIndex);
			extension = filename.substring(dotIndex, filename.length());
		} 
		String shortName = filename;
		dotIndex = filename.indexOf(".");
		if(dotIndex > 0) {
			shortName = filename.substring(0, dotIndex);
		} 
		String ret = null;
		// A positive index means the target already exists; targetOption is then ignored and the
		// overwrite mode decides. "false" tells observers and returns null. "indexrename" with
		// index 3 turns "report.tar.gz" into "report.tar_3.gz". Any other mode also returns null.
		// overwriteMode must not be null here, or the comparison throws.
		if(index > 0) {
			if(this.getProtocol().equalsIgnoreCase("false")) {
				List listeners = this.getSelectedFiles();
				for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
					TransferObserver l = (TransferObserver) iterator.next();
					l.onError(new TransferException("overwrite not allowed"));
				}
				DebugLog.info(logTag, "Upload failed : Overwrite not allowed");
			} else if(this.getProtocol().equalsIgnoreCase("indexrename")) {
				ret = basename + "_" + index + extension;	
			} else if(this.getProtocol().equalsIgnoreCase("timerename")) {
				ret = basename + "_" + System.currentTimeMillis() + extension;	
			}
		} else if(targetOption != null && targetOption.length() > 0) {
			String refilter = null;
			// targetOption = template|:regex=pattern:replacement:
			int z = targetOption.indexOf("|" + ":regex=");
			// z must be above 0, so "|:regex=" at position 0 is not treated as a separator.
			// "x_:name:|:regex=a:b:" splits into the template "x_:name:" and the filter
			// ":regex=a:b:".
			if(z > 0) {
				refilter = targetOption.substring(z + 1, targetOption.length());
				targetOption = targetOption.substring(0, z);
			} else if(targetOption.startsWith(":regex=") && targetOption.endsWith(":")) {
				refilter = targetOption;
				targetOption= null;
			}

			if(targetOption != null) {
				// replaceAll reads "$" in a replacement as a group reference. Each "$" becomes
				// "\$" so that a name such as "a$b" is inserted literally.
				if(filename.indexOf("$") > -1) {
					filename = filename.replaceAll("\\$","\\\\\\$");
				}
				if(extension.indexOf("$") > -1) {
					extension = extension.replaceAll("\\$","\\\\\\$");
				}
				if(basename.indexOf("$") > -1) {
					basename = basename.replaceAll("\\$","\\\\\\$");
				}
				if(shortName.indexOf("$") > -1) {
					shortName = shortName.replaceAll("\\$","\\\\\\$");
				}
				// Placeholders are replaced in a fixed order. For "photo.jpg", the template
				// ":name:_:timestamp::extension:" becomes "photo_" followed by the current
				// milliseconds and ".jpg".
				if(targetOption.indexOf(":timestamp:") > -1) {
					targetOption = targetOption.replaceAll(":timestamp:", String.valueOf(System.currentTimeMillis()));
				}
				if(targetOption.indexOf(":filename:") > -1) {
					targetOption = targetOption.replaceAll(":filename:", filename);
				}
				if(targetOption.indexOf(":extension:") > -1) {
					targetOption = targetOption.replaceAll(":extension:", extension);
				}
				if(targetOption.indexOf(":name:") > -1) {
					targetOption = targetOption.replaceAll(":name:", basename);
				}
				if(targetOption.indexOf(":shortname:") > -1) {
				    targetOption = targetOption.replaceAll(":shortname:", shortName);
				}
				ret = targetOption;	
			} else {
				ret = filename;
			}
			// filter with regex
			if(refilter != null) {
				// The ":regex=" prefix and the final ":" are removed, and the last remaining colon
				// separates pattern from replacement. ":regex=\s:_:" replaces each whitespace with
				// "_". With no inner colon the replacement is empty and matches are deleted. A
				// pattern may contain colons, but the replacement cannot.
				if(refilter.startsWith(":regex=") && refilter.endsWith(":")) {
					refilter = refilter.substring(":regex=".length(), refilter.length() - ":".length());
					String substitution = "";
					int k = refilter.lastIndexOf(":");
					if(k != -1) {
						substitution = refilter.substring(k + 1, refilter.length());
						refilter = refilter.substring(0, k);
					}
					ret = ret.replaceAll(refilter, substitution);
				}
			}
		} else {
			ret = filename;
		}
		return ret;
	}
	/**
	 * Converts a byte array to hex string
	 *
	 * @param block byte array
	 * @return hex string
	 */
	public String toHex(byte[] block) {
		// Returns null for null or empty input; otherwise each byte becomes two uppercase digits,
		// so 0xAF gives "AF" and the result is twice the array length.
		String ret = null;
		if((block != null) && (block.length > 0)) {
			String DIGITS[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8",	"9", "A", "B", "C", "D", "E", "F"};
			StringBuffer buf = new StringBuffer(block.length * 2);
			byte b;
			for (int i = 0; i < block.length; i++) {
				b = (byte) ((block[i] & 0xF0) >>> 4);
				b = (byte) (b & 0x0F);
				buf.append(DIGITS[b]);
				buf.append(DIGITS[(byte) (block[i] & 0x0F)]);
			}
			ret = new String(buf);
		} 
		return ret;
	}

	/**
	 * Default implementation provides no credentials
	 */
	public PasswordAuthentication getPasswordAuthentication(TransferSettings prefs, int retries) {
		// Always returns null here, whatever the arguments; subclasses may override it.
		PasswordAuthentication auth = null;
		return auth;
	}

	protected FileItem compressFile(FileItem f, String archiveFormat) {
		FileItem ret = null;
		// Only "gzip", in any letter case, selects gz; null or any other format selects zip.
		String archiveExt = (archiveFormat != null && archiveFormat.equalsIgnoreCase("gzip")) ? gzipExtension : zipExtension;
		// type 1 = directory
		if(f.getType() == 1) {
			// compress whole directory
			ret = compressFolder(f, new FileItemImpl(new File(f.getName() + "." + zipExtension)));
		} else if( exclusionValidator == null || !exclusionValidator.matchesExclude(f.getLabel()) ) {
			// skip files matching the exclusion filter
			List listeners = this.getIncludedFiles();
			for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
				TransferEventListener l = (TransferEventListener) iterator.next();
				l.onItemTransferred(f, f.getSize());
			}
			String tmpFolder = resolveTempFolder();
			// With a temp folder the archive is named by label inside it; otherwise it is built
			// from getName plus the extension. An archive of the same name from an earlier run is
			// reused as the path.
			FileItem r = (tmpFolder != null) ? new FileItemImpl(new File(tmpFolder + "/" + f.getLabel() + "." + archiveExt))
								: new FileItemImpl(new File(f.getName() + "." + archiveExt));

			// Delete old archive
			if(r.exists()) {
				// An existing archive is removed first. Compression runs only if the
				// archive no longer exists afterwards; otherwise an error is reported and
				// null is returned.
				DebugLog.debug(logTag, "Deleting: " + r.getName());
				fileSystem.setFlagged(r, false);
			}

			// Proceed only once the old archive is gone
			if(!r.exists()) {

				DebugLog.debug(logTag, "Compressing : " + f.getName() + " (" + archiveExt + ")");
				// Compress file
				String arcname = f.getLabel();
				
				// The buffer size is read from the static field at call time, so it reflects the
				// last start2 of any session.
				byte[] buf = new byte[FileUploader.bufferSize];
				InputStream is = null;
				DeflaterOutputStream os = null;
				try {
					is = fileSystem.openInput(f);
					// return GZIP or ZIP archive
					os = (archiveExt.equalsIgnoreCase(gzipExtension)) ? new GZIPOutputStream(fileSystem.openOutput(r)) 
							: new ZipOutputStream(fileSystem.openOutput(r));
					if(archiveExt.equalsIgnoreCase(zipExtension)) {
						ZipEntry entry = new ZipEntry(arcname);
						((ZipOutputStream)os).putNextEntry(entry);
					} 
					int read = 0;
					while((read = is.read(buf)) != -1) {
						os.write(buf, 0, read);
						// Progress is reported in uncompressed source bytes per block read, not in
						// archive bytes.
						notifyProgress(read);
					}
					os.flush();
					if(archiveExt.equalsIgnoreCase(zipExtension)) {
						((ZipOutputStream)os).closeEntry();
					}
					// On success both streams are closed and nulled so finally does not close them
					// again. On an exception ret stays null, the error goes to notifyError, and
					// finally closes whatever is still open.
					os.close();
					os = null;
					is.close();
					is = null;

					// ret is set only after the streams close, so a non-null result is always a
					// finished archive.
					ret = r;
					List finishedListeners = this.getIncludedFiles();
					for (Iterator iterator = finishedListeners.iterator(); iterator.hasNext();) {
						TransferEventListener l = (TransferEventListener) iterator.next();
						l.onItemFinished(r, r.getSize());
					}
				} catch(Exception e) {
					DebugLog.info(logTag, "Cannot create archive : " + e.getMessage());
					notifyError(new TransferException(e));
				} finally {
					if(os != null) {
						try { 
							os.close(); 
						} catch (IOException ex) {} 
					}
					if(is != null) {
						try { 
							is.close(); 
						} catch (IOException ex) {} 
					}
				}

				DebugLog.debug(logTag, "Compression completed");
			} else {
				DebugLog.info(logTag, "Cannot compress : " + f.getName());
				notifyError(new TransferException("Cannot create archive"));
			}
		}
		return ret;
	}
	protected FileItem compressFolder(FileItem f, FileItem r) {
		// Any type other than 0 is treated as a folder. Listeners receive -1 as the size at start
		// and finish, because no total is computed.
		FileItem ret = null;
		// type 0 = file
		if(f.getType() != 0) {
			// compress whole directory
			List listeners = this.getIncludedFiles();
			for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
				TransferEventListener l = (TransferEventListener) iterator.next();
					l.onItemTransferred(f,-1);
			}

			// Delete old archive
			if(r.exists()) {
				DebugLog.debug(logTag, "Deleting: " + r.getName());
				fileSystem.setFlagged(r,false);
			}

			// Proceed only once the old archive is gone
			if(!r.exists()) {
				DebugLog.debug(logTag, "Compressing folder : " + f.getName());
				// Prepare parent folder of the archive
				FileItem p = fileSystem.getParent(r);
				if(!p.exists()) {
					fileSystem.canDownload(fileSystem.getParent(r));
				}
				// Compress folder
				byte[] buf = new byte[FileUploader.bufferSize];
				ZipOutputStream zos = null;
				try {
					zos = new ZipOutputStream(new BufferedOutputStream(fileSystem.openOutput(r)));
					// The depth limit comes from getDelay, which returns maxDepth; -1 means the
					// whole tree is zipped.
					long maxZipDepth = this.getDelay();
					addFolderEntries(zos, f, f, buf, 0, maxZipDepth);
					zos.close();
					zos = null;

					ret = r;
					listeners = this.getIncludedFiles();
					for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
						TransferEventListener l = (TransferEventListener) iterator.next();
						l.onItemFinished(r, -1);
					}
				} catch(Exception e) {
					DebugLog.info(logTag, "Cannot create folder archive : " + e.getMessage());
					notifyError(new TransferException(e));
				} finally {
					if(zos != null) {
						try { zos.close(); } catch (IOException ex) {} 
					}
				}
				DebugLog.debug(logTag, "Folder compression completed");
			} else {
				DebugLog.info(logTag, "Cannot compress folder : " + f.getName() + "to : " + r.getName() );
				notifyError(new TransferException("Cannot create archive"));
			}
		}
		return ret;
	}
	/**
	 * Entry names are paths relative to the root, prefixed with the root label, using forward
	 * slashes. With root name "/data/pics" and label "pics", the file "/data/pics/sub/a.jpg"
	 * becomes "pics/sub/a.jpg". An IOException reaches compressFolder, which reports it.
	 */
	protected void addFolderEntries(ZipOutputStream zos, FileItem folder, FileItem rootFolder,byte[] buf, long zipDepth, long maxZipDepth) throws IOException {

		List items = fileSystem.listChildren(folder);
		if (items != null) {
			if(items.size() > 0) {
				for(int i = 0; i < items.size(); i++) {
					FileItem f = (FileItem) items.get(i);
					if(f.getType() == 0) {
						String arcname = f.getName().substring(rootFolder.getName().length() + 1);
						arcname = rootFolder.getLabel() + "/" + arcname;
						arcname = arcname.replace('\\','/');
						BufferedInputStream bis = new BufferedInputStream (fileSystem.openInput(f));
						try {
							ZipEntry entry = new ZipEntry(arcname);
							zos.putNextEntry(entry);
							int read = 0;
							while ((read = bis.read(buf)) != -1) {
								zos.write(buf, 0, read);
							}
							zos.flush();
							zos.closeEntry();
						} finally {
							bis.close();
						}
					} else {
						// Depth starts at 0 for the root. With maxZipDepth 1 the root's subfolders
						// are entered, but theirs are not. With 0 only files directly in the root
						// are added. Folders beyond the limit leave no entry at all.
						if(maxZipDepth > -1) {
							if((zipDepth + 1) <= maxZipDepth) {
									addFolderEntries(zos, f, rootFolder, buf, zipDepth + 1, maxZipDepth);
							}
						} else {
							addFolderEntries(zos, f, rootFolder, buf, zipDepth + 1, maxZipDepth);
						}
					} 
				}
			} else {
				// empty folder (e.g. path/folder/)
				String arcname = folder.getName();
				String root = rootFolder.getName();
				if(arcname.length() > root.length()) {
					arcname = arcname.substring(root.length() + 1);
					arcname = arcname + "/";
					arcname = rootFolder.getLabel() + "/" + arcname;
				} else {
					arcname = rootFolder.getLabel() + "/";
				}
				arcname = arcname.replace('\\','/');
				ZipEntry entry = new ZipEntry(arcname);
				zos.putNextEntry(entry);
				zos.closeEntry();
			}
		}
	}
	@Override
	public void addChecksumListener(ChecksumListener l) {
		// null is ignored. Since the lists are ArrayLists, adding the same listener twice gives it
		// two notifications, and remove takes out only one occurrence. The other add and remove
		// methods below follow the same rule.
		if(l != null) {
			this.statusListeners.add(l);
		}
	}
	protected void notifyError(TransferException e) {
		// Each element is cast to TransferEventListener; addTransferEventListener is the only
		// method that fills this list.
		List listeners = this.getIncludedFiles();
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			TransferEventListener l = (TransferEventListener) iterator.next();
			l.onFailure(e);
		}	
	}
	@Override
	public void addTransferEventListener(TransferEventListener l) {
		if(l != null) {
			this.entryProcessors.add(l);
		}
	}
	@Override
	public void addMessageListener(MessageListener l) {
		if(l != null) {
			this.fileFilters.add(l);
		}
	}
	@Override
	public void addStatusListener(StatusListener l) {
		if(l != null) {
			this.resultHandlers.add(l);
		}
	}
	@Override
	public void addProgressListener(ProgressListener l) {
		if(l != null) {
			this.eventListeners.add(l);
		}
	}
	@Override
	public void setHandler(SessionHandler filter) {
		this.filter = filter;
	}
	@Override
	public void addObserver(TransferObserver l) {
		if(l != null) {
			this.uploadListeners.add(l);
		}
	}
	@Override
	public void setSettings(AppUtils config) {
		this.config = config;
	}
	/**
	 * Feed file content into a CRC32 or MessageDigest
	 *
	 * @param f file to read
	 * @param limit number of bytes to read (negative for whole file)
	 * @param digest CRC32 or MessageDigest instance
	 */
	protected void updateDigest(FileItem f, long limit, Object digest) {
		// A negative limit becomes size + 1, so the "total < limit" branch takes the whole file.
		// With limit 1500 and 1024-byte reads, the first block is used whole. The second makes
		// total 2048, so only 1024 - 548 = 476 bytes are used, 1500 in all. A limit of 0 feeds
		// nothing. A digest of any other type is left untouched. I/O errors are only logged, so
		// the caller gets the value of the bytes consumed so far.
		if(limit < 0) {
			limit = f.getSize() + 1;
		}
		InputStream is = null;
		try {
			is = new BufferedInputStream(fileSystem.openInput(f));
			byte[] buf = new byte[1024];
			long total = 0;
			int read = 0;
			while((read = is.read(buf)) > 0) {
				total = total + read;
				if(total < limit) {
					if(digest instanceof CRC32) {
						((CRC32) digest).update(buf, 0, read);
					} else if(digest instanceof MessageDigest) {
						((MessageDigest) digest).update(buf, 0, read);
					}
				} else {
					// last block: keep only the bytes up to the limit
					int len = read - (int) (total - limit);
					if(digest instanceof CRC32) {
						((CRC32) digest).update(buf, 0, len);
					} else if(digest instanceof MessageDigest) {
						((MessageDigest) digest).update(buf, 0, len);
					}
					break;
				}
			}
		} catch(IOException e) {
			DebugLog.error(logTag, e.getMessage());
		} finally {
			if(is != null) {
				try { is.close(); } catch (IOException ex) {}
			}
		}
	}

	@Override
	public void start2() {

		// Create file filter
		this.validator = new FileFilter(this.allowedFileNames, this.allowedExtensions, this.minFileSize, this.maxFileSize, this.ignorePattern);
		// Exclude filter
		if(this.deniedFileNames != null && this.deniedFileNames.length() > 0) {
			this.exclusionValidator = new FileFilter(this.deniedFileNames, null, this.minFileSize, this.maxFileSize, this.ignorePattern);
		}
		// Buffer size
		int buffersize = (int)AppUtils.parseLongOrDefault(this.config.getProperty("buffersize"));
		if(buffersize > 0) {
			FileUploader.bufferSize = buffersize;
			DebugLog.debug(logTag, "buffersize=" + FileUploader.bufferSize);
		}
		// A filter set through setHandler takes precedence. Otherwise the class must have a public
		// constructor taking AppUtils. Any failure is logged and the filter stays null. setSession
		// gives a new filter a reference back to this session.
		if(this.filter == null) {
			// instantiate filter class
			if(this.filterClassName != null) {
				try	{
					java.lang.reflect.Constructor constructor = Class.forName(this.filterClassName).getConstructor(new Class[]{ AppUtils.class });
					this.filter = (SessionHandler) constructor.newInstance(new Object[]{ config });
				} catch (Exception e)	{
					DebugLog.error(logTag, e.getMessage());
				}
				if(this.filter != null) {
					DebugLog.info(logTag, "Filter instantiated : " + this.filterClassName);
					this.filter.setSession(this);
				}
			}
		}
	}
	protected void notifyProgress(int progress) {

		List listeners = this.getIncludedFiles();
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			TransferEventListener l = (TransferEventListener) iterator.next();
			l.onTransferred(progress);
		}
	}
	@Override
	public void setTimeout(long timeout) {
		// Stores the value as minFileSize, which getMaxSize returns.
		this.minFileSize = timeout;
	}
	protected void notifyStatus(String text) {
		// Goes to the checksum listeners from getFiles, calling onChecksum with the algorithm
		// name.
		List listeners = this.getFiles();
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			ChecksumListener l = (ChecksumListener) iterator.next();
			l.onChecksum(text);
		}
	}
	@Override
	public void setUrl(URL url) {
		this.endpointUrl = url;
	}
	@Override
	public void setParameters(HashMap params) {
		this.parameters = params;
	}
	@Override
	public void setFileList(List files) {
		this.selectedFiles = files;
	}
	protected void notifyMd5(String md5) {
		// Sends the computed checksum text to each checksum listener through onChecksumError.
		List listeners = this.getFiles();
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			ChecksumListener l = (ChecksumListener) iterator.next();
			l.onChecksumError(md5);
		}
	}
	@Override
	public void removeChecksumListener(ChecksumListener l) {
		if(l != null) {
			this.statusListeners.remove(l);
		}
	}
	@Override
	public void removeTransferEventListener(TransferEventListener l) {
		if(l != null) {
			this.entryProcessors.remove(l);
		}
	}
	@Override
	public void removeMessageListener(MessageListener l) {
		if(l != null) {
			this.fileFilters.remove(l);
		}
	}
	@Override
	public void removeStatusListener(StatusListener l) {
		if(l != null) {
			this.resultHandlers.remove(l);
		}
	}
	@Override
	public void removeProgressListener(ProgressListener l) {
		if(l != null) {
			this.eventListeners.remove(l);
		}
	}
	@Override
	public void removeObserver(TransferObserver l) {
		if(l != null) {
			this.uploadListeners.remove(l);
		}
	}
	/**
	 * Compressed file size check
	 *
	 * @param f
	 * @return true if compressed file size is valid (or compressed file check param not set)
	 */
	public boolean checkCompressedSize(FileItem f) throws TransferException {  
		boolean ret = true;
		// Only applies when the limit is above 0. With a limit of 1000 and a 1500-byte archive,
		// the abort policy (errorAction null or "abort") throws, while any other policy returns
		// false so the caller can skip the file.
		if( this.maxCompressedSize > 0 && f.getSize() > this.maxCompressedSize) {
			if(this.getTimeStamp() == null || this.getTimeStamp().equalsIgnoreCase("abort")) {
				throw new TransferException("compressed max size exceeded", f.getName());
			} else {
				// just skip file
				ret = false;
			}
		}
		return ret;
	}
	@Override
	public void setDirectoryList(List folders) {
		this.targetFiles = folders;
	}
	/**
	 * Ceiling division, applied only to type 0 items when splitSize is positive; otherwise 1. Size
	 * 2500 with split 1000 gives (2500 - 500) / 1000 = 2, plus 1 for the leftover 500, so 3. An
	 * empty file gives 0 chunks, not 1.
	 */
	protected long countChunks(FileItem f) {
		long chunks = 1;
		if(this.splitSize > 0 && f.getType() == 0) {
			long size = f.getSize();
			chunks = size - size % this.splitSize;
			chunks = chunks / this.splitSize;
			if(size - (chunks * this.splitSize) > 0) {
				chunks = chunks + 1;
			}
		}
		return chunks;
	}
	@Override
	public abstract void start();
	@Override
	public void setRetries(int retries) {
		this.maxRetries = retries;
	}
	@Override
	public void setMaxSize(long maxfiles) {
		this.maxFiles = maxfiles;
	}
	@Override
	public void setContentType(String errorAction) {
		this.errorAction = errorAction;
	}
	/**
	 * Bytes in the last partial chunk: 2500 with split 1000 gives 500. An exact multiple gives 0,
	 * meaning the last chunk is full.
	 */
	protected long computeChunkRemainder(FileItem f) {
		long remainder  = 0;
		if(this.splitSize > 0 && f.getType() == 0) {
			long size = f.getSize();
			remainder = size % this.splitSize;
		}
		return remainder;
	}
	@Override
	public abstract void reset();
	@Override
	public void setPort(int portnumberUcp) {
		// Stores the value as uploadStatus, which getState returns.
		this.uploadStatus = portnumberUcp;
	}
	@Override
	public void setMinSize(long compressedSizeStr) {
		// Stores the value as maxCompressedSize, used by checkCompressedSize.
		this.maxCompressedSize = compressedSizeStr;
	}
	@Override
	public void setUserAgent(String input) {
		// Stores ignorePattern, which start2 passes to both filters, so it must be set before
		// start2.
		this.ignorePattern = input;
	}
	/**
	 * Return list of available files to upload (including directory contents)
	 *
	 * @return list of files to upload
	 * @throws TransferException
	 */
	protected ArrayList collectSelection() throws TransferException {
		// A null or empty selection yields an empty list. Type 1 items are expanded through
		// collectFiles, unless the chooser's selection mode is "filesonly", which throws on the
		// first folder.
		ArrayList list = new ArrayList();
		if(this.selectedFiles != null && this.selectedFiles.size() > 0) {
			java.util.Iterator iterator = this.selectedFiles.iterator();
			FileItem file= null;
			String selMode = config.getResourceString("filechooser.dialog.selectionmode");
			while (iterator.hasNext()) {
				file= (FileItem) iterator.next();
				if(file.getType() == 1) {
					if(selMode != null && selMode.equalsIgnoreCase("filesonly")) {
						// directories are not allowed
						throw new TransferException("directories not allowed", file.getName());
					}
					// add all files inside the directory
					collectFiles(file, list, 0, this.maxDepth);
				} else {
					// process file selection
					list.add(file);
				}               
			}           
			// The count is taken before filtering, so files that isFileAllowed later drops still
			// count toward maxFiles.
			if(this.maxFiles >= 0 && list.size() > this.maxFiles) {
				throw new TransferException("max files exceeded", String.valueOf(this.maxFiles));
			}
			ArrayList accepted = new ArrayList();
			FileItem f;
			for(Iterator it = list.iterator(); it.hasNext(); ) {
				f = (FileItem)it.next();
				// Under the abort policy the first disallowed file throws and the whole selection
				// fails; under the skip policy it is just left out.
				if(this.isFileAllowed(f)) {
					accepted.add(f);
				}
			}
			list = accepted;
		}
		return list;
	}
	/**
	 * Recursive file/folder collection
	 *
	 * @param currentFolder folder to search
	 * @param list list to fill up
	 * @param zipDepth the depth of the directory tree. 
	 */
	protected void collectFiles(FileItem currentFolder, ArrayList list, long zipDepth, long maxZipDepth) {
		// Only type 1 items are descended into, and folders themselves are never added. An empty
		// folder therefore contributes nothing, unlike addFolderEntries. The depth rule matches
		// addFolderEntries: with maxZipDepth 0 only the top folder's files are taken.
		List items = fileSystem.listChildren(currentFolder);
		if (items != null) {
			FileItem 
			f;
			int i = 0;
			while(items.size() > 0 && i < items.size()) {
				f = (FileItem) items.get(i);
				if(f.getType() == 1) {
					// Recursive (until maxZipDepth, except if maxZipDepth is not set (<0))
					if(maxZipDepth > -1) {
						if((zipDepth + 1) <= maxZipDepth) {
							collectFiles(f, list, zipDepth + 1, maxZipDepth);
						}
					} else {
						collectFiles(f, list, zipDepth + 1, maxZipDepth);
					}
				} else {
					list.add(f);
				}
				i++;
			}
		}
	}

	protected FileItem compressToZip(FileItem f) {
		// Always produces zip, and directories are handed on to compressFolder.
		return compressFile(f, "zip");
	}
	public void setFileSystem(FileSystem fileSystem) {
		// Must be set before any method that lists, opens, writes or deletes files.
		this.fileSystem = fileSystem;
	}
	@Override
	public void setActive(boolean flag) {
		this.enabled = flag;
	}	
	/**
	 * File size, extension and name check
	 *
	 * @param f
	 * @return true if file size, extension and name are valid (or size check not set)
	 * @throws TransferException when a constraint is violated
	 */
	public boolean isFileAllowed(FileItem f) throws TransferException {   
	        // Needs the validator built by start2. Checks run in a fixed order, so the first
	        // failure decides the message: max size, min size, includes, excludes, hidden.
	        // checkExcludes returning true means the file is rejected. Under the skip policy the
	        // same checks short-circuit into a boolean.
	        boolean ret = true;
		// Max size file check (abort upload)
		if(this.getTimeStamp() == null || this.getTimeStamp().equalsIgnoreCase("abort")) {
			// Standard abort file selection policy
			if(!this.validator.checkMaxSize(f)) {
				throw new TransferException("max size exceeded", f.getName());
			}
			if(!this.validator.checkMinSize(f)) {
				throw new TransferException("min size no reached", f.getName());
			}
			if(!this.validator.checkIncludes(f)) {
				throw new TransferException("extension not allowed", f.getName());
			}
			if(this.validator.checkExcludes(f)) {
				throw new TransferException("extension not allowed", f.getName());
			}
			if(!this.validator.checkHidden(f)) {
				throw new TransferException("hidden file not allowed", f.getName());
			}
		} else {
			// Skip file policy
			ret = this.validator.checkMaxSize(f) && this.validator.checkMinSize(f)
					&& this.validator.checkIncludes(f)
					&& !this.validator.checkExcludes(f)
					&& this.validator.checkHidden(f);
		}
		return ret;
	}
	@Override
	public abstract Object run2() throws TransferException;
	@Override
	public void setPriority(int portNumber) {
		// Stores the value as uploadMode, which getRetries returns.
		this.uploadMode = portNumber;
	}
	@Override
	public void setDelay(long uploadbuffersize) {
		// Stores the value as maxFileSize, used by start2 when it builds the filters.
		this.maxFileSize = uploadbuffersize;
	}
	@Override
	public void setData(Object suffix) {
		this.userData = suffix;
	}
	@Override
	public void setStartTime(long maxDepth) {
		this.maxDepth = maxDepth;
	}
	@Override
	public void setRemoteName(String zipOnFly) {
		this.zipOnFly = zipOnFly;
	}
	@Override
	public void setEndTime(long maxTotalSize) {
		this.maxTotalSize = maxTotalSize;
	}
	@Override
	public void setFileName(String allowedExtensions) {
		this.allowedExtensions = allowedExtensions;
	}
	protected void setTotalBytes(long totalBytes) {
		// Lets subclasses publish the total once they know it; until then getTotalBytes returns
		// -1.
		this.totalBytes = totalBytes;
	}
	@Override
	public void setFolder(String allowedFileNames) {
		this.allowedFileNames = allowedFileNames;
	}
	@Override
	public void setTimeStamp(long splitSize) {
		this.splitSize = splitSize;
	}
	@Override
	public void setMimeType(String deniedFileNames) {
		this.deniedFileNames = deniedFileNames;
	}
	@Override
	public void setDomain(String deniedExtensions) {
		this.deniedExtensions = deniedExtensions;
	}
	@Override
	public void setPath(String template) {
		this.template = template;
	}
	@Override
	public void setQuery(String overwriteMode) {
		this.overwriteMode = overwriteMode;
	}
	@Override
	public void setExtension(String resume) {
		this.resume = resume;
	}
	@Override
	public List getFiles() {
		return statusListeners;
	}
	@Override
	public void setName(String destinationFolder) {
		this.destinationFolder = destinationFolder;
	}
	@Override
	public List getErrors() {
		return selectedFiles;
	}
	@Override
	public void setTitle(String tempFolder) {
		this.tempFolder = tempFolder;
	}
	@Override
	public String getMessage2() {
		return tempFolder;
	}
	@Override
	public HashMap getParameters(String key) {
		return parameters;
	}
	@Override
	public List getDirectoryList() {
		return targetFiles;
	}
	@Override
	public void setComment(String charset) {
		this.charset = charset;
	}
	@Override
	public long getMaxSize() {
		return minFileSize;
	}
	@Override
	public void setTag(String uploadFieldName) {
		this.uploadFieldName = uploadFieldName;
	}
	@Override
	public long getMaxFileSize() {
		return maxFileSize;
	}
	public void setExtraParameter(String extraParameter) {
		this.extraParameter = extraParameter;
	}
	@Override
	public long getMaxFiles() {
		return maxFiles;
	}
	@Override
	public void setOwner(String password) {
		this.password = password;
	}
	@Override
	public long getMaxCompressedSize() {
		return maxCompressedSize;
	}
	@Override
	public void setGroup(String username) {
		this.username = username;
	}
	@Override
	public String getTimeStamp() {
		return errorAction;
	}
	@Override
	public void setMode(String filterClassName) {
		this.filterClassName = filterClassName;
	}
	public long parseLong(String value) {
		// Returns -1 for null or unparsable text such as "12a", so a parsed "-1" cannot be told
		// apart from a failure.
		long ret = -1;
		if(value != null) {
			try {
				ret = Long.parseLong(value);
			} catch (NumberFormatException ex) {
				DebugLog.debug(logTag, "Cannot parse " + value + " " + ex.getMessage());
			}
		}
		return ret;
	}
	@Override
	public String getIgnorePattern() {
		return ignorePattern;
	}
	@Override
	public String getZipOnFly() {
		// Rereads the "ziponfly" property and replaces any value from setRemoteName.
		zipOnFly = this.config.getProperty("ziponfly");
		return zipOnFly;
	}
	@Override
	public long getDelay() {
		return maxDepth;
	}
	@Override
	public long getMaxTotalSize() {
		return maxTotalSize;
	}
	@Override
	public int getRetries() {
		return uploadMode;
	}
}
