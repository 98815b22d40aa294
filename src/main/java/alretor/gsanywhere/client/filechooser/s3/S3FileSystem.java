/*
 * Presents an S3 bucket as a browsable file system for the file chooser. It turns folder listing,
 * copy, delete, folder creation, metadata, ACL and presigned-link requests into signed REST calls.
 * start2 must run first, because it sets the base URL and account path that every request and
 * getHome rely on. Each network method builds a request from the shared settings, signs it,
 * executes it and reads the body as text. It then parses either a result or an S3 error document
 * with the one SAX parser built in the constructor, and sends outcomes to registered listeners as
 * TaskResult objects.
 */
package alretor.gsanywhere.client.filechooser.s3;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystem;
import alretor.gsanywhere.client.filechooser.FileTypeMap;
import alretor.gsanywhere.client.filechooser.ResultListener;
import alretor.gsanywhere.client.filechooser.TaskResult;
import alretor.gsanywhere.client.filechooser.local.NameFilter;
import alretor.gsanywhere.client.s32.AbstractS3Uploader;
import alretor.gsanywhere.client.s32.ErrorResponseHandler;
import alretor.gsanywhere.client.s32.S3GetRequest;
import alretor.gsanywhere.client.s32.S3ListRequest;
import alretor.gsanywhere.client.s32.S3PutRequest;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;
import lombok.SneakyThrows;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicNameValuePair;

/*
 * File system view of an Amazon S3 bucket, accessed through its REST API.
 */
public class S3FileSystem extends AbstractS3Uploader implements FileSystem {
    
    private static final String LOG_TAG5 = S3FileSystem.class.getName();
    public static final String FILESYSTEM_ID = "s3filesystem"; 
    private Context context = null;
    private Handler uiHandler = null;
    private SAXParser saxParser = null;
    private String accountName = null;

    /**
     * Option map returned by getProperties; getFileName and canWriteTo read OPTION_TOPFOLDER from
     * it.
     */
    private HashMap options = null;
    private List listeners = null;
    /**
     * First configured directory URL, set by start2; every request URL in this class is built from
     * it.
     */
    private String baseUrl = null;
    /**
     * When true, listings add delimiter=/ and the list parser gets setRecursive(true);
     * getItemValue flips it, and object URLs are normalized with it.
     */
    private boolean delimiterEnabled = true;
    private FileTypeMap mimeTypes = null;
    
    /**
     * Stop flag for folderMatching, set by release and cleared at the start of listFiltered; it is
     * separate from the inherited cancelled flag that listFiles uses.
     */
    private boolean cancelled2 = false;

    public S3FileSystem() {
	listeners = new ArrayList();
	options = new HashMap();
	mimeTypes = new FileTypeMap();
	// Extension-to-content-type table, used by folderMatching to tag files and returned by
	// getOptions.
	mimeTypes.loadExtensionMap(AppUtils.MIME_TYPES);

	// Load SAX parser for S3 response
	try {
	    SAXParserFactory spf = SAXParserFactory.newInstance();
	    // One namespace-aware, non-validating parser is reused for every S3 response: list
	    // results, ACLs and error documents.
	    spf.setNamespaceAware(true);
	    spf.setValidating(false);
	    this.saxParser = spf.newSAXParser();

	} catch (Exception e) {
	    DebugLog.error(LOG_TAG5, e.getMessage(), e);
	    // A failed parser setup aborts construction, since every response path needs the parser.
	    throw new IllegalArgumentException("S3RemoteTFileSystem creation failed");
	}

    }

    @Override
    public FileTypeMap getOptions() {
	// Returns the content-type table, not the option map; the option map comes from getProperties.
	return mimeTypes;
    }

    @Override
    public String getFileName(FileItem item) {
	// The name gets a trailing slash and is normalized, then the top folder prefix is cut off.
	// Example: with OPTION_TOPFOLDER "/top/", a normalized name "/top/sub/" gives "/sub/", and
	// "/top/" gives an empty string that is returned as "/". Names outside the top folder come
	// back unchanged.
	String ret = AppUtils.normalizeSlashes(item.getName() + "/");
	String topfolder = (String) getProperties().get("OPTION_TOPFOLDER");
    	if(topfolder != null && topfolder.length() > 0) {
    		if(ret != null && ret.length() > 0) {
    			if(ret.startsWith(topfolder)) {
    				ret = ret.substring(topfolder.length(), ret.length());
    				if(ret.length() == 0) {
    					ret = "/";
    				}
    			}
    		}
    	}
    	return ret;
    }
    
    @Override
    public Map getProperties() {
	return options;
    }

    @Override
    public FileItem getFolderOf(FileItem item) {
	if (item != null) {
	    // Builds an up entry of type 3, which gets the up icon, keeping the item's own name with a
	    // localized label; setContext must have been called first.
	    return new RemoteFileEntry(item.getName(), context.getResources().getString(R.string.browser_up_label),
		    -1L, -1L, 3);
	}
	return null;
    }

    @Override
    public Object getAttribute(FileItem item, String attrId) {
	return null;
    }

    @Override
    public void setContext(Context context2) {
	this.context = context2;
    }

    public Context getContext() {
	return context;
    }

    @Override
    public void setHandler(Handler handler) {
	this.uiHandler = handler;
    }

