/*
 * Static wrappers that pass a string to Base64.encode or to a new MD5 instance's getStrToMD5.
 */
package soc.common.tools;

public class CryptHelper {
	public static String encodeToBase64(String strSource){
		return Base64.encode(strSource);
	}
	
	public static String encodeToMD5(String strSrc) {
		MD5 md5 = new MD5();
		String strDec = md5.getStrToMD5(strSrc);
		return strDec;
	}
}
