/*
 * Holds the credentials and settings for an S3-compatible storage service and turns them into
 * request pieces: an HMAC-SHA1 signature over a canonical string, the endpoint URL with the bucket
 * in the host or the path, timestamps, Base64 and URL encoding, and provider-specific header
 * names. setSecretKey must run before signing, because it builds the Mac that signString uses;
 * without it, signatures come back null. The bucket and virtual-host settings steer both
 * buildStringToSign and resolveEndpoint, so they should be set before either is called. The Mac is
 * reused across calls without synchronization, so an instance suits one thread at a time.
 */
package alretor.gsanywhere.client.s3;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import alretor.gsanywhere.client.util.Base64Codec;
import alretor.gsanywhere.client.util.DebugLog;

/**
 * S3 Client Utility
 */
public class S3Client {

	// Some constants relating to the S3 API
	public static final String ETAG_HEADER = "ETag";
	/**
	 * acl, location, uploads, uploadId and partNumber also appear in SUBRESOURCES, so these
	 * parameters are kept when buildStringToSign filters the query string.
	 */
	public static final String ACL_PARAM = "acl";
	public static final String LOCATION_HEADER = "location";
	public static final String UPLOADS_PARAM = "uploads";
	public static final String UPLOAD_ID_PARAM = "uploadId";
	public static final String PART_NUMBER_PARAM = "partNumber";
	
	/**
	 * 5 * 1024 * 1024 = 5242880 bytes.
	 */
	public static final long MULTIPART_PART_SIZE = 5 * 1024 * 1024;
	
	public static final String ACCESS_KEY_ID_PARAM = "AWSAccessKeyId";
	public static final String EXPIRES_PARAM = "Expires";
	public static final String SIGNATURE_PARAM = "Signature";
	public static final String NEWLINE = "\n";
	
	// Google endpoints
	public final static String GOOGLE_HTTP_URL = "http://storage.googleapis.com";
	public final static String GOOGLE_HTTPS_URL = "https://storage.googleapis.com";

	public final static String GOOGLE_HTTP_URL_ALT = "http://storage.googleapis.com";
	public final static String GOOGLE_HTTPS_URL_ALT = "https://storage.googleapis.com";
	
	public final static String HOSTEUROPE_HTTP_URL = "http://cs.hosteurope.de";
	public final static String HOSTEUROPE_HTTPS_URL = "https://cs.hosteurope.de";
	
	public final static String NETWORK_HTTP_URL = "http://object.storage.network.com";
	public final static String NETWORK_HTTPS_URL = "https://object.storage.network.com";
	
	// Usable provider values
	public final static String PROVIDER_AMAZON = "AMAZON";
	/**
	 * getHeaderName compares provider against these values to pick a header map.
	 */
	public final static String PROVIDER_SUN = "SUN";
	public final static String PROVIDER_GOOGLE = "GOOGLE";
	
	// Storage Classes
	public final static String REDUCED_REDUNDANCY = "REDUCED_REDUNDANCY";
	// Encryption Methods
	public final static String AES256 = "AES256";
	
	/**
	 * resolveEndpoint compares this with virtualHostStyle, ignoring case, to force path style.
	 */
	public final static String FALSE_VALUE = "false";
	
	// Headers and signatures for each Vendor
	public final static String AUTH_SIGNATURE = "AUTH_SIGNATURE";
	
	// S3 Folder suffix
	public final static String FOLDER_SUFFIX = "_$folder$";

    /**
     * The same algorithm name goes to Mac.getInstance and to the key spec, so the key and the Mac
     * agree.
     */
    public static final String HMAC_ALGORITHM = "HmacSHA1";
    /**
     * This is Java's name for UTF-8. It is used for the key bytes, the signed text and URL
     * decoding.
     */
    public static final String CHARSET_UTF8 = "UTF8";
	
