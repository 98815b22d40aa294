/*
 * Computes CRC-16 with start value 0xFFFF and polynomial 0x1021, most significant bit first. Empty
 * input returns "ffff".
 */
package alretor.gsanywhere.client.util;

/** 16-bit checksum (CRC-16/CCITT) as 1-4 hex digits. */
public class ShortChecksum {

	public String compute(byte[] data) {
		int crc = 0xFFFF;
		for (byte b : data) {
			crc ^= (b & 0xFF) << 8;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
			}
		}
		// Lowercase with no leading zeros: 0x0A3F gives "a3f".
		return Integer.toHexString(crc);
	}
}
