/*
 * Provides the shared HTTP plumbing for transfer sessions built on FileUploader. start2 takes a
 * client from HttpClientPool and tunes its parameters, then sorts the session parameters into
 * cookie settings, proxy settings, MIME type mappings and extra headers. The proxy fields are
 * first filled from the JVM system properties by loadSystemProxy and then overridden by proxy
 * parameters. start2 must therefore run before head, autoAuthenticate or the credential methods,
 * which use the client or proxy fields it sets. autoAuthenticate probes the URL and, on a 401 or
 * 407 challenge, asks getPasswordAuthentication for credentials and installs them through
 * applyCredentials or applyProxyCredentials.
 */
package alretor.gsanywhere.client.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import alretor.gsanywhere.client.core.FileUploader;
import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.core.TransferSettings;
import alretor.gsanywhere.client.filechooser.FileTypeMap;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.HttpProtocolParams;

/**
 * HTTP session instance.
 *
 */
public abstract class HttpSession extends FileUploader
{
	/** Logging tag. */
	private static final String LOG_TAG = HttpSession.class.getName();

	/**
	 * Parameter keys read by start2 and autoAuthenticate, always compared ignoring case; any key
	 * start2 does not match, ERROR_HEADER_KEY among them, is stored in extraHeaders under the key
	 * exactly as given.
	 */
	public static String SESSION_KEY = "httpsession";
	public static String COOKIE_NAME_KEY = "cookiename";
	public static String COOKIE_PATH_KEY = "cookiepath";
	public static String COOKIE_VALUE_KEY = "cookievalue";
	public static String COOKIE_OVERWRITE_KEY = "cookieoverwrite";
	public static String MIME_TYPES_KEY = "mimetypes";
	public static String ERROR_HEADER_KEY = "errorheader";
	public static String PROXY_HOST_KEY = "httpproxyhost";
	public static String PROXY_PORT_KEY = "httpproxyport";
	public static String PROXY_USERNAME_KEY = "httpproxyusername";
	public static String PROXY_PASSWORD_KEY = "httpproxypassword";
	public static String PROXY_NTLM_HOST_KEY = "httpproxyntlmhost";
	public static String PROXY_NTLM_DOMAIN_KEY = "httpproxyntlmdomain";
	public static String AUTH_METHOD_KEY = "httpauthmethod";
	public static String WEAK_SSL_KEY = "weakssl";
	public static String URL_KEY = "url";
	public static String SYNC_ACTION_KEY = "syncaction";
	public static String FORCE_SYNC_KEY = "forcesync";
	public static String MEDIA_SCANNER_KEY = "mediascanner";

	/** File types. */
	private FileTypeMap fileChooser = null;
	/** Additional HTTP headers. */
	private HashMap extraHeaders = null;
	/** Default HTTP client. */
	private DefaultHttpClient httpClient = null;

	/** Cookie overwrite. */
	private boolean cookieOverwrite = false;

	/** Proxy host. */
	private String proxyHost = null;
	/** Proxy port. */
	private int proxyPort = -1;

	/**
	 * Constructor.<br>
	 */
	public HttpSession()
	{
		super();
		// The built-in extension map is loaded first; a MIME types parameter in start2 then loads
		// further mappings into this same map.
		this.fileChooser = new FileTypeMap();
		this.fileChooser.loadExtensionMap(AppUtils.MIME_TYPES);
		// Starts empty and is filled by start2 with every parameter that is not a cookie, proxy,
		// MIME type, weak SSL or auth method key.
		this.extraHeaders = new HashMap();
	}