	// Metadata prefix variables
	public final static String USER_METADATA_PREFIX = "USER_METADATA_PREFIX";
	/**
	 * These are lookup keys for getHeaderName, not header names; the provider maps below supply
	 * the actual names.
	 */
	public final static String HEADER_PREFIX = "HEADER_PREFIX";
	public final static String ALTERNATIVE_DATE_HEADER = "ALTERNATIVE_DATE_HEADER";
	public final static String COPY_SOURCE_HEADER = "COPY_SOURCE_HEADER";
	public final static String AMAZON_SECURITY_HEADER = "AMAZON_SECURITY_HEADER";
	public final static String AMAZON_STORAGECLASS_HEADER = "AMAZON_STORAGECLASS_HEADER";
	public final static String AMAZON_ENCRYPTION_HEADER = "AMAZON_ENCRYPTION_HEADER";
	public final static String ACL_HEADER = "ACL_HEADER";
	
	
	
	private static final String tag = S3Client.class.getName();
	
	/** The S3 sub-resource names. */
	public final static String[] SUBRESOURCES = {"acl", "policy", "torrent", "logging", "location", "requestPayment", "versions", "versioning", "versionId",
		"uploads", "uploadId", "partNumber", "website", "notification" };
	
	/** Sun specific Headers */
    private static HashMap SUN_HEADER_MAP = null;
    static {
    	// Each map links a lookup key to a header name, and getHeaderName returns null for a key
    	// the map lacks. This map has no ACL, security token, storage class or encryption entry.
    	SUN_HEADER_MAP = new HashMap();
    	SUN_HEADER_MAP.put(HEADER_PREFIX ,"x-amz-");
    	SUN_HEADER_MAP.put(USER_METADATA_PREFIX,"x-amz-meta-");
    	SUN_HEADER_MAP.put(COPY_SOURCE_HEADER,"x-amz-copy-source");
    	SUN_HEADER_MAP.put(AUTH_SIGNATURE,"AWS");
    }
    /** Amazon specific Headers */
    private static HashMap AMAZON_HEADER_MAP = null;
    static {
    	AMAZON_HEADER_MAP = new HashMap();
    	AMAZON_HEADER_MAP.put(HEADER_PREFIX ,"x-amz-");
    	AMAZON_HEADER_MAP.put(USER_METADATA_PREFIX,"x-amz-meta-");
    	AMAZON_HEADER_MAP.put(ACL_HEADER,"x-amz-acl");
    	AMAZON_HEADER_MAP.put(COPY_SOURCE_HEADER,"x-amz-copy-source");
    	AMAZON_HEADER_MAP.put(AMAZON_SECURITY_HEADER,"x-amz-security-token");
    	AMAZON_HEADER_MAP.put(AMAZON_STORAGECLASS_HEADER,"x-amz-storage-class");
    	AMAZON_HEADER_MAP.put(AMAZON_ENCRYPTION_HEADER,"x-amz-server-side-encryption");
    	AMAZON_HEADER_MAP.put(AUTH_SIGNATURE,"AWS");
    }

    /** Google specific Headers */
    private static HashMap GOOGLE_HEADER_MAP = null;
    static {
    	// The entries match the Amazon map, so both providers yield the same x-amz- header names.
    	GOOGLE_HEADER_MAP = new HashMap();
    	GOOGLE_HEADER_MAP.put(HEADER_PREFIX ,"x-amz-");
    	GOOGLE_HEADER_MAP.put(USER_METADATA_PREFIX,"x-amz-meta-");
    	GOOGLE_HEADER_MAP.put(ACL_HEADER,"x-amz-acl");
    	GOOGLE_HEADER_MAP.put(COPY_SOURCE_HEADER,"x-amz-copy-source");
    	GOOGLE_HEADER_MAP.put(AMAZON_SECURITY_HEADER,"x-amz-security-token");
    	GOOGLE_HEADER_MAP.put(AMAZON_STORAGECLASS_HEADER,"x-amz-storage-class");
    	GOOGLE_HEADER_MAP.put(AMAZON_ENCRYPTION_HEADER,"x-amz-server-side-encryption");
    	GOOGLE_HEADER_MAP.put(AUTH_SIGNATURE,"AWS");
    }
	
