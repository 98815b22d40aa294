/*
 * HEAD request that signs itself: sign() sets a Date header, adds the security-token header to the
 * canonical header map when it is present, asks the S3Client signer to build the signature string,
 * and sets the Authorization header from it. setSigner must be called before sign(), and any token
 * header must already be set on the request.
 */
package alretor.gsanywhere.client.filechooser.s3;

import java.util.TreeMap;

import org.apache.http.client.methods.HttpHead;

/**
 * HEAD request signed with the storage service authentication
 * (Date and Authorization headers).
 */
public class SignedHeadRequest extends HttpHead {

    private alretor.gsanywhere.client.s3.S3Client signer = null;

    public SignedHeadRequest(){/* Empty constructor */}

    public SignedHeadRequest(String uri){
        super(uri);
    }

    public void sign(){

        // The same date value goes into the header and into the string to sign, so the two match.
        String date = signer.httpDate();
        super.setHeader("Date", date);
        
        /* 
         * Canonicalized Amazon headers: only the security token header is included.
         */
        String securityToken=null;
        // The token is included only when the signer knows the header name, the request carries
        // that header, and the value is non-empty.
        if (signer.getHeaderName("AMAZON_SECURITY_HEADER") != null
            && getFirstHeader(signer.getHeaderName("AMAZON_SECURITY_HEADER")) != null){
            securityToken = getFirstHeader(signer.getHeaderName("AMAZON_SECURITY_HEADER")).getValue();
        }

        // TreeMap keeps the canonical headers sorted by name.
        TreeMap amazonHeaders = new TreeMap();
        if (securityToken != null && !securityToken.equals("")) {
            amazonHeaders.put(signer.getHeaderName("AMAZON_SECURITY_HEADER"), securityToken);
        }
        
        /* 
         * Calculate signature
         */
        String stringToSign = signer.buildStringToSign(getMethod(),null, null, date,getURI().getHost(), signer.urlEncodePath(getURI().getPath()), 
            signer.urlEncodePath(getURI().getQuery()), amazonHeaders);

        // Authorization is added only when the signature string is non-null and the access key is
        // non-empty; otherwise the request carries only the Date header.
        if(stringToSign!=null && signer.getAccessKey()!=null && signer.getAccessKey().length()>0){
            /*
             * The value of Authorization field:
             * Authorization=<signature type> + " " + AccessKeyId + ":" + Signature;
             */
            super.setHeader("Authorization", signer.getHeaderName("AUTH_SIGNATURE")+" "+signer.getAccessKey()+":"+stringToSign);
        }
    }

    public void setSigner(alretor.gsanywhere.client.s3.S3Client signer){
        this.signer = signer;
    }
    
    /**
     * Drops the reference to the signer after use; sign() must not be called again until setSigner
     * has been called.
     */
    public void clearSigner(){
        this.signer = null;
    }
}