	/**
	 * Get the string response from an HTTP entity.
	 * 
	 * @param entity
	 *            the HTTP entity.
	 * @param cs
	 *            the character set.
	 * @return the resulting string, null if any error occurred.
	 */
	protected String readEntity(HttpEntity entity, String cs)
	{
		// Buffers the whole body in memory, bufferSize bytes at a time, then decodes it in one
		// step with cs, which defaults to US-ASCII when null; a null entity, a null content stream
		// or any failure, including an unknown charset name, yields null.
		String responseText = null;
		if (entity != null)
		{
			InputStream is = null;
			try
			{
				if (cs == null)
					cs = "US-ASCII";
				is = entity.getContent();

				if (is != null)
				{
					byte[] buffer = new byte[bufferSize];
					ByteArrayOutputStream bous = new ByteArrayOutputStream();
					int bytesRead;
					while ((bytesRead = is.read(buffer)) != -1)
					{
						bous.write(buffer, 0, bytesRead);
					}
					responseText = new String(bous.toByteArray(), cs);
				}
			}
			catch (Exception e)
			{
				DebugLog.error(LOG_TAG, e.getMessage(), e);
			}
			finally
			{
				if (is != null)
				{
					try
					{
						// Closed in finally so the stream is released even when reading or
						// decoding fails; a close error is only logged.
						is.close();
					}
					catch (IOException ioe)
					{
						DebugLog.error(LOG_TAG, ioe.getMessage(), ioe);
					}
				}
			}
		}
		return responseText;
	}

	/**
	 * Get HTTP headers from server.
	 * 
	 * @param url
	 *            target url.
	 * @param exchanges
	 *            request headers.
	 * @return returned headers.
	 * @throws TransferException
	 *             error occurred during transfer.
	 */
	public Map head(String url, Map exchanges) throws TransferException
	{
		// Each exchanges entry is sent as a request header, replacing any earlier header of that
		// name; response headers come back as a name-to-value map in which a repeated name keeps
		// its last value.
		HashMap responseHeaders = new HashMap();
		int httpCode = -1;
		HttpEntity entity = null;
		HttpResponse response = null;
		HttpHead httpHead = null;
		httpHead = new HttpHead(url);
		try
		{
			if (exchanges != null)
			{
				String key;
				String value;
				Iterator it = exchanges.keySet().iterator();
				while (it.hasNext())
				{
					key = (String) it.next();
					value = (String) exchanges.get(key);
					httpHead.setHeader(key, value);
				}
			}
			response = getHttpClient().execute(httpHead);
			httpCode = response.getStatusLine().getStatusCode();
			entity = response.getEntity();
		}
		catch (IOException ioe)
		{
			DebugLog.error(LOG_TAG, ioe.getMessage(), ioe);
			// Only I/O failures are caught, so once past this block response is non-null.
			throw new TransferException(ioe);
		}
		DebugLog.info(LOG_TAG, "Head Status code = " + httpCode);
		// 200 and 204 return the response headers, 404 returns an empty map instead of throwing,
		// and every other code throws; a 500 reply, for example, throws with its status line as
		// the message unless a custom error header overrides it.
		if (httpCode != 200 && httpCode != 404 && httpCode != 204)
		{
			String errMsg = response.getStatusLine().toString();
			if (getExtraHeaders() != null)
			{
				// The name of the response header carrying the server's error text comes from the
				// errorheader parameter, which start2 leaves in extraHeaders; the lookup uses the
				// exact lower-case key, and when that header is present its value replaces the
				// status line.
				String errorCustomHeader = (String) getExtraHeaders().get(ERROR_HEADER_KEY);
				if (errorCustomHeader != null)
				{
					Header errHeader = response.getFirstHeader(errorCustomHeader);
					if (errHeader != null)
					{
						errMsg = errHeader.getValue();
					}
				}
			}
			// Drained before throwing, as on the success path, so the connection behind the
			// response is released.
			consumeEntity(entity);
			throw new TransferException("server error", errMsg);
		}
		else
		{
			if (httpCode != 404)
			{
				Header[] headers = response.getAllHeaders();
				if (headers != null && headers.length > 0)
				{
					Header current;
					String key;
					String value;
					for (int i = 0; i < headers.length; i++)
					{
						current = headers[i];
						key = current.getName();
						value = current.getValue();
						if (key != null && value != null)
						{
							responseHeaders.put(key, value);
						}
					}
				}
			}
		}
		consumeEntity(entity);
		return responseHeaders;
	}

