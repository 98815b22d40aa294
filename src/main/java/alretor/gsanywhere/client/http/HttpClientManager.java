/*
 * Builds one process-wide HTTP setup on first use: shared parameters (connection limits, HTTP/1.1,
 * timeouts, user agent, buffer size), a scheme registry for http and https, and a thread-safe
 * pooled connection manager. getInstance creates the single instance lazily under the class lock.
 * getClient returns the client built with that setup, and newClient makes more clients on the same
 * pool and parameters. Only the constructor reads the static limits, so changing them affects only
 * instances created later, such as the one reset builds after shutting down the old pool.
 */
package alretor.gsanywhere.client.http;

import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;


import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Manages the reuse of HTTP connection clients
 */
public class HttpClientManager {

	private static final String tag = HttpClientManager.class.getName();
	
	/**
	 * Values are in milliseconds: 10000 allows ten seconds to open a connection, and 5000 allows
	 * five seconds of socket inactivity while reading.
	 */
	public static int CONNECT_TIMEOUT = 10000;
	public static int SO_TIMEOUT = 5000;
	public static int MAX_CONNECTIONS = 20;
	public static int BUFFER_SIZE = 8192;
	
	/**
	 * getInstance is static synchronized and reset locks on the class, so both read and replace
	 * this field under the same lock.
	 */
	private static HttpClientManager instance = null;

	private DefaultHttpClient client = null;
	private ClientConnectionManager connectionManager = null;
	private HttpParams params = null;
	
	// one per JVM always
    private HttpClientManager() {
    		
		params = new BasicHttpParams();
		
		// Set max connections
		ConnManagerParams.setMaxTotalConnections(params, MAX_CONNECTIONS);
        // The per-route limit equals the total, so all 20 connections may go to a single host.
        ConnPerRouteBean connPerRoute = new ConnPerRouteBean(MAX_CONNECTIONS);
        ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		      
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
    	    	
        // Without Expect: 100-continue, request bodies are sent at once instead of waiting for the
        // server's interim reply.
        HttpProtocolParams.setUseExpectContinue(params, false);
        HttpProtocolParams.setUserAgent(params, AppUtils.USER_AGENT);

        // Disable stale check
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(params, BUFFER_SIZE);

        // Registry
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        try {
        	
            // SSL socket factory backed by a session cache
            SSLSessionCache sessionCache = new SSLSessionCache(AppUtils.getSslDir());
            // The Android factory takes SO_TIMEOUT as its handshake timeout in milliseconds and
            // keeps TLS sessions in the cache directory, so later connections can resume them.
            SSLSocketFactory factory = SSLCertificateSocketFactory.getHttpSocketFactory(SO_TIMEOUT, sessionCache);
            factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
	        schemeRegistry.register(new Scheme("https", factory, 443));
	        
        } catch (Exception e) {
        	DebugLog.error(tag, e.getMessage(),e);
        	// If the cache directory or the Android factory throws, https falls back to the
        	// library's default socket factory, which has no session cache.
        	schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        }
        
        connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        
        client = new DefaultHttpClient(connectionManager, params);
    	// Only this client gets the keep-alive strategy. Clients from newClient use the library's
    	// default keep-alive handling.
    	client.setKeepAliveStrategy(new DefaultKeepAliveStrategy(this));
    }
    
    /**
     * Provides instance of HttpClient
     */
    public static synchronized HttpClientManager getInstance() {
		if (instance == null) {
			instance = new HttpClientManager();
		}
		return instance;
	}
    
    /**
     * Gets the default client
     */
    public DefaultHttpClient getClient(){
		return this.client;
    }

    /**
     * Creates new instance of HttpClient 
     */
    public DefaultHttpClient newClient() {
    	// Each call makes a new client object, but all of them share the one connection manager
    	// and parameter set, so they count against the same connection limits.
    	return new DefaultHttpClient(connectionManager, params);
    }
    
    /**
     * Shuts down the connection manager and creates a new instance
     */
    public void reset() {
    	synchronized (HttpClientManager.class) {
    	// Only the current instance can reset. A call on an instance that has already been
    	// replaced does nothing, so two callers holding the same old instance cause a single
    	// shutdown.
    	if (instance == this && connectionManager != null ) {
    		// Shutting down closes the connections of the pool that getClient and every newClient
    		// result share. Callers then need getInstance to get clients on the new pool.
    		connectionManager.shutdown();
        	instance = new HttpClientManager();
    	}
    	}
    }
    
}
