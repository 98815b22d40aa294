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

	public void checkClientTrusted(final X509Certificate[] cert, final String authType)
	{

	}

	public void checkServerTrusted(final X509Certificate[] cert, final String authType) throws CertificateException
	{
		try
		{
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(cert, authType);
		}
		catch (NoSuchAlgorithmException | KeyStoreException e)
		{
			throw new CertificateException(e);
		}
	}

	public X509Certificate[] getAcceptedIssuers()
	{

		return null;
	}
}
