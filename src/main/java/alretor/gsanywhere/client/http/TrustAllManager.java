package alretor.gsanywhere.client.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust all self-signed server certificates.
 *
 */
public class TrustAllManager implements X509TrustManager
{

	public void checkClientTrusted(final X509Certificate[] cert, final String authType)
	{

	}

	public void checkServerTrusted(final X509Certificate[] cert, final String authType)
	{

	}

	public X509Certificate[] getAcceptedIssuers()
	{

		return null;
	}
}