	private Base64Codec encoder = null;
	
	private String accessKey = null;
	private String secretKey = null;
	/**
	 * setSecretKey sets mac and secretKeySpec together, and signString checks only the spec before
	 * using the mac.
	 */
	private Mac mac = null;
	private SecretKeySpec secretKeySpec = null;
	private String securityToken = null;
	/**
	 * When set, this is the bucket used in the signed resource and in the resolved endpoint.
	 */
	private String bucket = null;
	private String endpoint = null;
	private String region = null;
	private String storageClass = null;
	private String encryption = null;
	private String acl = null;
	private String metadataPrefix = null;
	private String authorization = null;
	private String virtualHostStyle = null;
	/**
	 * Must not be null, because getHeaderName calls equals on it. Any value other than SUN or
	 * GOOGLE selects the Amazon map.
	 */
	private String provider = PROVIDER_GOOGLE;
	
	
	public S3Client() {
		this.encoder= new Base64Codec();
	}
	
	
	public String getAuthorization() {
		return authorization;
	}
	
	/**
	 * Builds the string to sign
	 */
	public String buildStringToSign(String method,String contentMd5,String contentType,String date,String endpoint,String uri,String queryString,TreeMap additionalHeaders) {
		
		// A missing MD5 or content type becomes an empty line, so four fixed lines always come
		// before the headers.
		if (contentMd5 == null) { contentMd5 = ""; }
		if (contentType == null) { contentType = ""; }

		StringBuffer encodeSignature = new StringBuffer();
	    encodeSignature.append(method).append(NEWLINE);
	    encodeSignature.append(contentMd5).append(NEWLINE);
	    encodeSignature.append(contentType).append(NEWLINE);
	    encodeSignature.append(date).append(NEWLINE);

	    // Canonical additional headers
	    if (additionalHeaders != null) {
	    	// A TreeMap returns keys in sorted order, so headers are added sorted by their names
	    	// as given. Names are lower-cased only when written, so mixed-case names sort by their
	    	// original case.
	    	Iterator headers = additionalHeaders.keySet().iterator();
	    	while (headers.hasNext()) {
	    		String headerName = (String) headers.next();
	    		String headerValue = (String) additionalHeaders.get(headerName);
	    		// Pairs with an empty name or an empty value are left out of the signed string.
	    		if (!headerName.equals("") && !headerValue.equals("")) {
	    			encodeSignature.append(headerName.toLowerCase()).append(":").append(headerValue).append(NEWLINE);
	    		}
	    	}
	    }

		// Without a configured bucket, the first label of the endpoint argument is used:
		// 'photos.example.com' gives 'photos'.
		String bucketName = getBucket();
		if (bucketName == null) {
		    bucketName = stripDomainSuffix(endpoint);
		}
	    // The bucket is given a leading slash so the resource always starts with '/bucket'.
	    if (!bucketName.startsWith("/")) {
	    	bucketName = "/" + bucketName;
	    }
		
	    String resource = uri;
	    // With bucket 'photos', uri '/a.jpg' becomes '/photos/a.jpg', while '/photos' and
	    // '/photos/a.jpg' are used as they are.
	    if (!uri.equals(bucketName) && !uri.startsWith(bucketName + "/")) {
		    resource = bucketName + uri;
	    }
	    if (queryString != null) {
	    	// Adding the '?' lets query strings with or without it be handled the same way. After
	    	// this, indexOf returns 0.
	    	if (!queryString.startsWith("?")) {
		    	queryString = "?" + queryString;
	    	}
		    int index = queryString.indexOf('?');
		    if (index >= 0) {
		    	// check for subresources only
		    	List list = Arrays.asList(S3Client.SUBRESOURCES);
		    	SortedMap queryParams = new TreeMap();
		    	// Only names listed in SUBRESOURCES are kept, after URL-decoding, sorted by the
		    	// TreeMap; other parameters are left out of the signed resource. Example:
		    	// 'uploadId=abc&max-parts=5&partNumber=2' signs as '?partNumber=2&uploadId=abc'.
		    	String[] params = queryString.substring(index + 1).split("&");
		    	for(int i = 0; i < params.length; i++) {
		    		String[] keyValue = params[i].split("=");
		    		String key = urlDecode(keyValue[0]);
		    		String value = null;
		    		// A parameter without '=' keeps a null value and is written as a bare name, as
		    		// in '?acl'.
		    		if (keyValue.length > 1) {
			    		value = urlDecode(keyValue[1]);
		    		}
		    		if (list.contains(key)) {
		    			// If a name appears more than once, only its last value is kept.
		    			queryParams.put(key, value);
		    		}
		    	}
		    	String queryParamsString = "";
		    	// If no subresource remains, nothing is appended, not even the '?'.
		    	if (queryParams.size() > 0) {
		    		queryParamsString += "?";
		    	}
		    	boolean first = true;
		    	Set entries = queryParams.entrySet();
		    	Iterator it = entries.iterator();
		    	while(it.hasNext()) {
		        	if (!first) {
		        		queryParamsString += "&";
		        	}
		    		Map.Entry entry = (Map.Entry) it.next();
		    		queryParamsString += entry.getKey();
		    		if (entry.getValue() != null) {
			    		queryParamsString += "=" + entry.getValue();
		    		}
		    		first = false;
		    	}
		    	resource += queryParamsString;
		    }
	    }
	    
	    encodeSignature.append(resource);
	    
	    DebugLog.verbose(tag, encodeSignature.toString());
	    
		// Returns the Base64 signature rather than the canonical string. The result is null when
		// no secret key is set or signing fails.
		String signature = signString(encodeSignature.toString());
		return signature;
	}

	
	/**
	 * Resolves the S3 endpoint URL for the current bucket
	 */
	protected String resolveEndpoint(String endpoint_url, boolean path_style) {
		
		String endpoint = endpoint_url;
		
		// Only the listed endpoints get the bucket added. The match ignores case but must be
		// exact, so a URL with a path or a trailing slash is treated as custom and only gets a
		// closing slash.
		if (endpoint_url.equalsIgnoreCase(GOOGLE_HTTP_URL) || endpoint_url.equalsIgnoreCase(GOOGLE_HTTPS_URL)
			|| endpoint_url.equalsIgnoreCase(HOSTEUROPE_HTTP_URL) || endpoint_url.equalsIgnoreCase(HOSTEUROPE_HTTPS_URL)
			|| endpoint_url.equalsIgnoreCase(NETWORK_HTTP_URL) || endpoint_url.equalsIgnoreCase(NETWORK_HTTPS_URL)
			|| endpoint_url.equalsIgnoreCase(GOOGLE_HTTP_URL) || endpoint_url.equalsIgnoreCase(GOOGLE_HTTPS_URL)	) {
			// Known endpoint
			if (!endpoint_url.endsWith("/")) {
				// The trailing slash here is what separates host and bucket when path style
				// appends the bucket name below.
				endpoint = endpoint_url + "/";
			}
			
			// Check bucket
			String bucketName = getBucket();
			if (bucketName != null && bucketName.length() > 0) {
				
				boolean virtualHost = true;
								
				String virtualHostStyle = getVirtualHostStyle();
				// Path style is used when the argument asks for it or when virtualHostStyle is
				// 'false' in any case. Any other value, including null, keeps virtual-host style.
				if (path_style || (virtualHostStyle!= null && virtualHostStyle.equalsIgnoreCase(FALSE_VALUE))) {
					// Check if path style is set
					virtualHost = false;
				}
				
				if (virtualHost) {
					try {
						URL url = new URL(endpoint_url);
						// A host that already starts with the bucket name is left alone. Otherwise
						// bucket 'photos' turns host h into 'photos.h', keeping protocol and path.
						// For the listed endpoints getFile is empty, so the closing slash comes
						// from the final check.
						if (!url.getHost().startsWith(bucketName)) {
							// Append the bucket name to the host
							endpoint = url.getProtocol() + "://" + bucketName + "." + url.getHost() + url.getFile();
						}
					} catch (MalformedURLException e) {
						// For a malformed URL, the endpoint stays the slash-terminated form
						// without the bucket.
						DebugLog.error(tag, e.getMessage(), e);
					}
				} else {
					// Append the bucket name to the URL path
					endpoint = endpoint + bucketName;
				}
			}
		
		} else {
			// Custom URL
			DebugLog.debug(tag, "Custom URL to S3: " + endpoint_url);
			endpoint = endpoint_url;
		}
		// Check endpoint ending
		if (!endpoint.endsWith("/")) {
			// Every returned endpoint ends with '/'.
			endpoint += "/";
		}    		
			
		return endpoint;
	}
		
