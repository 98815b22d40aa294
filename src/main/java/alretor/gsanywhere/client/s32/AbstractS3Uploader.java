/*
 * Base class for S3 uploaders. uploadFile works out the remote key for one file, checks or creates
 * the target bucket when asked to, passes the bytes to the abstract sendContent, and forwards its
 * result to observers. Bucket creation and the existence check build signed S3PutRequest and
 * S3ListRequest objects from the configuration returned by getConfig(), and send them with
 * getHttpClient(). Failed replies go through handleResponseError, which turns the XML error body
 * into a TransferException using the one SAX parser built in the constructor. The lastBucket field
 * carries state between uploadFile calls, so the bucket step runs once for each change of bucket.
 */
package alretor.gsanywhere.client.s32;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import lombok.SneakyThrows;
import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.core.TransferObserver;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.s3.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.entity.StringEntity;

public abstract class AbstractS3Uploader extends S3Settings {
    private static final String logTag2 = AbstractS3Uploader.class.getName();
    /**
     * Built once in the constructor and reused by every handleResponseError call on this instance.
     */
    private SAXParser xmlParser = null;
    /**
     * Bucket name for which the bucket step last succeeded. Because it starts empty, the first
     * upload to a named bucket always runs the step.
     */
    private String lastBucket = "";

    public AbstractS3Uploader() {
        super();

        SAXParserFactory parserFactory;
        try {
            parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            parserFactory.setValidating(false);
            // External general and parameter entities and external DTD loading are switched off,
            // so parsing an error body reads only the bytes it is given.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            xmlParser = parserFactory.newSAXParser();
        } catch (Exception ex) {
            // Any failure here is rethrown unchecked, so no instance exists without a parser.
            throw new IllegalArgumentException("Parser creation failed");
        }
    }

    @Override
    public void start2() {
        super.start2();
    }

    @SneakyThrows
    public void createBucket(String rootUrl, String bucketName, String tmpAcl) throws TransferException {

        DebugLog.info(logTag2, "Creating bucket: " + bucketName);
        if (bucketName == null || bucketName.length() < 3) {
            TransferException e;
            e = new TransferException("server error", "InvalidBucketName");
            throw e;
        }

        // Check endpoint
        String tmpUrl = rootUrl;
        if (!tmpUrl.endsWith("/")) {
            tmpUrl += "/";
        }
        tmpUrl += bucketName;

        S3PutRequest s3Put = null;
        HttpResponse response = null;
        if (!tmpUrl.endsWith("/")) {
            tmpUrl += "/";
        }
        tmpUrl = getConfig().normalizeUrlPath(getConfig().normalizeKey(tmpUrl));
        s3Put = new S3PutRequest(tmpUrl);
        // The configured security token is saved here and restored in the finally block, because a
        // non-empty tmpAcl replaces it for this one signed request.
        String bkACL = getConfig().getSecurityToken();
        if (tmpAcl != null && tmpAcl.length() > 0) {
            getConfig().setSecurityToken(tmpAcl);
        }
        s3Put.setSigner(getConfig());

        String tmpSecurityToken = getConfig().getEncryption();
        if (tmpSecurityToken != null && tmpSecurityToken.length() > 0 && getConfig().getHeaderName("AMAZON_SECURITY_HEADER") != null) {
            s3Put.setHeader(getConfig().getHeaderName("AMAZON_SECURITY_HEADER"), tmpSecurityToken);
        }
        String ssClass = getConfig().getAcl();
        if (ssClass != null && ssClass.length() > 0 && getConfig().getHeaderName("AMAZON_STORAGECLASS_HEADER") != null) {
            s3Put.setHeader(getConfig().getHeaderName("AMAZON_STORAGECLASS_HEADER"), ssClass);
        }
        String rLocation = getConfig().getRegion();
        // The location body is sent only when a region is set and AppUtils.isPro() is true.
        // Otherwise the PUT carries no body.
        if (rLocation != null && rLocation.length() > 0 && AppUtils.isPro()) {
            String locConstraint = "<CreateBucketConfiguration>\n  <LocationConstraint>" + rLocation + "</LocationConstraint>\n</CreateBucketConfiguration>";
            DebugLog.debug(logTag2, "Creating bucket with location: " + locConstraint);

            try {
                s3Put.setEntity(new StringEntity(locConstraint, "US-ASCII"));
                s3Put.setHeader("Content-Type", null);

            } catch (UnsupportedEncodingException ex) {
                DebugLog.error(logTag2, ex.getMessage());
                throw new TransferException(ex);
            }
        }

        // -1 marks that no status was received. Since -1 / 100 is 0, the finally block treats it
        // as a failure.
        int statusCode = -1;
        try {
            // Sign
            s3Put.sign();
            response = getHttpClient().execute(s3Put);
            // Check response code
            statusCode = response.getStatusLine().getStatusCode();
        } catch (IOException ex) {
            DebugLog.error(logTag2, ex.getMessage(), ex);
            throw new TransferException(ex);
        } finally {
            if (tmpAcl != null && tmpAcl.length() > 0) {
                getConfig().setSecurityToken(bkACL);
            }
            DebugLog.info(logTag2, "PUT status code = " + statusCode);
            // Integer division groups statuses by class: 200 or 204 give 2 and count as success,
            // while 409 gives 4. After an IOException the response is null, so the caller sees the
            // wrapped TransferException from the catch.
            if (statusCode / 100 != 2) {
                // Without a response the pending exception is reported as is
                if (response != null) {
                    // handleResponseError always throws, so a non-2xx reply ends this method with
                    // its TransferException.
                    handleResponseError(response, null);
                }
            } else {
                s3Put.abort();
                s3Put.clearSigner();
            }
        }
    }

