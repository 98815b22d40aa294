/*
 * Signed S3 PUT, used by createBucket. sign() collects Content-MD5, Content-Type and the ACL,
 * storage class, encryption and security header values whose names the S3Client resolves. It then
 * sets Date and passes everything, with the host and the encoded path and query, to
 * buildStringToSign. The result becomes the Authorization header.
 */
package alretor.gsanywhere.client.s32;

import java.util.TreeMap;

import alretor.gsanywhere.client.s3.S3Client;

import org.apache.http.client.methods.HttpPut;

/**
 * S3 PUT request extension
 * 
 */
public class S3PutRequest extends HttpPut {

    private S3Client signer = null;

    public S3PutRequest() {
        super();
    }

    /**
     * Initialize request with final URL.
     */
    public S3PutRequest(String url) {
        super(url);
    }

    /**
     * Add authentication information
     */
    public void sign() {
        String md5 = null;
        String tag = null;
        String ress = null;

        String dateStr = signer.httpDate();
        super.setHeader("Date", dateStr);
        // Content-MD5 and Content-Type are part of the signature, so they must already be on the
        // request when sign() runs.
        if (getFirstHeader("Content-MD5") != null) {
            md5 = getFirstHeader("Content-MD5").getValue();
        }
        String type = null;
        if (getFirstHeader("Content-Type") != null) {
            type = getFirstHeader("Content-Type").getValue();
        }
        String acl = null;
        if (signer.getHeaderName("ACL_HEADER") != null && getFirstHeader(signer.getHeaderName("ACL_HEADER")) != null) {
            acl = getFirstHeader(signer.getHeaderName("ACL_HEADER")).getValue();
        }
        if (signer.getHeaderName("AMAZON_SECURITY_HEADER") != null && getFirstHeader(signer.getHeaderName("AMAZON_SECURITY_HEADER")) != null) {
            ress = getFirstHeader(signer.getHeaderName("AMAZON_SECURITY_HEADER")).getValue();
        }
        String ressStorage = null;
        if (signer.getHeaderName("AMAZON_STORAGECLASS_HEADER") != null && getFirstHeader(signer.getHeaderName("AMAZON_STORAGECLASS_HEADER")) != null) {
            ressStorage = getFirstHeader(signer.getHeaderName("AMAZON_STORAGECLASS_HEADER")).getValue();
        }
        if (signer.getHeaderName("AMAZON_ENCRYPTION_HEADER") != null && getFirstHeader(signer.getHeaderName("AMAZON_ENCRYPTION_HEADER")) != null) {
            tag = getFirstHeader(signer.getHeaderName("AMAZON_ENCRYPTION_HEADER")).getValue();
        }

        // Sorted by header name. Empty values are left out, so an empty ACL header is still sent
        // but is not signed.
        TreeMap headerAmzMap = new TreeMap();
        if (acl != null && !acl.equals("")) {
            headerAmzMap.put(signer.getHeaderName("ACL_HEADER"), acl);
        }
        if (ressStorage != null && !ressStorage.equals("")) {
            headerAmzMap.put(signer.getHeaderName("AMAZON_STORAGECLASS_HEADER"), ressStorage);
        }
        if (tag != null && !tag.equals("")) {
            headerAmzMap.put(signer.getHeaderName("AMAZON_ENCRYPTION_HEADER"), tag);
        }
        if (ress != null && !ress.equals("")) {
            headerAmzMap.put(signer.getHeaderName("AMAZON_SECURITY_HEADER"), ress);
        }

        // Example: a request carrying only Content-Type signs the method, a null MD5, that type,
        // the date, the host, and the encoded path and query, with an empty header map.
        String stringToSign = signer.buildStringToSign(getMethod(), md5, type, dateStr, getURI().getHost(), signer.urlEncodePath(getURI().getPath()), signer.urlEncodePath(getURI().getQuery()), headerAmzMap);

        if (stringToSign != null && signer.getAccessKey() != null && signer.getAccessKey().length() > 0) {
            super.setHeader("Authorization", signer.getHeaderName("AUTH_SIGNATURE") + " " + signer.getAccessKey() + ":" + stringToSign);
        }
    }

    /**
     * Setup signing information
     */
    public void setSigner(S3Client sign) {
        // The client stays referenced until clearSigner is called, and sign() needs it to be set.
        signer = sign;
    }

    public void clearSigner() {
        signer = null;
    }

}
