/*
 * Signed GET used for S3 listing requests. sign() puts the security header value, when present and
 * non-empty, into a sorted map and asks the S3Client for a signature over the method, date, host,
 * and encoded path and query, with no MD5 or content type. setSigner must come before sign(), and
 * clearSigner releases the client.
 */
package alretor.gsanywhere.client.s32;

import java.util.TreeMap;

import alretor.gsanywhere.client.s3.S3Client;

import org.apache.http.client.methods.HttpGet;

public class S3ListRequest extends HttpGet {

    private S3Client signer = null;

    public S3ListRequest() {
        super();
    }

    public S3ListRequest(String url) {
        super(url);
    }

    public void sign() {
        String dateStr = signer.httpDate();
        // The Date header is replaced on every call, so the signed date always matches the date
        // that is sent.
        super.setHeader("Date", dateStr);
        String ress = null;
        if (signer.getHeaderName("AMAZON_SECURITY_HEADER") != null && getFirstHeader(signer.getHeaderName("AMAZON_SECURITY_HEADER")) != null) {
            ress = getFirstHeader(signer.getHeaderName("AMAZON_SECURITY_HEADER")).getValue();
        }
        TreeMap headerAmzMap = new TreeMap();
        if (ress != null && !ress.equals("")) {
            headerAmzMap.put(signer.getHeaderName("AMAZON_SECURITY_HEADER"), ress);
        }
        String stringToSign = signer.buildStringToSign(getMethod(), null, null, dateStr, getURI().getHost(), signer.urlEncodePath(getURI().getPath()), signer.urlEncodePath(getURI().getQuery()), headerAmzMap);
        if (stringToSign != null && signer.getAccessKey() != null && signer.getAccessKey().length() > 0) {
            super.setHeader("Authorization", signer.getHeaderName("AUTH_SIGNATURE") + " " + signer.getAccessKey() + ":" + stringToSign);
        }
    }

    public void setSigner(S3Client sign) {
        signer = sign;
    }

    public void clearSigner() {
        signer = null;
    }

}
