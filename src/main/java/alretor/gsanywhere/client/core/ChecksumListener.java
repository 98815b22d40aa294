/*
 * Callback contract for checksum outcomes: a checksum string on success, or an algorithm name,
 * such as the constants here, on error.
 */
package alretor.gsanywhere.client.core;

/**
 * Checksum transfer event listener interface.
 *
 */
public interface ChecksumListener {
	public static final String ALGORITHM_MD5 = "MD5";
	public static final String ALGORITHM_CRC32 = "CRC32";
	public static final String ALGORITHM_OTHER = "OTHER";
	 
	public void onChecksum(String checksum);
	public void onChecksumError(String algorithm);
}
