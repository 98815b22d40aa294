/*
 * Holds error code strings found in S3-style error responses as constants, so callers can compare
 * a parsed code against them. Each constant is the exact code text, so comparisons should use
 * case-sensitive equals.
 */
package alretor.gsanywhere.client.s3;

/**
 * Amazon Error Codes
 */
public class S3ErrorCodes {

	public final static String SIGNATURE_DOES_NOT_MATCH = "SignatureDoesNotMatch";
	public final static String ACCESS_DENIED = "AccessDenied";
	public final static String INVALID_ACCESS_KEY_ID = "InvalidAccessKeyId";
	public final static String NO_SUCH_BUCKET = "NoSuchBucket";
	public final static String INVALID_BUCKET_NAME = "InvalidBucketName";
	public final static String NOT_SIGNED_UP = "NotSignedUp";
	public final static String INVALID_PART_SIZE = "InvalidPartSize";
	public final static String ON_FLY_RANGE_MISSING = "OnFlyRangeMissing";
	public final static String PREFERENCES_MISSING = "PreferencesMissing";
	public final static String NO_SUCH_UPLOAD = "NoSuchUpload";
	
}
