/*
 * Builds a signed HTTP DELETE for the request URL. After setConfig supplies an S3Client, sign
 * stamps a Date header and adds any non-empty security header already on the request to the signed
 * fields. It then sets an Authorization header from the resulting signature and the access key.
 */
package alretor.gsanywhere.client.filechooser.s3;

import java.util.TreeMap;

import alretor.gsanywhere.client.s3.S3Client;

import org.apache.http.client.methods.HttpDelete;

public class DeleteObjectRequest extends HttpDelete 
{
	
	/**
	 * Null until setConfig and again after clearConfig; sign needs it set.
	 */
	private S3Client config = null;
	
    public DeleteObjectRequest()
    {
    	super();
    }

    public DeleteObjectRequest(String url)
    {
    	super(url);
    }
    
    
  public void sign() 
  {
	 String httpDate = config.httpDate();
	 super.setHeader("Date", httpDate);

	 String securityHeader = null;
	 if(config.getHeaderName("AMAZON_SECURITY_HEADER") != null && getFirstHeader(config.getHeaderName("AMAZON_SECURITY_HEADER")) != null)
	 {
		 securityHeader = getFirstHeader(config.getHeaderName("AMAZON_SECURITY_HEADER")).getValue();
	 }
	 
	 TreeMap fields = new TreeMap();
	 if(securityHeader != null && !securityHeader.equals(""))
	 {
		 fields.put(config.getHeaderName("AMAZON_SECURITY_HEADER"), securityHeader);
	 }
	 
     // Build Signature to authenticate request with S3 
     String signature = config.buildStringToSign(this.getMethod(), null, null, 
    		 httpDate, this.getURI().getHost(), config.urlEncodePath(this.getURI().getPath()), config.urlEncodePath(this.getURI().getQuery()), fields);
     
     // Authorization is skipped, leaving the request unsigned, when no signature comes back or the
     // access key is empty.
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