	/**
	 * Start HTTP client.
	 */
	@Override
	public void start2()
	{
		// Order matters: prepare runs before the client is fetched, the system proxy is loaded
		// before the parameter loop so that proxy parameters override it, and the proxy route and
		// cookie are applied only after every parameter has been read.
		super.start2();
		prepare();
		HttpClientPool connectionPool = HttpClientPool.getInstance();
		connectionPool.setConcurrency(getSettings().getProperty("concurrency"));
		this.httpClient = connectionPool.getClient();

		long maxSize = getMaxSize();
		// A positive getMaxSize becomes the connection-manager timeout; zero or a negative value
		// leaves the pool default.
		if (maxSize > 0)
		{
			ConnManagerParams.setTimeout(this.httpClient.getParams(), maxSize);
		}
		HttpProtocolParams.setUserAgent(this.httpClient.getParams(), AppUtils.USER_AGENT);
		// A non-null getErrorText is used as both the header element charset and the default
		// content charset.
		if (getErrorText() != null)
		{
			HttpProtocolParams.setHttpElementCharset(this.httpClient.getParams(), getErrorText());
			HttpProtocolParams.setContentCharset(this.httpClient.getParams(), getErrorText());
		}
		// Any getRetries value other than -1 installs a handler that retries zero times and never
		// resends a request that was already sent.
		if (getRetries() != -1)
		{
			this.httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
		}
		// Resets proxyHost and proxyPort from the JVM properties, dropping values left by an
		// earlier start2.
		loadSystemProxy(getUrl());

		BasicClientCookie customCookie = null;
		if (super.getParameters(null) != null)
		{
			String cookieName = (String) super.getParameters(null).get(COOKIE_NAME_KEY);
			// customCookie exists only when a cookie name parameter is given, starting with the
			// URL host as domain, path '/' and an empty value; without it the cookie value and
			// path parameters have no effect.
			if (cookieName != null)
			{
				customCookie = new BasicClientCookie(cookieName, "");
				customCookie.setDomain(getUrl().getHost());
				customCookie.setPath("/");
			}
			String key;
			String value;
			Iterator it = super.getParameters(null).keySet().iterator();
			while (it.hasNext())
			{
				key = (String) it.next();
				value = (String) super.getParameters(null).get(key);
				// Secret values are masked in the log
				DebugLog.debug(LOG_TAG, key + ":"
						+ ((key.equalsIgnoreCase(PROXY_PASSWORD_KEY) || key.equalsIgnoreCase(COOKIE_VALUE_KEY)) ? "****" : value));
				if (key.equalsIgnoreCase(COOKIE_NAME_KEY) || key.equalsIgnoreCase(COOKIE_VALUE_KEY) || key.equalsIgnoreCase(COOKIE_PATH_KEY)
						|| key.equalsIgnoreCase(COOKIE_OVERWRITE_KEY))
				{
					if (key.equalsIgnoreCase(COOKIE_VALUE_KEY) && customCookie != null)
					{
						customCookie.setValue(value);
					}
					if (key.equalsIgnoreCase(COOKIE_PATH_KEY) && customCookie != null)
					{
						customCookie.setPath(value);
					}
					// Only the text 'true', in any case, sets the flag, and nothing here clears it
					// again for a later start2.
					if (key.equalsIgnoreCase(COOKIE_OVERWRITE_KEY) && value.equalsIgnoreCase("true"))
					{
						this.cookieOverwrite = true;
					}
				}
				else if (key.equalsIgnoreCase(PROXY_HOST_KEY) || key.equalsIgnoreCase(PROXY_PORT_KEY) || key.equalsIgnoreCase(PROXY_USERNAME_KEY)
						|| key.equalsIgnoreCase(PROXY_PASSWORD_KEY) || key.equalsIgnoreCase(PROXY_NTLM_HOST_KEY)
						|| key.equalsIgnoreCase(PROXY_NTLM_DOMAIN_KEY))
				{
					String proxyUsername = null;
					String proxyPassword = null;
					String proxyNtlmDomain = null;
					String proxyNtlmHost = null;
					if (key.equalsIgnoreCase(PROXY_USERNAME_KEY))
					{
						proxyUsername = value;
					}
					if (key.equalsIgnoreCase(PROXY_PASSWORD_KEY))
					{
						proxyPassword = value;
					}
					if (key.equalsIgnoreCase(PROXY_NTLM_HOST_KEY))
					{
						proxyNtlmHost = value;
					}
					if (key.equalsIgnoreCase(PROXY_NTLM_DOMAIN_KEY))
					{
						proxyNtlmDomain = value;
					}
					if (key.equalsIgnoreCase(PROXY_HOST_KEY))
					{
						// Host and port parameters override what loadSystemProxy found; an
						// unparsable port is logged and the earlier port stays.
						this.proxyHost = value;
					}
					if (key.equalsIgnoreCase(PROXY_PORT_KEY))
					{
						try
						{
							this.proxyPort = Integer.parseInt(value);
						}
						catch (NumberFormatException nfe)
						{
							DebugLog.info(LOG_TAG, "Cannot load proxy port", nfe);
						}
					}
				}
				else if (key.equalsIgnoreCase(MIME_TYPES_KEY))
				{
					getFileChooser().loadExtensionMap(value);
				}
				else if (key.equalsIgnoreCase(WEAK_SSL_KEY) || key.equalsIgnoreCase(AUTH_METHOD_KEY))
				{
				}
				else
				{
					// Every unmatched key, the error header name included, becomes an extra header
					// entry.
					this.extraHeaders.put(key, value);
				}
			}
		}
		// A proxy is routed only when the host is non-empty and a port is known; for example, a
		// system proxy host with no http.proxyPort and no port parameter leaves proxyPort at -1,
		// so connections stay direct.
		if (this.proxyHost != null && this.proxyPort != -1 && !this.proxyHost.equals(""))
		{
			DebugLog.info(LOG_TAG, "HTTP proxy enabled : " + this.proxyHost + ":" + this.proxyPort);
			HttpHost proxy = new HttpHost(this.proxyHost, this.proxyPort, "http");
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		if (customCookie != null)
		{
			CookieStore usedCookieStore = httpClient.getCookieStore();
			// A client without a cookie store gets a new empty BasicCookieStore, which is set on
			// the client below.
			if (usedCookieStore == null)
			{
				usedCookieStore = new BasicCookieStore();
			}
			boolean found = false;
			List cookies = usedCookieStore.getCookies();
			if (cookies != null && cookies.size() > 0)
			{
				Cookie current;
				for (int i = 0; i < cookies.size(); i++)
				{
					current = (Cookie) cookies.get(i);
					// Names are compared ignoring case; an existing cookie of that name is kept
					// unless the overwrite flag is on.
					if (current.getName().equalsIgnoreCase(customCookie.getName()))
					{
						found = true;
						break;
					}
				}
			}
			if (!found || this.cookieOverwrite)
			{
				usedCookieStore.addCookie(customCookie);
			}
			HttpClientParams.setCookiePolicy(this.httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
			this.httpClient.setCookieStore(usedCookieStore);
		}
	}

	/**
	 * Parse authentication header to adapt transfer settings.
	 * 
	 * @param authHeader
	 *            authentication header.
	 * @param ts
	 *            transfer settings to adapt.
	 */
	protected void parseAuthChallenge(Header authHeader, TransferSettings ts)
	{
		// Reads the realm from a challenge such as 'Basic realm="Files"': indexRealm is 6,
		// realmStart skips the opening quote to 13 and realmEnd is the closing quote at 18, giving
		// realm 'Files' and scheme 'Basic'. An unquoted realm ends at the next comma or the end of
		// the value, as does a quoted one with no closing quote.
		if (authHeader != null)
		{
			String authMethod = authHeader.getValue();
			if (authMethod != null)
			{
				int indexRealm = authMethod.indexOf("realm=");
				// A challenge without 'realm=', or with it at position 0 and so no scheme before
				// it, leaves ts unchanged.
				if (indexRealm > 0)
				{
					int realmStart = indexRealm + 6;
					int realmEnd;
					if (realmStart < authMethod.length() && authMethod.charAt(realmStart) == '"')
					{
						realmStart++;
						realmEnd = authMethod.indexOf('"', realmStart);
					}
					else
					{
						realmEnd = authMethod.indexOf(',', realmStart);
					}
					if (realmEnd < 0)
					{
						realmEnd = authMethod.length();
					}
					String realmValue = authMethod.substring(realmStart, realmEnd).trim();
					String authMethodName = authMethod.substring(0, indexRealm).trim();
					// The realm goes into ts through setLocalPath and the scheme through setHost;
					// a scheme starting with 'ntlm' in any case sets the debug flag, which
					// autoAuthenticate reads to request an NTLM domain and workstation.
					ts.setLocalPath(realmValue);
					ts.setHost(authMethodName);
					if (authMethodName.toLowerCase().startsWith("ntlm"))
					{
						ts.setDebug(true);
					}
				}
			}
		}
	}

	/**
	 * Consume entity.
	 * 
	 * @param entity
	 *            entity to process.
	 */
	protected void consumeEntity(HttpEntity entity)
	{
		// Accepts null and logs drain failures instead of throwing, so it can be called on error
		// paths.
		if (entity != null)
		{
			try
			{
				entity.consumeContent();
			}
			catch (IOException ioe)
			{
				DebugLog.error(LOG_TAG, ioe.getMessage(), ioe);
			}
		}
	}

	/**
	 * Prepare session.
	 */
	public void prepare()
	{

	}

	/**
	 * Get local host name for NTLM auth.
	 * 
	 * @return local host name.
	 */
	public String getLocalHostName()
	{
		// Returns null when the local host name cannot be resolved; callers pass that value on as
		// the NTLM workstation name.
		String hostname = null;
		try
		{
			hostname = InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException ex)
		{
			DebugLog.info(LOG_TAG, "Cannot get hostname: " + ex.getMessage());
		}
		return hostname;
	}

	/**
	 * Authenticate automatically.
	 */
	public void autoAuthenticate()
	{
		// Runs only when getStatusText is 'auto' in any case. At most three rounds probe the URL,
		// stopping at the first reply that is neither 401 nor 407 or when
		// getPasswordAuthentication returns null; an exception in a round is logged and the next
		// round runs.
		if (getStatusText() != null && getStatusText().equalsIgnoreCase("auto"))
		{
			for (int i = 0; i < 3; i++)
			{
				// A GET is sent when the auth method parameter is 'get', otherwise a HEAD;
				// getParameters(null) must return a map here.
				String authMethod = (String) super.getParameters(null).get(AUTH_METHOD_KEY);
				HttpUriRequest request = null;
				if (authMethod != null && authMethod.equalsIgnoreCase("get"))
				{
					request = new HttpGet(getUrl().toExternalForm());
				}
				else
				{
					request = new HttpHead(getUrl().toExternalForm());
				}
				try
				{
					HttpResponse response = getHttpClient().execute(request);
					int statusCode = response.getStatusLine().getStatusCode();
					// The body is drained at once so the connection is free for the next round.
					consumeEntity(response.getEntity());

					TransferSettings ts = new TransferSettings();
					if (statusCode == 401)
					{
						// For a 401 the host text is the URL host, with ':' and the port appended
						// only when the URL names one, such as 'host:8080'; the current getReferer
						// and getTag values are offered as defaults.
						String host = getUrl().getHost();
						if (getUrl().getPort() > 0)
						{
							host = host + ":" + getUrl().getPort();
						}
						ts.setRemotePath(host);
						ts.setUsername(getReferer());
						if (getTag() != null)
						{
							ts.setPassword(getTag().toCharArray());
						}
						ts.setSecure(true);
						ts.setPassive(false);

						Header authenticateHeader = response.getFirstHeader("WWW-Authenticate");
						parseAuthChallenge(authenticateHeader, ts);
					}
					else if (statusCode == 407)
					{
						ts.setSecure(true);
						ts.setPassive(true);
						String proxyDetails = this.proxyHost;
						// For a 407 the proxy port is appended only when positive, and the default
						// user is the proxy username parameter or else the JVM user.name property.
						if (this.proxyPort > 0)
						{
							proxyDetails += ":" + proxyPort;
						}
						ts.setRemotePath(proxyDetails);
						String defaultProxyUsername = (String) super.getParameters(null).get(PROXY_USERNAME_KEY);
						if (defaultProxyUsername == null)
						{
							defaultProxyUsername = System.getProperty("user.name");
						}
						ts.setUsername(defaultProxyUsername);

						String defaultProxyPassword = (String) super.getParameters(null).get(PROXY_PASSWORD_KEY);
						if (defaultProxyPassword != null)
						{
							ts.setPassword(defaultProxyPassword.toCharArray());
						}
						Header authenticateHeader = response.getFirstHeader("Proxy-Authenticate");
						parseAuthChallenge(authenticateHeader, ts);
						// The debug flag means parseAuthChallenge found an NTLM scheme, so the
						// domain and workstation are requested too, the workstation defaulting to
						// the local host name.
						if (ts.isDebug())
						{
							String defaultDomain = (String) super.getParameters(null).get(PROXY_NTLM_DOMAIN_KEY);
							ts.setProxyHost(defaultDomain);
							String localHostName = (String) super.getParameters(null).get(PROXY_NTLM_HOST_KEY);
							if (localHostName == null)
							{
								localHostName = getLocalHostName();
							}
							ts.setFileName(localHostName);
						}
					}
					else
					{
						break;
					}
					// The round number, 1 to 3, is passed so the prompt can tell attempts apart.
					PasswordAuthentication auth = getPasswordAuthentication(ts, (i + 1));
					if (auth != null)
					{
						if (statusCode == 407)
						{
							// Proxy answers are written back into the parameters, where
							// applyProxyCredentials and later rounds read them; server answers go
							// into the settings properties as username and password before
							// applyCredentials runs.
							super.getParameters(null).put(PROXY_USERNAME_KEY, auth.getUserName());
							super.getParameters(null).put(PROXY_PASSWORD_KEY, new String(auth.getPassword()));
							if (ts.isDebug())
							{
								super.getParameters(null).put(PROXY_NTLM_DOMAIN_KEY, ts.getProxyHost());
								super.getParameters(null).put(PROXY_NTLM_HOST_KEY, ts.getFileName());
							}
							applyProxyCredentials();
						}
						else
						{
							getSettings().getProperties().setProperty("username",
									auth.getUserName());
							getSettings().getProperties().setProperty("password",
									new String(auth.getPassword()));
							applyCredentials();
						}
					}
					else
					{
						break;
					}
				}
				catch (Exception ioe)
				{
					DebugLog.error(LOG_TAG, ioe.getMessage(), ioe);
				}
			}
		}
	}

	/**
	 * Apply session credentials.
	 */
	protected void applyCredentials()
	{
		// Registers credentials for the URL host on any port, realm and scheme, and sets nothing
		// unless both getReferer and getTag are non-null.
		String username = getReferer();
		String password = getTag();
		if (username != null && password != null)
		{
			UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(username, password);
			httpClient.getCredentialsProvider().setCredentials(new AuthScope(getUrl().getHost(), AuthScope.ANY_PORT, AuthScope.ANY_REALM, AuthScope.ANY_SCHEME),
					credentials);
			DebugLog.info(LOG_TAG, "HTTP credentials set");
		}
	}

	/**
	 * Build proxy credentials.
	 */
	protected void applyProxyCredentials()
	{
		// Sets credentials only when both proxy username and password exist. A domain parameter
		// selects NTLM credentials, with the workstation taken from the parameter or else the
		// local host name; otherwise plain username and password credentials are used, scoped to
		// proxyHost and proxyPort as left by start2.
		if (super.getParameters(null) != null)
		{
			Credentials credentials = null;
			String proxyUsername = (String) super.getParameters(null).get(PROXY_USERNAME_KEY);
			String proxyPassword = (String) super.getParameters(null).get(PROXY_PASSWORD_KEY);
			String proxyNtlmDomain = (String) super.getParameters(null).get(PROXY_NTLM_DOMAIN_KEY);
			String proxyNtlmHost = (String) super.getParameters(null).get(PROXY_NTLM_HOST_KEY);

			if (proxyUsername != null && proxyPassword != null)
			{
				if (proxyNtlmDomain != null)
				{
					if (proxyNtlmHost == null)
					{
						proxyNtlmHost = getLocalHostName();
					}
					DebugLog.info(LOG_TAG, "Hostname for NTLM : " + proxyNtlmHost);
					credentials = new NTCredentials(proxyUsername, proxyPassword, proxyNtlmHost, proxyNtlmDomain);
				}
				else
				{
					credentials = new UsernamePasswordCredentials(proxyUsername, proxyPassword);
				}
				httpClient.getCredentialsProvider().setCredentials(new AuthScope(this.proxyHost, this.proxyPort), credentials);
				DebugLog.info(LOG_TAG, "HTTP proxy credentials set");
			}
		}
	}

	/**
	 * @return the extraHeaders
	 */
	public HashMap getExtraHeaders()
	{
		return this.extraHeaders;
	}

	/**
	 * @return the httpClient
	 */
	public HttpClient getHttpClient()
	{
		return this.httpClient;
	}

	/**
	 * @return the fileChooser
	 */
	public FileTypeMap getFileChooser()
	{
		return this.fileChooser;
	}

	/**
	 * Execute transfer operation.
	 * 
	 * @return the runnable result.
	 */
	@Override
	public abstract Object run2() throws TransferException;

	/**
	 * Runs the transfer.
	 */
	@Override
	public abstract void start();

	/**
	 * Reset transfer status.
	 */
	@Override
	public abstract void reset();

	/**
	 * Load proxy information from system.
	 * 
	 * @param url
	 *            target url.
	 */
	protected void loadSystemProxy(URL url)
	{
		// proxyPort is reset to -1 before parsing, so a missing or unparsable http.proxyPort
		// leaves -1, and start2 then routes no proxy unless a port parameter supplies one.
		this.proxyHost = System.getProperty("http.proxyHost");
		this.proxyPort = -1;
		if (System.getProperty("http.proxyPort") != null)
		{
			try
			{
				this.proxyPort = Integer.parseInt(System.getProperty("http.proxyPort"));
			}
			catch (NumberFormatException e)
			{
				DebugLog.info(LOG_TAG, "Cannot load system proxy port: " + e.getMessage());
			}
		}

		DebugLog.debug(LOG_TAG, "Auto-detect proxy settings : http.proxyHost = " + this.proxyHost);
		DebugLog.debug(LOG_TAG, "Auto-detect proxy settings : http.proxyPort = " + this.proxyPort);

		if (this.proxyHost != null && this.proxyHost.equals(""))
		{
		}

		DebugLog.info(LOG_TAG, "Auto-detect proxy settings : host = " + this.proxyHost);
		DebugLog.info(LOG_TAG, "Auto-detect proxy settings : port = " + this.proxyPort);
	}

}