    @Override
    @SneakyThrows
    public void start2() {
	// The first directory entry becomes the endpoint for all later requests. With none configured
	// a TransferException is thrown, which SneakyThrows lets escape without a throws clause.
	super.start2();
	// Use the first configured base url
	List urls = getDirectoryList();
	if (urls != null && urls.size() > 0) {
	    baseUrl = (String) urls.get(0);
	} else {
	    throw new TransferException("HTTP url is missing");
	}

	// The account name from the dynamic parameters becomes the home path; getHome adds the leading
	// slash.
	HashMap parameters = getParameters("dynamic");
	if(parameters != null) {
		accountName = (String)parameters.get("account");
	}
	
    }

    @Override
    public List listFolders(FileItem folder) {
	// Lists with propagate set, so a failed listing throws to the caller instead of returning an
	// empty list.
	return listFiles(folder, true);
    }

    @Override
    public String getDisplayName(FileItem item) {
	return null;
    }

    @Override
    public String getDetailText(FileItem item) {
	return null;
    }

    private void folderMatching(List list, FileItem folder, NameFilter filter, boolean propagate) {
	// Walks one folder's children in order and stops between items once release sets cancelled2.
	// Folders that pass the filter are descended into only when propagate is set, and are never
	// added to the result themselves.
	List children = listChildren(folder);
	if (children != null && children.size() > 0) {
	    int index = 0;
	    while (index < children.size() && cancelled2 == false) {
		FileItem fi = (FileItem) children.get(index);
		if (filter.acceptItem(fi)) {
		    if (fi.getType() == 1) {
			if (propagate) {
			    folderMatching(list, fi, filter, propagate);
			}
		    } else {
		    	// Each file gets a content type from its label and icon attributes from its path;
		    	// the casts expect listChildren to yield RemoteFileEntry objects.
		    	String map = mimeTypes.getContentTypeFor(fi.getLabel());
		    	((RemoteFileEntry)fi).setContentType(map);
		    	((RemoteFileEntry)fi).setAttributes(mimeTypes.getIconFor(fi.getPath()));
			// With a filter name, only files whose content type starts with it are kept: filter
			// "image/" keeps "image/png" and drops a file with no known type. With no filter name,
			// every accepted file is kept.
			if (filter.getFilterName() != null && filter.getFilterName().length() > 0) {
			    if (map != null && map.length() > 0 && map.startsWith(filter.getFilterName())) {
				list.add(fi);
			    }
			} else {
			    list.add(fi);
			}
		    }
		}
		index++;
	    }
	}
    }

    @Override
    public List listFiltered(FileItem folder, String filterName, String accepted, boolean propagate, String denied, List favorites,
	    String sortMode) {
	// Clears any earlier release so a new filtered listing can run to the end.
	cancelled2 = false;
	List ret = null;
	// Returns null for a null folder or a type 0 item, and an empty list when the folder has no
	// name.
	if (folder != null && folder.getType() != 0) {
	    // Build list
	    ret = new ArrayList();
	    String folderName = folder.getName();
	    if (folderName != null) {
		// The start notice goes out through onFailure and the finish notice through onSuccess,
		// because notifyListeners picks the callback from its second argument.
		notifyListeners(new TaskResult(this, TaskResult.STATUS_14, true, folderName, folder), false);
		// Editable folders are announced but not searched, so their result stays empty.
		if (!folder.isEditable()) {
		    NameFilter filter = new NameFilter();
		    filter.setFoldersAccepted(propagate);
		    filter.setIncludePattern(accepted);
		    filter.setFilterName(filterName);
		    folderMatching(ret, folder, filter, propagate);
		}
		notifyListeners(new TaskResult(this, TaskResult.STATUS_15, true, folderName, folder), true);
	    }
	}
	return ret;

    }

    @Override
    public void setListener(ResultListener listener) {
	// Duplicate registrations are ignored, so each listener is called once per event.
	if (!listeners.contains(listener)) {
	    listeners.add(listener);
	}
    }

    @Override
    public void removeListener(ResultListener listener) {
	if (listeners.contains(listener)) {
	    listeners.remove(listener);
	}
    }

    private void notifyListeners(TaskResult taskResult, boolean stopProcess) {
	// The stopProcess argument alone picks the callback: true calls onSuccess and false calls
	// onFailure, whatever success value the TaskResult carries.
	Iterator entries = listeners.iterator();
	while (entries.hasNext()) {
	    ResultListener listener = (ResultListener) entries.next();
	    if (stopProcess) {
		listener.onSuccess(taskResult);
	    } else {
		listener.onFailure(taskResult);
	    }
	}

    }

    public void notifyMessage(String msg) {
    }

    public void notifyError(String uri) {
    }

