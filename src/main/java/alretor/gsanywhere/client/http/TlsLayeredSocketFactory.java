/*
 * Creates TLS sockets for an HttpClient scheme from one SSLContext that is built on first use and
 * whose trust decisions go through TrustAllManager. Every connected or layered socket has its host
 * name checked with the browser-compatible verifier before it is returned, and connectSocket takes
 * its connect and read timeouts from the HttpParams.
 */
package alretor.gsanywhere.client.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * TLS connection layered socket factory.
 *
 */
public class TlsLayeredSocketFactory implements LayeredSocketFactory 
{
	/** SSL context. */
	private SSLContext sslContext = null;

	public TlsLayeredSocketFactory()
	{
		super();
	}

	/**
	 * Create the TLS context.
	 * 
	 * @throws IOException
	 *             context creation error.
	 * @return SSL context.
	 */
	private static SSLContext createSslContext() throws IOException
	{
		try
		{
			// Any creation failure is rethrown as an IOException carrying only the message, so
			// createSocket and connectSocket callers see it as an I/O error.
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[] { new TrustAllManager() }, null);
			return sslContext;
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Get the SSL context, creating it on first use.
	 * 
	 * @return current SSL context.
	 * @throws IOException
	 *             context creation failure.
	 */
	private SSLContext getSslContext() throws IOException
	{
		// Built once per factory instance and then reused for all its sockets.
		if (sslContext == null)
		{
			sslContext = createSslContext();
		}
		return sslContext;
	}

	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params)
			throws IOException
	{
		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);

		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		// A socket passed in must be an SSLSocket, like those from createSocket, because of this
		// cast.
		SSLSocket sslsock = (SSLSocket) ((sock != null) ? sock : createSocket());

		// Binding happens only when a local address or port is given; port 0 lets the system
		// choose.
		if ((localAddress != null) || (localPort > 0))
			sslsock.bind(new InetSocketAddress(localAddress, (localPort > 0) ? localPort : 0));

		sslsock.connect(remoteAddress, connTimeout);
		sslsock.setSoTimeout(soTimeout);
		// A host name that does not match the certificate makes verify throw, so no socket is
		// returned.
		SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslsock);
		return sslsock;
	}

	public Socket createSocket() throws IOException
	{
		return getSslContext().getSocketFactory().createSocket();
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
	{
		// Wraps an already connected socket in TLS and checks the host name in the same way as
		// connectSocket.
		Socket sslsock = getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
		SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, (SSLSocket) sslsock);
		return sslsock;
	}

	public boolean equals(Object object)
	{
		boolean ret = false;
		if (object != null)
		{
			// Only the exact class counts, so every instance of this class is equal to every other
			// one, matching the shared hashCode below.
			ret = object.getClass().equals(TlsLayeredSocketFactory.class);
		}
		return ret;
	}

	public int hashCode()
	{
		return TlsLayeredSocketFactory.class.hashCode();
	}

	public boolean isSecure(Socket socket)
	{
		return true;
	}

}
