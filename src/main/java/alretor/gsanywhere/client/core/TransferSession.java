package alretor.gsanywhere.client.core;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

import alretor.gsanywhere.client.util.AppUtils;

/**
 * Manages upload session information, such as list of files to upload, credentials
 * and other parameters.
 *
 */
public interface TransferSession {
	
	/**
	 * Values returned by getState; TransferMonitor only acts on STATUS_RUNNING.
	 */
	public static final int STATUS_IDLE = 0;
	public static final int STATUS_STARTED = 1;
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_COMPLETED = 3;
	
	void start2() throws TransferException;
	void start();
			
    /**
     * Observers get low-level events such as start, listing, errors and progress; the add*Listener
     * methods register the higher-level listener types.
     */
    void addObserver(TransferObserver observer);
    void removeObserver(TransferObserver observer);
    
	/**
	 * Raw map of settings; getParameters returns a map for one category.
	 */
	void setParameters(HashMap parameters);
	void setFileList(List files);
	
	/**
	 * Defines the file filters attached to the session.
	 * 
	 * @param filters a list of filters attached to the session.
	 */
	void setDirectoryList(List filters);
	
    List getErrors();
    List getWarnings();
    List getFilterList();
    List getDirectoryList();
	
	/**
	 * Defines the max size allowed for an upload.
	 * 
	 * @param maxSize
	 */
	void setMaxSize(long maxSize);
	
	void setMinSize(long minSize);
	
    /**
     * Defines the file name.
     * 
     * @param fileName
     */
    void setFileName(String fileName);
	
    /**
     * Gets the name of the session.
     * 
     * @return
     */
    String getStatusText();
    void setName(String name);
    
	void setTitle(String title);
	String getLabel();
	
	/**
	 * Checks if the session is running.
	 *
	 * @return true or false
	 */
	boolean isRunning();
	
	/**
	 * Gets the status of the session.
	 *
	 * @return value
	 */
	int getState();
	
	List getFiles();
	long getMaxFileSize();
	List getIncludedFiles();
	List getExcludedFiles();
	List getSelectedFiles();
	long getTotalBytes();	
	String getUser();
	/**
	 * Returned as a String here, while TransferSettings holds the password as a char array.
	 */
	String getPassword();
	int getThreadCount();
	String getProtocol();
	String getRemotePath();
	String getLocalPath();
	String getSessionId();
	long getBytesSent();
	String getTag();
	
	void setFolder(String host);
	void setExtension(String port);
	void setComment(String user);
	void setContentType(String password);	

	void reset();
	void addTransferEventListener(TransferEventListener listener);
	void addMessageListener(MessageListener listener);
	void addStatusListener(StatusListener listener);
	void addProgressListener(ProgressListener listener);
	void addChecksumListener(ChecksumListener listener);
	
	void setTimeStamp(long timeStamp);
	
	void removeTransferEventListener(TransferEventListener listener);
	void removeMessageListener(MessageListener listener);
	void removeStatusListener(StatusListener listener);
	void removeProgressListener(ProgressListener listener);
	void removeChecksumListener(ChecksumListener listener);
	
	/**
	 * The handler turns the session data into its result.
	 */
	void setHandler(SessionHandler handler);
		
	/**
     * Gets the session handler.
     *
     * @return handler
	 */
	SessionHandler getHandler();
	
	void setActive(boolean active);
	
	void setTimeout(long timeout);
	long getMaxCompressedSize();
	
	void setSettings(AppUtils settings);
	void setMimeType(String mimeType);
	
	String getErrorText();
	
	void setUrl(URL url);
	URL getUrl();
	
	Object getResult();
	void setDomain(String domain);
	String getHost2();
	void setDelay(long delay);
	long getDelay();
	String getAgent();
	String getReferer();
	String getMessage2();
	void setQuery(String query);
	String getTimeStamp();
	void setPath(String path);
	void setPort(int port);
	void setRemoteName(String executable);
	void setOwner(String owner);

	void setGroup(String group);

	void setMode(String mode);

	void setTag(String tag);

	long getMaxSize();

	HashMap getParameters(String category);

	int getRetries();

	void setRetries(int retries);

	void setStartTime(long startTime);

	long getMaxFiles();
	long getMaxTotalSize();

	void setEndTime(long endTime);
	
	void setData(Object data);
	AppUtils getSettings();
	
	void setUserAgent(String agent);
	/**
	 * Declared to throw TransferException, the same type listeners receive through onFailure and
	 * observers through onError.
	 */
	Object run2() throws TransferException;
	void setPriority(int priority);	
	
	String getIgnorePattern();
	String getZipOnFly();	
	
}