    @Override
    public void start() {
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean setValue(FileItem fileitem, Object value) {
	return false;
    }

    public Object getSession() {
	return null;
    }

    @Override
    public Object getItemValue(FileItem item) {
	// Each call flips delimiterEnabled and returns a new home entry, so the next listing and URL
	// normalization use the other mode.
	delimiterEnabled = !delimiterEnabled;
	return getHome();
    }

    @Override
    public boolean canCopyTo(FileItem fromFolder, FileItem toFolder) {
	// Copies the source key to the target key, then removes the source only if the copy succeeded;
	// setFlagged with false deletes just that one key, even for a folder.
	boolean ret = canMoveTo(fromFolder, toFolder);
	if (ret) {
	    // Delete from source location
	    setFlagged(fromFolder, false);
	}
	return ret;
    }

    @Override
    public boolean canMoveTo(FileItem fromFolder, FileItem toFolder) {
	// Starts true, so a copy counts as success unless the response or an exception marks it as
	// failed; null items or names return false without sending a request.
	boolean ret = true;
	if (fromFolder != null && toFolder != null) {
	    String oldName = fromFolder.getName();
	    String newName = toFolder.getName();
	    if (oldName != null && newName != null) {
		CopyObjectRequest request = null;
		try {
		    // The target URL is built from the destination name and the source URL from the source
		    // name, with the source normalized using delimiterEnabled.
		    String targetUrl = getConfig().normalizeUrlPath(getConfig().buildEndpoint(baseUrl) + newName);
		    String actualUrl = getConfig().normalizeUrl(getConfig().buildEndpoint(baseUrl) + oldName, delimiterEnabled);
		    request = new CopyObjectRequest(targetUrl, actualUrl);
		    request.setConfig(getConfig());

		    // Add S3 extra headers: security header
		    String encryption = getConfig().getEncryption();
		    if (encryption != null && encryption.length() > 0 && getConfig().getHeaderName(
			    "AMAZON_SECURITY_HEADER") != null) {
			request.setHeader(getConfig().getHeaderName("AMAZON_SECURITY_HEADER"), encryption);
		    }

		    // Add S3 extra headers: storage class
		    String acl = getConfig().getAcl();
		    if (acl != null && acl.length() > 0 && getConfig().getHeaderName(
			    "AMAZON_STORAGECLASS_HEADER") != null) {
			request.setHeader(getConfig().getHeaderName("AMAZON_STORAGECLASS_HEADER"), acl);
		    }

		    // Add S3 extra headers: encryption
		    String metadataPrefix = getConfig().getMetadataPrefix();
		    if (metadataPrefix != null && metadataPrefix.length() > 0 && getConfig().getHeaderName(
			    "AMAZON_ENCRYPTION_HEADER") != null) {
			request.setHeader(getConfig().getHeaderName("AMAZON_ENCRYPTION_HEADER"), metadataPrefix);
		    }

		    // Sign request
		    request.sign();

		    // Execute request
		    HttpClient httpClient = getHttpClient();

		    // Init xml response parser
		    ErrorResponseHandler handler = new ErrorResponseHandler();

		    HttpResponse response = httpClient.execute(request);
		    int responseCode = response.getStatusLine().getStatusCode();

		    // Keep response as string for logging
		    String content = readEntity(response.getEntity(), "UTF8");
		    DebugLog.debug(LOG_TAG5, content);

		    // A 200 body is still parsed for an error code, because S3 can report a failed copy
		    // inside a successful response; only a body with no error code counts as success.
		    if (responseCode == 200) {
			saxParser.parse(new ByteArrayInputStream(content.getBytes("UTF8")), handler);
			if (handler.getCode() != null) {
			    // Notify error
			    notifyListeners(new TaskResult(this, TaskResult.STATUS_11, false, handler.getMessage(), fromFolder), true);
			    ret = false;
			}

		    } else {
			saxParser.parse(new ByteArrayInputStream(content.getBytes("UTF8")), handler);
			// Notify error
			notifyListeners(new TaskResult(this, TaskResult.STATUS_11, false, handler.getMessage(), fromFolder), true);
			ret = false;
		    }

		} catch (Exception e) {
		    DebugLog.error(LOG_TAG5, e.getMessage(), e);
		    // Notify error
		    notifyListeners(new TaskResult(this, TaskResult.STATUS_11, false, e.getMessage(), fromFolder), true);
		    ret = false;
		} finally {
		    // Runs after success, failure or exception alike, so the settings are always detached
		    // from the request.
		    if (request != null) {
			request.clearConfig();
		    }
		}
		return ret;
	    }
	}
	return false;
    }

    @Override
    public Object findMatch(List filenames, Object arg) {
	// Returns null for a null or empty list; otherwise it returns one URL per type 0 item in input
	// order, skipping all other types.
	List ret = null;
	if (filenames != null && filenames.size() > 0) {
	    // Init results
	    ret = new ArrayList();

	    Iterator iterator = filenames.iterator();
	    while (iterator.hasNext()) {
		FileItem fileItem = (FileItem) iterator.next();
		if (fileItem.getType() == 0) {
		    String file = fileItem.getName();
		    String filter = "";
		    // Add options to S3 request
		    if (arg != null && arg instanceof Date) {
			// Request by default for a download link with 'expire'
			Date duration = (Date) arg;
			DebugLog.debug(LOG_TAG5, "Expiration:" + duration.toLocaleString());
			// Expires is the Date in whole seconds since the epoch: getTime() of 90,500 ms gives
			// 90. The signature covers GET, that expiry and the URL-encoded key.
			long expires = (duration.getTime() / 1000);
			// Query string authentication
			// Create signature
			String signature = getConfig().buildStringToSign("GET", null, null, String.valueOf(expires), null,
				getConfig().urlEncodePath(file), null, null);
			List nvpairs = new ArrayList();
			// AWSAccessKeyId
			nvpairs.add(new BasicNameValuePair("AWSAccessKeyId", getConfig().getAccessKey()));
			nvpairs.add(new BasicNameValuePair("Expires", String.valueOf(expires)));
			nvpairs.add(new BasicNameValuePair("Signature", signature));

			// The key id, expiry and signature become a query string on the object URL, so the
			// link works without request headers; with no Date argument the bare URL is returned.
			filter = "?" + URLEncodedUtils.format(nvpairs, "UTF8");
		    }
		    String url = getConfig().normalizeUrl(getConfig().buildEndpoint(baseUrl) + file, delimiterEnabled);
		    ret.add(url + filter);
		}

	    }
	}

	return ret;
    }

    @Override
    public boolean setFlagged(FileItem fileItem, boolean delete) {
	// Type 0 items, and folders with delete false, remove only their own key. Folders with delete
	// true are emptied recursively first. Other types and null names return false without a
	// request.
	boolean ret = false;
	if (fileItem != null && fileItem.getName() != null) {
	    if (fileItem.getType() == 0) {
		ret = deleteFile(fileItem);
	    } else if (fileItem.getType() == 1) {
		if (delete) {
		    ret = deleteFolder(fileItem);
		} else {
		    ret = deleteFile(fileItem);
		}

	    }
	}
	return ret;
    }

    private boolean deleteFolder(FileItem fileItem) {
	// Depth first: each subfolder is emptied before moving on, and the folder's own key is deleted
	// last. The return value is only the result of that last delete; child failures reach
	// listeners but are not returned.
	boolean ret = false;
	if (fileItem != null) {
	    List items = listChildren(fileItem);
	    if (items != null && items.size() > 0) {
		Iterator iterator = items.iterator();
		FileItem item = null;
		while (iterator.hasNext()) {
		    item = (FileItem) iterator.next();
		    if (item.getType() == 1) {
			deleteFolder(item);
		    } else if (item.getType() == 0) {
			ret = setFlagged(item, false);
		    }
		}
	    }
	    ret = setFlagged(fileItem, false);
	}
	return ret;
    }

    private boolean deleteFile(FileItem fileItem) {
	boolean ret = false;

	DeleteObjectRequest request = null;
	try {
	    String key = fileItem.getName();
	    String actualUrl = getConfig().normalizeUrl(getConfig().buildEndpoint(baseUrl) + key, delimiterEnabled);
	    request = new DeleteObjectRequest(actualUrl);
	    request.setConfig(getConfig());

	    // Sign request
	    request.sign();

	    // Execute request
	    HttpClient httpClient = getHttpClient();
	    HttpResponse response = httpClient.execute(request);
	    int responseCode = response.getStatusLine().getStatusCode();

	    // Keep response as string for logging
	    String content = readEntity(response.getEntity(), "UTF8");
	    DebugLog.debug(LOG_TAG5, content);

	    // S3 answers a delete with 204, and 200 is accepted too; any other code has its XML error
	    // message sent to listeners with STATUS_5.
	    if (responseCode == 204 || responseCode == 200) {
		ret = true;
		notifyListeners(new TaskResult(this, TaskResult.STATUS_5, true, null, fileItem), true);

	    } else {
		ErrorResponseHandler handler = new ErrorResponseHandler();
		saxParser.parse(new ByteArrayInputStream(content.getBytes("UTF8")), handler);
		// Notify error
		notifyListeners(new TaskResult(this, TaskResult.STATUS_5, false, handler.getMessage(), fileItem), true);
	    }

	} catch (Exception e) {
	    DebugLog.error(LOG_TAG5, e.getMessage(), e);
	    // Notify error
	    notifyListeners(new TaskResult(this, TaskResult.STATUS_5, false, e.getMessage(), fileItem), true);
	} finally {
	    if (request != null) {
		request.clearConfig();
	    }
	}

	return ret;
    }

    @Override
    public Object getFirstItem(List arg) {
	// Use current item as toggle
	if (arg != null && arg.size() > 0 && getConfig() != null) {
	    // Toggles each named item in the remote exclude list of the settings, which must be an
	    // S3Settings, then saves the settings when a context exists; the method always returns
	    // null.
	    S3Settings settings = ((S3Settings) getConfig());
	    Iterator iterator = arg.iterator();
	    while (iterator.hasNext()) {
		FileItem fileItem = (FileItem) iterator.next();
		String key = fileItem.getName();
		if (key != null && key.length() > 0) {
		    settings.toggleListItem(settings.getRemoteExcludes(), key);
		}
	    }

	    // Save changes
	    if (context != null) {
		// Mode 0 opens the named preferences file as private to the app.
		settings.saveToPrefs(context.getSharedPreferences("gsanywhere", 0));
	    }
	}

	return null;
    }

    @Override
    public int getIconResource(FileItem item) {
	int ret = -1;
	if (item != null) {
	    // A preset icon wins; otherwise the type code picks one, and an unlisted code gives -1.
	    if (item.getIconResId() != -1) {
		// Icon is already set...
		ret = item.getIconResId();
	    } else {
		if (item.getType() == 1) {
		    ret = R.drawable.folder32;
		} else if (item.getType() == 3) {
		    ret = R.drawable.up32;
		} else if (item.getType() == 2) {
		    ret = R.drawable.root32;
		} else if (item.getType() == 0) {
		    ret = R.drawable.file32;
		} else if (item.getType() == -1) {
		    ret = R.drawable.fileunknown32;
		}
	    }
	}
	return ret;
    }

    @Override
    public FileItem getRoot() {
	return getHome();
    }

    @Override
    public FileItem getHome() {
	// Return account name
	if (accountName == null) {
	    // Normalizes and stores the account name with a leading slash: "acct" becomes "/acct" and
	    // null becomes "/". Once getHome has run, getParent compares against the normalized form.
	    accountName = "/";
	} else if (!accountName.startsWith("/")) {
	    accountName = "/" + accountName;
	}
	return new RemoteFileEntry(accountName, "/", -1L, -1L, 1);
    }

    @Override
    public FileItem getParent(FileItem item) {
	FileItem ret = null;
	if (item != null) {
	    String fullPath = item.getName();
	    if (fullPath != null) {
		String itemLabel = "";
		// Get parent
		if (!fullPath.equals("/") && !fullPath.equals(accountName)) {
		    if (fullPath.endsWith("/")) {
			fullPath = fullPath.substring(0, fullPath.length() - 1);
		    }
		    int index = fullPath.lastIndexOf("/");
		    if (index >= 0) {
			fullPath = fullPath.substring(0, index);
			// Label of the parent
			index = fullPath.lastIndexOf("/");
			if (index >= 0) {
			    itemLabel = fullPath.substring(index + 1, fullPath.length());
			}
			if (fullPath.equals("")) {
			    fullPath = "/";
			}
		    }
		} else {
		    fullPath = null;
		}
		ret = new RemoteFileEntry(fullPath, itemLabel, -1L, -1L, 1);
	    }
	}
	return ret;
    }

    @Override
    public FileItem getItemByPath(String fullPath) {
	FileItem ret = null;
	String itemLabel = "";

	if (fullPath != null) {
	    int index = fullPath.lastIndexOf("/");
	    if (index >= 0) {
		// The label is the text after the last slash, so "/a/b.txt" gives "b.txt" and "/a/" gives
		// an empty label; every result is typed 1.
		itemLabel = fullPath.substring(index + 1, fullPath.length());
	    }
	    ret = new RemoteFileEntry(fullPath, itemLabel, -1L, -1L, 1);
	}
	return ret;
    }

    @Override
    public ArrayList sortItems(List paths) {
	ArrayList ret = new ArrayList();
	if (paths != null) {
	    Iterator iterator = paths.iterator();
	    while (iterator.hasNext()) {
		// Each entry must be a String path; getItemByPath returns null only for a null path, which
		// is skipped.
		FileItem item = getItemByPath((String) iterator.next());
		if (item != null) {
		    ret.add(item);
		}
	    }
	}
	return ret;
    }

    @Override
    public ArrayList filterItems(List items) {
	return null;
    }

    @Override
    public List listChildren(FileItem parentItem) {
	List ret = new ArrayList();
	try {
	    // listFiles reports its own errors and, with propagate false, returns an empty list
	    // instead of throwing; the catch still makes sure callers always get a list.
	    ret = listFiles(parentItem, false);
	} catch (Exception e) {
	    // Exceptions are notified by listFiles method...
	}

	return ret;
    }

    @Override
    public boolean supportsOption(int opt) {
	boolean ret = false;
	// Options 2, 4, 8, 10, 12, 13, 15 and 16 are reported as unsupported; every other code,
	// including 0, is supported.
	switch (opt) {
	case 2:
	case 4:
	case 8:
	case 10:
	case 12:
	case 13:
	case 15:
	case 16:
	    ret = false;
	    break;
	case 0:
	    ret = true;
	    break;
	default:
	    ret = true;
	    break;
	}
	return ret;
    }

    public boolean useRelativePath() {
	return delimiterEnabled;
    }

    @Override
    public List getFavorites() {
	return null;
    }

    @Override
    public InputStream openInput(FileItem localFile) {
	return null;
    }

    @Override
    public byte[] sendContent(FileItem fileItem, HashMap props, URL serverUrl, String password) {
	return null;
    }

    @Override
    public Object selectFrom(List items, Object spec) {
	return null;
    }

    @Override
    public OutputStream openOutput(FileItem toFile) {
	return null;
    }

    @Override
    public boolean isReady() {
	return false;
    }

    @Override
    public boolean isBusy() {
	// Sets the inherited cancelled flag, which ends the listFiles retry loop at its next failure,
	// and always reports true.
	cancelled = true;
	return cancelled;
    }

    @Override
    public void release() {
	// Stops folderMatching before its next child; listFiltered clears the flag on its next run.
	cancelled2 = true;
    }

    @Override
    public Bitmap loadThumbnail(FileItem item) {
	return item.getThumbnail();
    }

    @Override
    public boolean canWriteTo(FileItem item) {
    	if(item != null) {
	    	// Both paths get a leading and trailing slash and are compared ignoring case, so only
	    	// the top folder itself is writable: top "docs" and item "/DOCS" become "/docs/" and
	    	// "/DOCS/", which match. With no top folder, nothing is writable.
	    	String topfolder = (String) getProperties().get("OPTION_TOPFOLDER");
	    	String itemValue = item.getName();
	    	if(topfolder != null && topfolder.length() > 0) {
	    		if(itemValue != null && itemValue.length() > 0) {
	    	    	if(!itemValue.startsWith("/")) {
	    	    		itemValue = "/" + itemValue;
	    	    	}
	    	    	if(!itemValue.endsWith("/")) {
	    	    		itemValue += "/";
	    	    	}

	    	    	if(!topfolder.startsWith("/")) {
	    	    		topfolder = "/" + topfolder;
	    	    	}
	    	    	if(!topfolder.endsWith("/")) {
	    	    		topfolder += "/";
	    	    	}
	    			if(topfolder.equalsIgnoreCase(itemValue)) {
	    				return true;
	    			}
	    		}
	    	}
	    	
    	}
	return false;
    }

    @Override
    public boolean canDownload(FileItem folder) {
	boolean ret = false;
	if (folder != null) {
	    String folderName = folder.getName();
	    if (folderName != null) {
		S3PutRequest request = null;
		try {
		    // Ensures the key ends with a slash, so "photos" becomes "photos/", before the
		    // endpoint and key normalizations are applied.
		    String key = !folderName.endsWith("/") ? folderName + "/" : folderName;
		    String actualUrl = getConfig().normalizeUrlPath(getConfig().normalizeKey(getConfig().buildEndpoint(baseUrl) + key));
		    request = new S3PutRequest(actualUrl);
		    request.setSigner(getConfig());

		    // Add S3 extra headers: security header
		    String encryption = getConfig().getEncryption();
		    if (encryption != null && encryption.length() > 0 && getConfig().getHeaderName(
			    "AMAZON_SECURITY_HEADER") != null) {
			request.setHeader(getConfig().getHeaderName("AMAZON_SECURITY_HEADER"), encryption);
		    }

		    // Add S3 extra headers: storage class
		    String acl = getConfig().getAcl();
		    if (acl != null && acl.length() > 0 && getConfig().getHeaderName(
			    "AMAZON_STORAGECLASS_HEADER") != null) {
			request.setHeader(getConfig().getHeaderName("AMAZON_STORAGECLASS_HEADER"), acl);
		    }
		    request.setHeader("Content-Type", "application/octet-stream");

		    // Sign request
		    request.sign();

		    // Execute request
		    HttpClient httpClient = getHttpClient();

		    // Init xml response parser
		    ErrorResponseHandler handler = new ErrorResponseHandler();

		    // Folder is an empty object whose key ends with a slash
		    request.setEntity(new InputStreamEntity(new ByteArrayInputStream(new byte[0]), 0L));
		    HttpResponse response = httpClient.execute(request);
		    int responseCode = response.getStatusLine().getStatusCode();

		    // Keep response as string for logging
		    String content = readEntity(response.getEntity(), "UTF8");
		    DebugLog.debug(LOG_TAG5, content);

		    // Only 200 counts as created; any other code has its XML error message sent with
		    // STATUS_3.
		    if (responseCode == 200) {
			ret = true;
			notifyListeners(new TaskResult(this, TaskResult.STATUS_3, true, null, folder), true);
		    } else {
			saxParser.parse(new ByteArrayInputStream(content.getBytes("UTF8")), handler);
			// Notify error
			notifyListeners(new TaskResult(this, TaskResult.STATUS_3, false, handler.getMessage(), folder), true);
			ret = false;
		    }

		} catch (Exception e) {
		    DebugLog.error(LOG_TAG5, e.getMessage(), e);
		    // Notify error
		    notifyListeners(new TaskResult(this, TaskResult.STATUS_3, false, e.getMessage(), folder), true);
		} finally {
		    if (request != null) {
			request.clearSigner();
		    }
		}
		return ret;
	    }
	}
	return false;
    }

    protected List listFiles(FileItem rootFolder, boolean propagate) {
	// Clears the inherited cancel flag, so an earlier isBusy call does not abort this listing at
	// its first failure.
	cancelled = false;
	List ret = new ArrayList();
	if (rootFolder != null) {
	    String rootFolderName = rootFolder.getName();
	    if (rootFolderName != null) {
		// Notify opening of remote folder
		notifyListeners(new TaskResult(this, TaskResult.STATUS_1, true, rootFolderName, rootFolder), false);

		DebugLog.info(LOG_TAG5, "List files (attempt=" + getRetries() + "): " + rootFolderName);
		// With retries configured, each failure waits and tries again until the count is used up
		// or isBusy cancels; with none, a single attempt is made.
		if (getRetries() > 0) {
		    // Attempts
		    boolean done = false;
		    int attempts = 0;
		    // Runs at most getRetries() + 1 times. With a retry count of 2, attempts 0, 1 and 2
		    // give three tries.
		    while (done == false && attempts <= getRetries()) {
			try {
			    ret = listObjectsPaged(rootFolder);
			    // Notify open
			    notifyListeners(new TaskResult(this, TaskResult.STATUS_2, true, null, rootFolder), true);
			    done = true;
			} catch (Exception e) {
			    // Increase attempt
			    attempts++;
			    // On the final failure the message falls back to the cause's message and listeners
			    // get a failed STATUS_2. With propagate set the original exception is rethrown
			    // unwrapped; otherwise the loop ends and an empty list is returned.
			    if (cancelled || attempts > getRetries()) {
				String message = e.getMessage();
				if (message == null && e.getCause() != null) {
				    message = e.getCause().getMessage();
				}
				DebugLog.error(LOG_TAG5, message, e.getCause());
				// Notify failure
				notifyListeners(new TaskResult(this, TaskResult.STATUS_2, false, message, rootFolder), true);
				if (propagate) {
				    throw sneakyThrow(e);
				}
				break;
			    }
			    // Attempt
			    DebugLog.info(LOG_TAG5, "Attempt " + attempts + "/" + getRetries());
			    // Sleep...
			    try {
				// The pause between attempts is getThreadCount() seconds, so 2 gives 2000 ms, and
				// zero or less retries at once; an interrupt is logged and the retry goes ahead.
				if (getThreadCount() > 0) {
				    Thread.sleep(getThreadCount() * 1000);
				}
			    } catch (InterruptedException ie) {
				DebugLog.error(LOG_TAG5, ie.getMessage(), ie);
			    }
			}
		    }
		} else {
		    // Single attempt: on failure listeners get a failed STATUS_2, but a success here sends
		    // no STATUS_2 notice, unlike the retry branch.
		    try {
			ret = listObjectsPaged(rootFolder);
		    } catch (Exception e) {
			String message = e.getMessage();
			if (message == null && e.getCause() != null) {
			    message = e.getCause().getMessage();
			}
			DebugLog.error(LOG_TAG5, message, e.getCause());
			// Notify failure
			notifyListeners(new TaskResult(this, TaskResult.STATUS_2, false, message, rootFolder), true);
			if (propagate) {
			    throw sneakyThrow(e);
			}
		    }
		}
	    }
	}
	return ret;
    }

    protected List listObjectsPaged(FileItem rootFolder) throws Exception {
	List ret = new ArrayList();
	if (rootFolder != null) {
	    String subFolder = rootFolder.getName();
	    if (subFolder != null) {

		// The folder name is made to start and end with a slash so the prefix is exact:
		// "photos/raw" becomes "/photos/raw/" and is sent as prefix "photos/raw/". The bucket root
		// "/" sends no prefix.
		if (!subFolder.startsWith("/")) {
		    subFolder = "/" + subFolder;
		}
		if (!subFolder.endsWith("/")) {
		    subFolder = subFolder + "/";
		}

		ListBucketParser parser = null;
		S3ListRequest request = null;
		try {
		    String s = "";
		    if (!subFolder.equals("/")) {
			List nvpairs = new ArrayList();
			nvpairs.add(new BasicNameValuePair("prefix", subFolder.substring(1,subFolder.length())));
			s = "?" + URLEncodedUtils.format(nvpairs, "UTF8");
		    }
		    // Loops while S3 reports a truncated page, passing each page's last key as the marker
		    // for the next and adding every page's items to one list.
		    boolean truncated = true;
		    String lastKey = null;
		    String filter = s;
		    while (truncated) {
			if (lastKey != null) {
			    List nvpairs = new ArrayList();
			    nvpairs.add(new BasicNameValuePair("marker", lastKey));
			    String marker = URLEncodedUtils.format(nvpairs, "UTF8");
			    // The marker is joined after & when a prefix query exists, and otherwise starts
			    // the query.
			    if (("?" + marker).startsWith("?") && s.length() > 0) {
				filter = s + "&" + marker;
			    } else {
				filter = "?" + marker;
			    }
			}
			// With delimiterEnabled, delimiter=/ is added so S3 lists one folder level and groups
			// deeper keys; with no prefix or marker the query is just "?delimiter=/".
			if (delimiterEnabled) {
			    if (filter.startsWith("?")) {
				filter += "&delimiter=/";
			    } else {
				filter = "?delimiter=/";
			    }
			}
			// Collapses repeated slashes in the query; "///" is replaced first, so a triple slash
			// ends up as one slash rather than two.
			filter = filter.replaceAll("///", "/");
			filter = filter.replaceAll("//", "/");

			DebugLog.debug(LOG_TAG5, "Filter: " + filter);
			String url = getConfig().buildEndpoint(baseUrl) + filter;
			url = getConfig().normalizeKey(url);
			request = new S3ListRequest(url);
			request.setSigner(getConfig());
			// Sign the request
			request.sign();

			HttpClient httpClient = getHttpClient();
			HttpResponse response = httpClient.execute(request);
			int responseCode = response.getStatusLine().getStatusCode();
			String content = readEntity(response.getEntity(), "UTF8");
			DebugLog.debug(LOG_TAG5, content);
			if (responseCode == 200) {
			    // Load bucket
			    parser = new ListBucketParser((S3Settings) getConfig());
			    // The parser gets the normalized prefix and the delimiter mode to build this
			    // folder's items; its truncation flag and last key drive the next page.
			    parser.setPrefix(subFolder);
			    parser.setRecursive(delimiterEnabled);

			    saxParser.parse(new ByteArrayInputStream(content.getBytes("UTF8")), parser);
			    ret.addAll(parser.getItems());
			    truncated = parser.isTruncated();
			    lastKey = parser.getLastKey();
			    DebugLog.debug(LOG_TAG5, "isTruncated: " + truncated + " LastKey: " + lastKey);

			    // The signer is cleared and the reference dropped after each good page, so the
			    // finally block only clears a request whose page failed.
			    if (request != null) {
				request.clearSigner();
				request = null;
			    }
			} else {
			    // A non-200 page ends the whole listing by throwing with S3's error message, or
			    // its error code when the message is empty; listFiles decides whether to retry.
			    ErrorResponseHandler handler = new ErrorResponseHandler();
			    saxParser.parse(new ByteArrayInputStream(content.getBytes("UTF8")), handler);
			    content = handler.getMessage();
			    if ((content == null || content.length() == 0) && handler.getCode() != null) {
				content = handler.getCode();
			    }
			    DebugLog.debug(LOG_TAG5, content);
			    throw new Exception(content);
			}
		    }
		} finally {
		    if (request != null) {
			request.clearSigner();
		    }
		}
	    }
	}
	return ret;
    }

    public Map getObjectMetadata(FileItem fileItem) {
	Map ret = new HashMap();
	if (fileItem != null) {
	    String key = fileItem.getName();
	    // Only named type 0 items get a HEAD request; anything else returns an empty map.
	    if (key != null && fileItem.getType() == 0) {

		SignedHeadRequest request = null;
		try {
		    key = getConfig().normalizeUrl(getConfig().buildEndpoint(baseUrl) + key, delimiterEnabled);
		    request = new SignedHeadRequest(key);
		    request.setSigner(getConfig());

		    // Sign request
		    request.sign();

		    // Execute request
		    HttpClient httpClient = getHttpClient();
		    HttpResponse response = httpClient.execute(request);
		    int responseCode = response.getStatusLine().getStatusCode();

		    // Keep response as string for logging
		    String content = readEntity(response.getEntity(), "UTF8");
		    DebugLog.debug(LOG_TAG5, content);

		    // On a non-200 response the map stays empty and the parsed error message goes to
		    // listeners as STATUS_13.
		    if (responseCode != 200) {
			ErrorResponseHandler handler = new ErrorResponseHandler();
			saxParser.parse(new ByteArrayInputStream(content.getBytes("UTF8")), handler);
			// Notify error
			notifyListeners(new TaskResult(this, TaskResult.STATUS_13, false, handler.getMessage(), fileItem), true);
		    } else {
			// Get headers
			Header[] headers = response.getAllHeaders();
			// Every response header with a name and a value goes into the map; a repeated header
			// name keeps its last value.
			if (headers != null && headers.length > 0) {
			    String name;
			    String value;
			    for (int i = 0; i < headers.length; i++) {
				Header header = headers[i];
				name = header.getName();
				value = header.getValue();
				if (name != null && value != null) {
				    ret.put(name, value);
				}
			    }
			}
		    }
		} catch (Exception e) {
		    DebugLog.error(LOG_TAG5, e.getMessage(), e);
		    // Notify error
		    notifyListeners(new TaskResult(this, TaskResult.STATUS_13, false, e.getMessage(), fileItem), true);
		} finally {
		    if (request != null) {
			request.clearSigner();
		    }
		}
	    }
	}
	return ret;
    }

    public AccessControlPolicy getAcl(FileItem fileItem) {
	AccessControlPolicy ret = new AccessControlPolicy();
	if (fileItem != null) {
	    String key = fileItem.getName();
	    if (key != null) {
		S3GetRequest request = null;
		try {
		    if (!key.startsWith("/")) {
			key = "/" + key;
		    }
		    // The acl subresource is appended to the key, so "a.txt" becomes "/a.txt?acl", before
		    // the endpoint and normalizations are applied.
		    key = key + "?acl";
		    key = getConfig().buildEndpoint(baseUrl) + key;
		    key = getConfig().normalizeKey(key);
		    key = getConfig().normalizeUrlPath(key);
		    request = new S3GetRequest(key);

		    request.setSigner(getConfig());
		    // Sign the request
		    request.sign();

		    HttpClient httpClient = getHttpClient();
		    HttpResponse response = httpClient.execute(request);

		    // Get response code
		    int responseCode = response.getStatusLine().getStatusCode();
		    // Keep response as string for logging
		    String content = readEntity(response.getEntity(), "UTF8");
		    DebugLog.debug(LOG_TAG5, content);

		    if (responseCode == 200) {
			AclParser handler = new AclParser();
			saxParser.parse(new ByteArrayInputStream(content.getBytes("UTF8")), handler);
			// On success the parsed policy replaces the empty one; on any failure the caller gets
			// the empty AccessControlPolicy and listeners get STATUS_12.
			ret = handler.getPolicy();
		    } else {
			ErrorResponseHandler handler = new ErrorResponseHandler();
			saxParser.parse(new ByteArrayInputStream(content.getBytes("UTF8")), handler);
			content = handler.getMessage();
			if ((content == null || content.length() == 0) && handler.getCode() != null) {
			    content = handler.getCode();
			}
			DebugLog.error(LOG_TAG5, content);
			// Notify error
			notifyListeners(new TaskResult(this, TaskResult.STATUS_12, false, content, fileItem), true);
		    }
		} catch (Exception e) {
		    DebugLog.error(LOG_TAG5, e.getMessage(), e);
		    // Notify error
		    notifyListeners(new TaskResult(this, TaskResult.STATUS_12, false, e.getMessage(), fileItem), true);
		} finally {
		    if (request != null) {
			request.clearSigner();
		    }
		}
	    }
	}
	return ret;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	// Declared to return RuntimeException so callers can write throw sneakyThrow(e) and satisfy
	// flow analysis; because T is erased, the cast is never checked and checked exceptions pass
	// through unchanged.
	throw (T) thrown;
    }

}
