/*
 * Wraps PBEWithMD5AndDES. run derives a key from the password, or from the built-in secret when
 * the password is null, together with the fixed salt and iteration count, and applies one doFinal
 * to the given slice. encrypt and decrypt differ only in the cipher mode. decryptString chains
 * fromHexString and decrypt under the built-in secret, and md5Hex reuses toHexString.
 */
package alretor.gsanywhere.client.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based DES cipher (PBEWithMD5AndDES, 8-byte blocks) for exported settings, the settings
 * dump and "{HEX}" values. A null password means the built-in secret.
 */
public class PbeCrypto {

	private static final String ALGORITHM = "PBEWithMD5AndDES";
	private static final char[] SECRET = "s3.gsanywhere.settings".toCharArray();
	/**
	 * SALT and ITERATIONS are part of the key. Changing either one makes existing ciphertext
	 * undecryptable.
	 */
	private static final byte[] SALT = { (byte) 0x3a, (byte) 0x91, (byte) 0x5c, (byte) 0x07, (byte) 0xe2, (byte) 0x48, (byte) 0xb6, (byte) 0x1d };
	private static final int ITERATIONS = 20;

	public PbeCrypto() {
	}

	public PbeCrypto(AppUtils owner) {
	}

	private byte[] run(int mode, String pwd, byte[] data, int off, int len) throws InvalidAlgorithmParameterException,
	InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
	NoSuchPaddingException {
		PBEKeySpec spec = new PBEKeySpec(pwd == null ? SECRET : pwd.toCharArray());
		// A new key and Cipher are built on every call, so calls share no cipher state.
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec), new PBEParameterSpec(SALT, ITERATIONS));
		// Only data[off, off+len) is processed. Decrypting with the wrong password usually fails
		// here with BadPaddingException.
		return cipher.doFinal(data, off, len);
	}

	public byte[] encrypt(String pwd, byte[] data, int off, int len) throws UnsupportedEncodingException,
	InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
	BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return run(Cipher.ENCRYPT_MODE, pwd, data, off, len);
	}

	public byte[] decrypt(String pwd, byte[] data, int off, int len) throws UnsupportedEncodingException,
	InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
	BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return run(Cipher.DECRYPT_MODE, pwd, data, off, len);
	}

	/** Decrypts hex ciphertext under the built-in secret; null on any failure, never the input. */
	public String decryptString(String hex) {
		try {
			byte[] data = fromHexString(hex);
			// Odd length, bad hex digits and cipher errors all end in the catch below, so callers
			// must check for null.
			return new String(decrypt(null, data, 0, data.length), AppUtils.CHARSET_NAME);
		} catch (Exception ex) {
			return null;
		}
	}

	public String toHexString(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// The mask removes sign extension. Traced: byte 0xA5 gives digits 10 and 5, so "a5",
			// then "A5" after uppercasing.
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString().toUpperCase();
	}

	public byte[] fromHexString(String hex) {
		// Each byte needs two hex digits, so an odd length is rejected.
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("odd hex length");
		}
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("bad hex: " + hex);
			}
			// Traced: "1F" gives hi 1 and lo 15, so the byte is 31.
			data[i] = (byte) ((hi << 4) | lo);
		}
		return data;
	}

	public String md5Hex(String value) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Lowercased, unlike toHexString, which returns uppercase.
			return toHexString(md.digest(value.getBytes(AppUtils.CHARSET_NAME))).toLowerCase();
		} catch (GeneralSecurityException | UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