    /**
	 * Formats a calendar into a timestamp [yyyy-MM-ddTHH:mm:ss.SSSZ].
     * @param cal
	 * @return formatted date string
	 */
	public String formatTimestamp(Calendar cal) {
		
		// Return s3 timestamp
		String year = String.valueOf(cal.get(Calendar.YEAR));
		// Calendar months start at 0, so one is added: March is 2 and prints as 03.
		String month = String.valueOf(cal.get(Calendar.MONTH)+1);
		String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
     
		String hours = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		String minutes = String.valueOf(cal.get(Calendar.MINUTE));
		String seconds = String.valueOf(cal.get(Calendar.SECOND));
		String milliseconds = String.valueOf(cal.get(Calendar.MILLISECOND));
		
		StringBuffer res = new StringBuffer(30);
		
		res.append(year).append("-");
		// Single digits are padded to two, so 9:05:07 prints as 09:05:07.
		if (month.length() == 1) { res.append("0"); }
		res.append(month).append("-");
		if (day.length() == 1) { res.append("0");}
		res.append(day).append("T");
		if (hours.length() == 1) { res.append("0");}
		res.append(hours).append(":");
		if (minutes.length() == 1) { res.append("0");}
		res.append(minutes).append(":");
		if (seconds.length() == 1) { res.append("0");}
		res.append(seconds).append(".");
		// Milliseconds are padded to three digits: 7 prints as 007 and 45 as 045.
		if (milliseconds.length() == 1) { res.append("00");}
		else if (milliseconds.length() == 2) { res.append("0");}
		// 'Z' is appended as plain text while the fields come from the calendar's own time zone,
		// so the suffix is accurate only for a calendar set to UTC.
		res.append(milliseconds).append("Z");
		
		return res.toString();
	}

