/*
 * Builds a signed HTTP PUT that asks the storage service to copy an existing object to the request
 * URL. The source URL is cut to its path and query at construction. setConfig must supply an
 * S3Client before sign is called, since sign reads the date, header names, bucket settings and
 * access key from it. sign also reads any security, storage-class or encryption headers already
 * set on the request, so those must be added before it runs.
 */
package alretor.gsanywhere.client.filechooser.s3;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.TreeMap;

import alretor.gsanywhere.client.s3.S3Client;
import alretor.gsanywhere.client.util.DebugLog;

import org.apache.http.client.methods.HttpPut;

public class CopyObjectRequest extends HttpPut 
{
	
	private static final String LOG_TAG = CopyObjectRequest.class.getName();
	
	/**
	 * Null until setConfig and again after clearConfig; sign dereferences it without a check.
	 */
	private S3Client config = null;        

	private String copySource = null;

    public CopyObjectRequest()
    {
    	super();
    }

    /**
     * Keeps only the path and query of the source URL (URL.getFile). A malformed source is logged
     * and rejected with an IllegalArgumentException.
     */
    public CopyObjectRequest(String url, String copySource)
    {
    	super(url);
    	try 
    	{
			URL copySourceUrl = new URL(copySource);
	    	this.copySource = copySourceUrl.getFile();
		}
    	catch (MalformedURLException e) 
		{
    		DebugLog.error(LOG_TAG, e.getMessage(), e);
    		throw new IllegalArgumentException(e.getMessage(), e);
		}    	
    }

  public void sign() 
  {
	 // The same date string goes into both the Date header and the string to sign, so the two
	 // agree.
	 String httpDate = config.httpDate();
	 super.setHeader("Date", httpDate);

	 String securityHeader = null;
	 if(config.getHeaderName("AMAZON_SECURITY_HEADER") != null && getFirstHeader(config.getHeaderName("AMAZON_SECURITY_HEADER")) != null)
	 {
		 securityHeader = getFirstHeader(config.getHeaderName("AMAZON_SECURITY_HEADER")).getValue();
	 }
	 
     String storageClassHeader = null;
	 if(config.getHeaderName("AMAZON_STORAGECLASS_HEADER") != null && getFirstHeader(config.getHeaderName("AMAZON_STORAGECLASS_HEADER")) != null)
	 {
		 storageClassHeader = getFirstHeader(config.getHeaderName("AMAZON_STORAGECLASS_HEADER")).getValue();
	 }

	 String encryptionHeader = null;
	 if(config.getHeaderName("AMAZON_ENCRYPTION_HEADER") != null && getFirstHeader(config.getHeaderName("AMAZON_ENCRYPTION_HEADER")) != null)
	 {
		 encryptionHeader = getFirstHeader(config.getHeaderName("AMAZON_ENCRYPTION_HEADER")).getValue();
	 }
	 
	 // TreeMap keeps the signed header fields sorted by name, giving a stable order for the string
	 // to sign.
	 TreeMap fields = new TreeMap();
	 
	 if(copySource != null)
	 {
		// With no bucket configured, or virtual-host style set to anything but "false"
		// (case-insensitive), the bucket that stripDomainSuffix takes from the request host is
		// prefixed when it returns one, e.g. source "/a.txt" becomes "/<bucket>/a.txt".
		if(config.getBucket() == null || config.getBucket().equals("") || config.getVirtualHostStyle() == null || !config.getVirtualHostStyle().equalsIgnoreCase("false"))
		{
			String bucketNameInDomain = config.stripDomainSuffix(this.getURI().getHost());
			if(bucketNameInDomain != null)
			{
				copySource = "/" + bucketNameInDomain + copySource;
			}
			
		}
		super.setHeader(config.getHeaderName("COPY_SOURCE_HEADER"), copySource);		 
		fields.put(config.getHeaderName("COPY_SOURCE_HEADER"), copySource);
	}
	
	 // Headers that are present but empty are left out of the signed fields.
	 if(storageClassHeader != null && !storageClassHeader.equals(""))
	 {
		 fields.put(config.getHeaderName("AMAZON_STORAGECLASS_HEADER"), storageClassHeader);
	 }
	 if(encryptionHeader != null && !encryptionHeader.equals(""))
	 {
		 fields.put(config.getHeaderName("AMAZON_ENCRYPTION_HEADER"), encryptionHeader);
	 }	 
	 if(securityHeader != null && !securityHeader.equals(""))
	 {
		 fields.put(config.getHeaderName("AMAZON_SECURITY_HEADER"), securityHeader);
	 }
	 
     // Build Signature to authenticate request with S3 
     String signature = config.buildStringToSign(this.getMethod(), null, null, 
    		 httpDate, this.getURI().getHost(), config.urlEncodePath(this.getURI().getPath()), config.urlEncodePath(this.getURI().getQuery()), fields);
     
     // Without a signature or a non-empty access key no Authorization header is added, and the
     // request goes out unsigned.
     if(signature != null && config.getAccessKey() != null && config.getAccessKey().length() > 0)
     {
    	 super.setHeader("Authorization", config.getHeaderName("AUTH_SIGNATURE") + " " + config.getAccessKey() + ":" + signature);
     }

    }    
    
	 
    public void setConfig(S3Client config) 
    {
		this.config = config;
		
	}

	public void clearConfig() 
	{
		this.config = null;
		
	}	
	
}
