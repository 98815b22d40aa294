/*
 * Signed S3 POST. sign() reads the Content-Type and up to four header values whose names come from
 * the S3Client: ACL, storage class, encryption and security. It signs them together with the
 * method, date, host, and encoded path and query, then sets Authorization. Because it reads
 * headers already on the request, every header must be set before sign(), and setSigner must have
 * been called first.
 */
package alretor.gsanywhere.client.s32;

import java.util.TreeMap;

import alretor.gsanywhere.client.s3.S3Client;

import org.apache.http.client.methods.HttpPost;

public class S3PostRequest extends HttpPost {

    private S3Client signer = null;

    public S3PostRequest() {
        super();
    }

    /**
     * Initialize request with final URL.
     */
    public S3PostRequest(String url) {
        super(url);
    }

    /**
     * Add authentication information
     */
    public void sign() {
        String dateStr = signer.httpDate();
        // Date is set before signing, so the header and the signature use the same string from
        // httpDate().
        super.setHeader("Date", dateStr);

        String type = null;
        if (getFirstHeader("Content-Type") != null) {
            type = getFirstHeader("Content-Type").getValue();
        }
        String acl = null;
        if (signer.getHeaderName("ACL_HEADER") != null && getFirstHeader(signer.getHeaderName("ACL_HEADER")) != null) {
            acl = getFirstHeader(signer.getHeaderName("ACL_HEADER")).getValue();
        }
        String ress = null;
        if (signer.getHeaderName("AMAZON_SECURITY_HEADER") != null && getFirstHeader(signer.getHeaderName("AMAZON_SECURITY_HEADER")) != null) {
            ress = getFirstHeader(signer.getHeaderName("AMAZON_SECURITY_HEADER")).getValue();
        }
        String ressStorage = null;
        if (signer.getHeaderName("AMAZON_STORAGECLASS_HEADER") != null && getFirstHeader(signer.getHeaderName("AMAZON_STORAGECLASS_HEADER")) != null) {
            ressStorage = getFirstHeader(signer.getHeaderName("AMAZON_STORAGECLASS_HEADER")).getValue();
        }
        String ressEncryption = null;
        if (signer.getHeaderName("AMAZON_ENCRYPTION_HEADER") != null && getFirstHeader(signer.getHeaderName("AMAZON_ENCRYPTION_HEADER")) != null) {
            ressEncryption = getFirstHeader(signer.getHeaderName("AMAZON_ENCRYPTION_HEADER")).getValue();
        }
        // The TreeMap keeps the extra headers sorted by name, giving the signer a fixed order. A
        // header is included only when its name resolves and its value is non-empty.
        TreeMap headerAmzMap = new TreeMap();
        if (acl != null && !acl.equals("")) {
            headerAmzMap.put(signer.getHeaderName("ACL_HEADER"), acl);
        }
        if (ressStorage != null && !ressStorage.equals("")) {
            headerAmzMap.put(signer.getHeaderName("AMAZON_STORAGECLASS_HEADER"), ressStorage);
        }
        if (ressEncryption != null && !ressEncryption.equals("")) {
            headerAmzMap.put(signer.getHeaderName("AMAZON_ENCRYPTION_HEADER"), ressEncryption);
        }
        if (ress != null && !ress.equals("")) {
            headerAmzMap.put(signer.getHeaderName("AMAZON_SECURITY_HEADER"), ress);
        }
        // No MD5 is passed for POST, only the content type, which may be null.
        String stringToSign = signer.buildStringToSign(getMethod(), null, type, dateStr, getURI().getHost(), signer.urlEncodePath(getURI().getPath()), signer.urlEncodePath(getURI().getQuery()), headerAmzMap);

        // Without an access key the request goes out unsigned, with only the Date header added.
        if (stringToSign != null && signer.getAccessKey() != null && signer.getAccessKey().length() > 0) {
            super.setHeader("Authorization", signer.getHeaderName("AUTH_SIGNATURE") + " " + signer.getAccessKey() + ":" + stringToSign);
        }
    }

    /**
     * Setup signing information
     */
    public void setSigner(S3Client sign) {
        signer = sign;
    }

    public void clearSigner() {
        signer = null;
    }

}
