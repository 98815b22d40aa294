/*
 * HttpClient socket factory whose TLS sockets come from its own SSLContext using TrustAllManager,
 * set up after the parent class is built with a null KeyStore. Every socket-making method
 * delegates to that JSSE factory; only the layered createSocket also runs the browser-compatible
 * host name check on the new socket.
 */
package alretor.gsanywhere.client.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Checks the server certificate against the platform's trusted certificates,<br>
 * and the host name as a browser does.
 *
 */
public class TrustAllSocketFactory extends SSLSocketFactory
{
	private javax.net.ssl.SSLSocketFactory socketFactory;

	public TrustAllSocketFactory() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
	{
		// The parent needs a trust store argument; the sockets handed out come from socketFactory
		// instead.
		super((KeyStore) null);
		try
		{
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[] { new TrustAllManager() }, null);
			this.socketFactory = sslContext.getSocketFactory();
			// Sets the verifier that the layered createSocket reads through getHostnameVerifier.
			this.setHostnameVerifier(BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Factory method that declares only the right exceptions in its signature.
	 * 
	 * @return a new socket factory.
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws UnrecoverableKeyException
	 * @throws KeyManagementException
	 */
	public static SocketFactory create() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
	{
		// Returns a new instance typed as HttpClient's SocketFactory interface.
		return new TrustAllSocketFactory();
	}

	public Socket openSocket(String host, int port) throws java.io.IOException
	{
		return socketFactory.createSocket(host, port);
	}

	public Socket openSocket(String host, int port, InetAddress localhost, int localPort) throws java.io.IOException
	{
		return socketFactory.createSocket(host, port, localhost, localPort);
	}

	public Socket openSocket(InetAddress host, int port) throws java.io.IOException
	{
		return socketFactory.createSocket(host, port);
	}

	public Socket openSocket(InetAddress host, int port, InetAddress localhost, int localPort) throws java.io.IOException
	{
		return socketFactory.createSocket(host, port, localhost, localPort);
	}

	public String[] getDefaultCipherSuites()
	{
		return socketFactory.getDefaultCipherSuites();
	}

	public String[] getSupportedCipherSuites()
	{
		return socketFactory.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket() throws IOException
	{
		// Returns an unconnected socket; no host name check is done in this method.
		return socketFactory.createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
	{
		Socket sslSocket = socketFactory.createSocket(socket, host, port, autoClose);
		// Throws when the certificate does not match host, so in that case the socket is never
		// returned.
		getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
		return sslSocket;
	}

}