    @Override
    @SneakyThrows
    protected void uploadFile(FileItem fileItem, HashMap params) {
        // Check if url has to be rebuilt
        String tmp = (String) getExtraHeaders().get(cpExtension);
        // The label gains an extension from the fileSystem options only for editable items, and
        // only when the cpExtension header is "true". The new item copies the other values from
        // the original.
        if (fileItem.isEditable() && fileSystem != null && tmp != null && tmp.equalsIgnoreCase("true")) {
            String newUrl = fileSystem.getOptions().getExtensionFor(fileItem.getPath());
            if (newUrl != null) {
                fileItem = new FileItemImpl(fileItem.getName(), fileItem.getLabel() + newUrl, fileItem.getDate(), fileItem.getSize(), fileItem.getType(), fileItem.getIconResId(), fileItem.isEditable(), fileItem.getPath());
            }
        }

        // Check endpoint
        URL urlObj = null;
        try {
            // Parsed once, and the URL object is later handed to sendContent. A malformed value
            // aborts before any observer is notified.
            urlObj = new URL(uploadUrl);
        } catch (MalformedURLException ex) {
            DebugLog.error(logTag2, ex.getMessage(), ex);
            // Invalid URL
            throw new TransferException(ex);
        }
        // Notify observers of the transfer size
        for (TransferObserver observer : (List<TransferObserver>) getSelectedFiles()) {
            // Only items of type 0 get a size notice. When params contain CHUNK_ON_FLY_KEY, the
            // size comes from CHUNK_ON_FLY_SIZE_KEY instead of the item size.
            if (fileItem.getType() == 0) {
                long transferSize = fileItem.getSize();
                // Adjust transfer size from params
                if (params != null && params.get(CHUNK_ON_FLY_KEY) != null) {
                    transferSize = parseLong((String) params.get(CHUNK_ON_FLY_SIZE_KEY));
                }
                // Notify
                observer.onItemProgress(fileItem, transferSize);
            }
        }

        // Build target name
        String filePath = fileItem.getLabel();
        String password = getPassword();
        if (password != null) {
            filePath = resolveTargetName(filePath, password, 0);
        }

        String tmpBucket = getConfig().getBucket();
        String createBucket = (String) getExtraHeaders().get("s3bucketcreation");
        // Only "true" or "ifneeded", in any case, enable the bucket step. "ifneeded" first asks
        // bucketExists and creates the bucket only when it reports false, while "true" always
        // tries to create it.
        if (createBucket != null && (createBucket.equalsIgnoreCase("true") || createBucket.equalsIgnoreCase("ifneeded"))) {
            // Compared without regard to case, so ten uploads to one bucket check or create it
            // only for the first. lastBucket is set only after the step returns, so if it throws,
            // the next upload tries again.
            if (!lastBucket.equalsIgnoreCase(tmpBucket)) {
                if (createBucket.equalsIgnoreCase("ifneeded")) {
                    // Check bucket
                    if (!bucketExists(uploadUrl, tmpBucket)) {
                        String tmpAcl = (String) getExtraHeaders().get("s3bucketcreationacl");
                        createBucket(uploadUrl, tmpBucket, tmpAcl);
                    }
                } else {
                    // Create bucket
                    String tmpAcl = (String) getExtraHeaders().get("s3bucketcreationacl");
                    createBucket(uploadUrl, tmpBucket, tmpAcl);
                }
                lastBucket = tmpBucket;
            }
        }

        // Preserve full path ?
        tmp = (String) getExtraHeaders().get(RELATIVE_FILE_NAME_KEY);
        if (tmp != null && tmp.equalsIgnoreCase("true")) {

            // Relative names are built only for non-editable items. Local separators become '/',
            // so on Windows "dir\a.txt" becomes "dir/a.txt". A null from buildRelativeName
            // replaces filePath with null.
            if (!fileItem.isEditable()) {
                String tmpPath2 = super.buildRelativeName(fileItem, filePath);
                if (tmpPath2 != null) {
                    // Replace path separator by S3 delimiter
                    tmpPath2 = tmpPath2.replace(File.separatorChar, '/');
                }
                filePath = tmpPath2;
            }
        }

        FileItem sfItem = (FileItem) getResult();
        if (sfItem != null) {
            // When a result item exists, its name is stored under ACCOUNT_KEY in the "dynamic"
            // parameters.
            getParameters("dynamic").put(ACCOUNT_KEY, sfItem.getName());
        }

        String accRoot = "";
        // Build upload path (add path elements from headers)
        String subAccount = (String) getExtraHeaders().get(ACCOUNT_KEY);
        // The account prefix loses one leading slash and gains a trailing one: "/team" becomes
        // "team/", so the remote path for "a.txt" is "team/a.txt".
        if (subAccount != null) {
            if (subAccount.startsWith("/")) {
                subAccount = subAccount.substring(1, subAccount.length());
            }
            if (!subAccount.endsWith("/")) {
                subAccount += "/";
            }
            accRoot = subAccount;
        }

        // Send content
        byte[] data = sendContent(fileItem, params, urlObj, accRoot + filePath);

        // Get uploaded file reference
        FileItem sourceItem = null;
        tmp = (String) getExtraHeaders().get(SELECTED_FULL_FILE_NAME_KEY);
        // Picks the item reported to observers. "initial" prefers currentFile when it is set;
        // "true", or "initial" without currentFile, uses the possibly relabelled fileItem; with
        // neither flag, only type-0 items are reported.
        if (tmp != null && (tmp.equalsIgnoreCase("true") || tmp.equalsIgnoreCase("initial"))) {
            DebugLog.debug(logTag2, "selectedfullfilename : " + tmp);
            if (tmp.equalsIgnoreCase("initial") && currentFile != null) {
                sourceItem = currentFile;
            } else {
                sourceItem = fileItem;
            }
        } else if (fileItem.getType() == 0) {
            sourceItem = fileItem;
        }
        if (sourceItem != null) {
            // The item is added to uploadedFiles before the cancel check, so a cancelled upload
            // whose content was already sent still appears there.
            uploadedFiles.add(sourceItem);
        }

        // Cancellation is checked only after sendContent returns, and it stops observers from
        // receiving the data.
        if (cancelled) {
            throw new TransferException("CANCELLED");
        }

        // Forward
        for (TransferObserver observer : (List<TransferObserver>) getSelectedFiles()) {
            if (sourceItem != null) {
                observer.onData(sourceItem, data);
            }
        }

        DebugLog.info(logTag2, "Upload completed");
    }

