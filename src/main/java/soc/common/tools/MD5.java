/*
 * Hashes the string's UTF-8 bytes with the JDK MD5 digest and writes the 16-byte result as hex.
 * Unlike Base64.encode, it needs an instance.
 */
package soc.common.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	/**
	 * MD5 of the UTF-8 bytes of a string, as 32 lower-case hex digits.
	 */
	public String getStrToMD5(String strSource) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					strSource.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps a leading zero and prints a negative byte unsigned, so 5 becomes "05"
				// and -1 becomes "ff".
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
