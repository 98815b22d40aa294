/*
 * Signs a plain S3 GET. sign() stamps a Date header, puts the security header value into a sorted
 * map, and asks the S3Client for a signature over the method, date, host, and encoded path and
 * query. setSigner must be called before sign(), and clearSigner drops the client afterwards.
 */
package alretor.gsanywhere.client.s32;

import java.util.TreeMap;

import alretor.gsanywhere.client.s3.S3Client;

import org.apache.http.client.methods.HttpGet;

public class S3GetRequest extends HttpGet {

    private S3Client signer = null;

    public S3GetRequest() {
        super();
    }

    public S3GetRequest(String url) {
        super(url);
    }

    public void sign() {
        String dateStr = signer.httpDate();
        super.setHeader("Date", dateStr);
        String contentRange = null;
        if (getFirstHeader("Range") != null) {
            contentRange = getFirstHeader("Range").getValue();
        }
        String ress = null;
        if (signer.getHeaderName("AMAZON_SECURITY_HEADER") != null && getFirstHeader(signer.getHeaderName("AMAZON_SECURITY_HEADER")) != null) {
            ress = getFirstHeader(signer.getHeaderName("AMAZON_SECURITY_HEADER")).getValue();
        }
        TreeMap headerAmzMap = new TreeMap();
        if (ress != null && !ress.equals("")) {
            headerAmzMap.put(signer.getHeaderName("AMAZON_SECURITY_HEADER"), ress);
        }
        String stringToSign = signer.buildStringToSign(getMethod(), null, null, dateStr, getURI().getHost(), signer.urlEncodePath(getURI().getPath()), signer.urlEncodePath(getURI().getQuery()), headerAmzMap);
        // Authorization is added only when a signature comes back and the access key is non-empty.
        // Its form is the header name, a space, the key, a colon and the signature.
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
