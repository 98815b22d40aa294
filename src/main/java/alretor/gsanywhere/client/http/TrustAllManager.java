/*
 * Trust manager that passes server certificate checks to the platform's default X509 trust
 * manager, loaded once in the constructor, and does nothing in checkClientTrusted.
 */
package alretor.gsanywhere.client.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates against the platform's trusted certificates.
 *
 */
public class TrustAllManager implements X509TrustManager
{
	/** The platform's trust manager, loaded once. */
	private final X509TrustManager platformManager;

	public TrustAllManager() throws NoSuchAlgorithmException, KeyStoreException
	{
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform's default trust store; the first
		// trust manager it returns is taken as the X509 one.
		factory.init((KeyStore) null);
		platformManager = (X509TrustManager) factory.getTrustManagers()[0];
	}

	public void checkClientTrusted(final X509Certificate[] cert, final String authType)
	{

	}

	public void checkServerTrusted(final X509Certificate[] cert, final String authType) throws CertificateException
	{
		// Throws CertificateException when the platform does not trust the chain, which fails the
		// TLS handshake.
		platformManager.checkServerTrusted(cert, authType);
	}

	public X509Certificate[] getAcceptedIssuers()
	{

		return null;
	}
}