    /**
     * Translates bytes into a Base64 String
     * @param p_toEncode The bytes to encode
     * @return An Base64 encoded string
     */
    public String encodeBase64(byte[] p_toEncode) {
    	String encoded = encoder.encodeBytes(p_toEncode);
    	// If the encoded text ends with CRLF, exactly one such pair is removed so the value fits
    	// on one header line.
    	if (encoded.endsWith("\r\n")) {
    		encoded = encoded.substring(0, encoded.length()-2);
    	}
    	
    	return encoded;
    }

    /**
     * Translates a string into an Base64 String
     * @param p_toEncode The string to encode
     * @return An Base64 encoded string
     */
    public String encodeBase64(String p_toEncode) {
    	// Trims one trailing CRLF, the same as the byte version.
    	String encoded = encoder.encodeString(p_toEncode);
    	if (encoded.endsWith("\r\n")) {
    		encoded = encoded.substring(0, encoded.length()-2);
    	}
    	
    	return encoded;
    }

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}
	
	public String getSecretKey() {
		return secretKey;
	}

	/**
	 * Picks the SUN or GOOGLE map by provider, or the Amazon map for any other value, and returns
	 * null when the chosen map has no entry for the key.
	 */
	public String getHeaderName(String key) {
		// Default
		HashMap hashMap = AMAZON_HEADER_MAP;
		
	    if (provider.equals(PROVIDER_SUN)) {
	    	hashMap = SUN_HEADER_MAP;
	    } else if (provider.equals(PROVIDER_GOOGLE)) {
	    	hashMap = GOOGLE_HEADER_MAP;
	    }
	    
	    return (String) hashMap.get(key);
	}
	
    /**
     * Splits the URL into protocol-host-port and the rest, optionally shrinks runs of slashes in
     * the rest, percent-encodes it and joins the parts again. A null input is returned as null,
     * and any failure, such as a malformed URL, returns the input unchanged.
     */
    public String normalizeUrl(String url, boolean removeDoubleSlashes) {
    	if (url != null) {
    		try {
    	    	URL origin = new URL(url);
    	    	String orig = origin.toExternalForm();
    	    	// Get host part
    	    	URL doc_host = new URL(origin.getProtocol(), origin.getHost(), origin.getPort(), "");
    	    	
    	    	int hostEnd = doc_host.toExternalForm().length();
    	    	int urlEnd = orig.length();
    	    	String relativeDoc = orig.substring(hostEnd, urlEnd);
    	    	
    	    	if (removeDoubleSlashes) {
    	    		// '///' is replaced before '//', so '/a////b' becomes '/a/b'. This also
    	    		// applies to the query.
    	    		relativeDoc = relativeDoc.replaceAll("///","/");
    	    		relativeDoc = relativeDoc.replaceAll("//","/");
    	    	}
    	    	// Recompose doc
    	    	URL normalizedDoc = new URL(doc_host.getProtocol(), doc_host.getHost(), doc_host.getPort(), urlEncodePath(relativeDoc));
    	    	return normalizedDoc.toExternalForm();
    	    	
    		} catch (Exception e) {
    			DebugLog.error(tag, e.getMessage(), e);
    		}    		
    	}
    	return url;
    }
    
    
	public String getSecurityToken() {
		return securityToken;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
		// A null or empty key is stored but leaves mac and secretKeySpec as an earlier call set
		// them.
		if (this.secretKey != null && this.secretKey.length() > 0) {
			try {
				// Each key gets a new Mac. The caught errors are only logged, never thrown.
				this.mac = Mac.getInstance(HMAC_ALGORITHM);
				this.secretKeySpec = new SecretKeySpec(this.secretKey.getBytes(CHARSET_UTF8), HMAC_ALGORITHM);
		        this.mac.init(secretKeySpec);
			} catch (NoSuchAlgorithmException e) {
				DebugLog.error(tag, e.getMessage(), e);
			} catch (InvalidKeyException e) {
				DebugLog.error(tag, e.getMessage(), e);
			} catch (UnsupportedEncodingException e) {
				DebugLog.error(tag, e.getMessage(), e);
			}
		}
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setSecurityToken(String securityToken) {
		this.securityToken = securityToken;
	}

	public String getBucket() {
		return bucket;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public String getRegion() {
		return region;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public String getStorageClass() {
		return storageClass;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getEncryption() {
		return encryption;
	}

	public void setStorageClass(String storageClass) {
		this.storageClass = storageClass;
	}

	public String getAcl() {
		return acl;
	}

	public void setEncryption(String encryption) {
		this.encryption = encryption;
	}

	public String getMetadataPrefix() {
		return metadataPrefix;
	}

	public void setAcl(String acl) {
		this.acl = acl;
	}

	public String getVirtualHostStyle() {
		return virtualHostStyle;
	}

	public void setMetadataPrefix(String metadataPrefix) {
		this.metadataPrefix = metadataPrefix;
	}
	
	public String getProvider() {
		return provider;
	}

	public void setVirtualHostStyle(String virtualHostStyle) {
		this.virtualHostStyle = virtualHostStyle;
	}

	/**
	 * Formats a date in the http format
	 * @return formatted string
	 */
	public String httpDate() {
	    // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The US
	    // locale keeps day and month names in English, giving 'EEE, dd MMM yyyy HH:mm:ss GMT'.
	    final SimpleDateFormat format =
	        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ", Locale.US);
	    format.setTimeZone(TimeZone.getTimeZone("GMT"));
	    return format.format(new Date()) + "GMT";
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String signString(String stringToEncode) {
		
		String signature = null;
		try {
    		// Generate signature
	        if (this.secretKeySpec != null) {
	        	// doFinal resets the Mac, so the next call signs its string from a clean state.
	        	signature = encodeBase64(mac.doFinal(stringToEncode.getBytes(CHARSET_UTF8)));
	        }
		} catch (Exception e) {
			DebugLog.error(tag, "Unable generate S3 signature",e);
		}
		return signature;
	}
	

	
	
	// Auxiliary build functions
	
	/**
	 * Auxiliary method to build endpoints
	 */
	public String buildEndpoint(String endpoint_url) {
		// Virtual-host style is used unless the virtualHostStyle field is 'false'.
		return resolveEndpoint(endpoint_url, false);
	}
	
	/**
	 * Strips off everything from the first dot of the host name.
	 *
	 * @param awsString - the host string to strip off the suffix name
	 * @return bucket name
	 */
	public String stripDomainSuffix(String awsString) {
		String bucketName = null;
		if (awsString != null) {
			bucketName = awsString;
			// index > 0 leaves a string that starts with a dot unchanged. 'photos.example.com'
			// gives 'photos', a string without a dot is returned whole, and null stays null.
			int index = bucketName.indexOf(".");
			if (index > 0) {
				bucketName = bucketName.substring(0, index);
			}
		}
		return bucketName;
	}

	
    /**
     * Auxiliary function to normalize urls, removing double slashes
     * @param url
     * @return
     */
    public String normalizeUrlPath(String url) {
    	return normalizeUrl(url,true);
    }
	
    /**
     * URL decode
     * @param uri
     * @return
     */
    public String urlDecode(String uri) {
    	
    	if (uri != null) {
    		try {
    			// '+' decodes to a space and %xx sequences decode as UTF-8. A malformed escape
    			// throws IllegalArgumentException, which this method does not catch.
    			uri = URLDecoder.decode(uri, CHARSET_UTF8);
			} catch (UnsupportedEncodingException e) {
				DebugLog.error(tag, e.getMessage(), e);
			}

    	}
    	return uri;
    }

    public String urlEncodePath(String uri) {
    	// Android's Uri.encode leaves unreserved characters and the listed '/', '?', '=' and '&'
    	// as they are, so path and query structure survive while a space becomes %20.
    	return Uri.encode(uri,"/?=&");
    }
    
 	
	/**
	 * Implementation of Amazon S3 valid bucket name rules into a JAVA regex
	 * @param bucket_name bucket name
	 * @return true if the bucket name is valid
	 */
	public boolean isValidBucketName(String bucket_name) {
		
		boolean isValid = false;
		
		if (bucket_name != null) {
			// The length must be between 3 and 63, inclusive.
			if (bucket_name.length() <= 63 && bucket_name.length() >=3) {
				// The first pattern needs a lowercase letter or digit first, then only lowercase
				// letters, digits, dots and hyphens. The second needs at least one letter, so an
				// all-digit name such as '123' fails.
				if (Pattern.matches("^[a-z0-9][a-z0-9.-]+$", bucket_name)
					&& Pattern.matches(".*[a-z].*", bucket_name)) {
					// Check that labels are not empty and don't start or end with a hyphen
					String[] labels = bucket_name.split("\\.");
					isValid = true;
					// Each dot-separated label must be non-empty and must not start or end with a
					// hyphen, so 'my..bucket', 'a-.b' and 'my-bucket-' are all rejected.
					for(int i=0; i < labels.length; i++) {
						if (Pattern.matches("^-.*", labels[i]) 
							|| Pattern.matches(".*-$", labels[i])
							|| Pattern.matches("^$", labels[i])){
							isValid = false;
							break;
						}
					}
				}
			}
		}
		
		return isValid;
	}


	/**
	 * Returns the key unchanged
	 */
	public String normalizeKey(String s) {
		// Keys pass through unchanged.
		return s;
	}

	
}
