package alretor.gsanywhere.client.http;

import alretor.gsanywhere.client.util.DebugLog;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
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
 * Manages the Reuse of HTTP Clients
 */
public class HttpClientPool {

	private static final String tag = HttpClientPool.class.getName();
	
	private int concurrency = -1;
	
	private static HttpClientPool instance = null;

	private DefaultHttpClient client = null;
	private ClientConnectionManager connectionManager = null;
	private HttpParams params = null;

    // one per JVM always
    private HttpClientPool() {
    		
		params = new BasicHttpParams();
		// The pool starts with at most 2 connections in total. setConcurrency raises or lowers
		// this, but only for a positive value that differs from the current one.
		ConnManagerParams.setMaxTotalConnections(params, 2);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
    	    	    	
        HttpProtocolParams.setUseExpectContinue(params, false);
        HttpConnectionParams.setStaleCheckingEnabled(params, true);

        // Create and initialize scheme registry 
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(
                new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(
                new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
                
        connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        
        client = new DefaultHttpClient(connectionManager, params);
    	// The pool is passed in but the strategy only reads response headers.
    	client.setKeepAliveStrategy(new PoolKeepAliveStrategy(this));

    }
    
    /**
     * Get the one and only possible instance
     */
    public static synchronized HttpClientPool getInstance() {
		if (instance == null) {
			instance = new HttpClientPool();
		}
		return instance;
	}

    /**
     * Sets the total concurrency from its string form
     */
    public void setConcurrency(String concurrency) {
		// If input is null or empty, nothing changes. If it doesn't parse, the current value is
		// kept and the failure is logged.
		int old_concurrency = this.concurrency;
		if (concurrency != null && !concurrency.equals("")) {
			try {		
				this.concurrency = Integer.parseInt(concurrency);
				DebugLog.info(tag, "Http simultaneous connections = " + this.concurrency);
				// Zero or a negative number is still stored, but the connection limit is left as it
				// is and getClient still hands out the pooled client.
				if (this.concurrency > 0 && this.concurrency != old_concurrency) {
					ConnManagerParams.setMaxTotalConnections(params, this.concurrency);
				}
			} catch (NumberFormatException nfe) {
				DebugLog.info(tag, "Cannot parse concurrency" + nfe.getMessage());
			}		
		}		
    }
    
    
    /**
     * Gets the pooled client
     */
    public DefaultHttpClient getClient(){
		// The default concurrency of -1 also gets the pooled client, with its shared connection
		// manager and keep-alive strategy.
		return this.client;
    }
    

}
