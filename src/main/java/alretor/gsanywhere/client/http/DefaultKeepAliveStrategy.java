/*
 * Decides how long an idle pooled HTTP connection may be kept for reuse. It reads the timeout
 * parameter of the response's Keep-Alive header, given in seconds, and returns it in milliseconds;
 * otherwise it returns five seconds.
 */
package alretor.gsanywhere.client.http;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.protocol.HttpContext;

class DefaultKeepAliveStrategy implements ConnectionKeepAliveStrategy {

	final HttpClientManager manager;
	
	DefaultKeepAliveStrategy(HttpClientManager manager) {
		   this.manager = manager;
	}
	
	@Override
	public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
        // Honor 'keep-alive' header
        HeaderElementIterator it = new BasicHeaderElementIterator(
                response.headerIterator("Keep-Alive"));
        while (it.hasNext()) {
            HeaderElement he = it.nextElement();
            String param = he.getName();
            String value = he.getValue();
            // With 'Keep-Alive: timeout=15, max=100' this returns 15000. A timeout value that is
            // not a number is skipped and later elements are still checked, so if none parses the
            // result is the 5000 ms default.
            if (value != null && param.equalsIgnoreCase("timeout")) {
                try {
                    return Long.parseLong(value) * 1000;
                } catch(NumberFormatException ignore) {
                }
            }
        }
         
        // otherwise keep alive for 5 seconds only
        return 5 * 1000;
    }

}
