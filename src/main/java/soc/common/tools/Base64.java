/*
 * Returns standard padded Base64 of the string's UTF-8 bytes, so "hello" gives "aGVsbG8=".
 */
package soc.common.tools;

import java.nio.charset.StandardCharsets;

public class Base64 {
	/**
	 * Base64 of the UTF-8 bytes of a string.
	 */
	public static String encode(String strSource) {
		return java.util.Base64.getEncoder().encodeToString(
				strSource.getBytes(StandardCharsets.UTF_8));
	}
}
