/*
 * Plain holder for connection settings: credentials, host and proxy host, remote and local paths,
 * a file name, and secure, passive and debug flags. Each field has a matching accessor pair,
 * nothing is validated, and fields stay null or false until set.
 */
package alretor.gsanywhere.client.core;

/**
 * Holds connection and transfer settings.
 *
 */
public class TransferSettings {
	private String username = null;
	/**
	 * Stored by reference: setPassword keeps the caller's array and getPassword returns that same
	 * array, so clearing its characters anywhere clears them here too.
	 */
	private char[] password = null;
	private String remotePath = null;
	private String localPath = null;
	private String host = null;
	private String fileName = null;	

	private String proxyHost = null;	
	
	private boolean secure = false;
	private boolean passive = false;
	private boolean debug = false;
	
	public String getProxyHost() {
		return proxyHost;
	}
	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}
	public void setSecure(boolean secure) {
		this.secure = secure;
	}
	public void setPassword(char[] password) {
		this.password = password;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setPassive(boolean passive) {
		this.passive = passive;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	public boolean isSecure() {
		return secure;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public char[] getPassword() {
		return password;
	}
	public void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}
	public boolean isPassive() {
		return passive;
	}
	public String getLocalPath() {
		return localPath;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getHost() {
		return host;
	}
	public String getRemotePath() {
		return remotePath;
	}
	public String getUsername() {
		return username;
	}
	public boolean isDebug() {
		return debug;
	}
}