    /**
     * Always ends by throwing a TransferException built from the S3 XML error body. It falls back
     * to the HTTP status line when the body gives no Code or Message.
     */
    @SneakyThrows
    public void handleResponseError(HttpResponse response, String errHeader) {
        String code = "";
        String message = "";
        InputStream in = null;

        try {
            // Download content
            String tmp = readEntity(response.getEntity(), "UTF-8");
            DebugLog.debug(logTag2, tmp);
            if (tmp != null) {
                in = new ByteArrayInputStream(tmp.getBytes("UTF-8"));
                if (in != null) {
                    ErrorResponseHandler handler = new ErrorResponseHandler();
                    // Read or parse failures are logged and swallowed, so the fallback below still
                    // produces an exception.
                    xmlParser.parse(in, handler);
                    code = handler.getCode();
                    if (code == null) {
                        code = "";
                    }
                    message = handler.getMessage();
                    if (message == null) {
                        message = "";
                    }
                }
            }
        } catch (Exception ex) {
            DebugLog.error(logTag2, ex.getMessage(), ex);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex1) {
                    DebugLog.error(logTag2, ex1.getMessage(), ex1);
                }
            }
        }
        // Example: a 403 reply with an empty body gives the code "403" and uses the status line's
        // reason phrase as the message.
        if (code.equals("")) {
            // Get from response code and reason
            code = String.valueOf(response.getStatusLine().getStatusCode());
        }
        if (message.equals("")) {
            // Get from response code and reason
            message = response.getStatusLine().getReasonPhrase();
        }
        // When errHeader is given, that response header's value takes precedence over the XML
        // details. If the header is absent, the code and message are joined with a space.
        if (errHeader == null) {
            // Throw S3 error
            TransferException e;
            e = new TransferException(code, message);
            throw e;
        } else {
            // Check for extra error header
            Header hdr = response.getFirstHeader(errHeader);
            if (hdr != null) {
                String errVal = hdr.getValue();
                // Throw extra header error
                TransferException e;
                e = new TransferException("server error", errVal);
                throw e;
            } else {
                // Throw S3 error
                TransferException e;
                e = new TransferException("server error", code + " " + message);
                throw e;
            }
        }

    }

    /**
     * Probes a bucket with a signed listing request, and only a 404 reply counts as missing. Null
     * or too-short names are rejected first, as in createBucket.
     */
    @SneakyThrows
    public boolean bucketExists(String rootUrl, String bucketName) throws TransferException {

        DebugLog.info(logTag2, "Check bucket: " + bucketName);
        if (bucketName == null || bucketName.length() < 3) {
            TransferException e;
            e = new TransferException("server error", "InvalidBucketName");
            throw e;
        }

        // Check endpoint
        String tmpUrl = rootUrl;

        S3ListRequest s3Get = null;
        boolean result = false;
        String acc = getConfig().buildEndpoint(tmpUrl);
        // The max-keys=0 query asks for a listing with no keys, so only the status code matters.
        s3Get = new S3ListRequest(getConfig().normalizeUrlPath(acc) + getConfig().normalizeKey("?max-keys=0"));
        s3Get.setSigner(getConfig());
        int statusCode = -1;
        try {
            // Sign
            s3Get.sign();
            // Check response code
            statusCode = getHttpClient().execute(s3Get).getStatusLine().getStatusCode();
        } catch (IOException ex) {
            DebugLog.error(logTag2, ex.getMessage(), ex);
            throw new TransferException(ex);
        } finally {
            DebugLog.info(logTag2, "GET status code = " + statusCode);
            // Any status other than 404, including 403 or 500, reports the bucket as present.
            // After an IOException the exception propagates and no result is returned.
            if (statusCode != 404) {
                result = true;
            }
            // abort and clearSigner sit in finally, so they run on every path.
            s3Get.abort();
            s3Get.clearSigner();
        }
        return result;
    }

    /**
     * Subclasses transfer the file to remotePath (account prefix plus key) and return bytes that
     * uploadFile passes to each observer's onData.
     */
    public abstract byte[] sendContent(FileItem fileItem, HashMap params, URL url, String remotePath) throws TransferException;

    @Override
    public void start() {
        super.start();
    }

    @Override
    protected void uploadItem(FileItem fileItem) throws TransferException {
        super.uploadItem(fileItem);
    }

    /**
     * Returns null unless the s3contentdisposition header is "true". Otherwise it uses the name
     * after the last '/', so "docs/q1/report.pdf" gives "attachment; filename=report.pdf".
     */
    public String contentDispositionHeader(String filePath) {
        String tmp = (String) getExtraHeaders().get("s3contentdisposition");
        String header = null;
        if (tmp != null && tmp.equalsIgnoreCase("true")) {
            String fName = filePath;
            int index = fName.lastIndexOf("/");
            if (index != -1) {
                fName = fName.substring(index + 1, fName.length());
            }
            header = "attachment; filename=" + fName;
        }
        return header;
    }

}
