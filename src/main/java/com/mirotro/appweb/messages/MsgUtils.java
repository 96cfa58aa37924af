/*
 * Static helpers that turn a byte array into a Base64 string and back, through the package's
 * Base64 class.
 */
package com.mirotro.appweb.messages;

public class MsgUtils {
	public static String getBase64String(byte value[]) {
		return Base64.encodeToString(value);
	}
	
	public static byte[] getBase64Bytes(String value) {
		return Base64.decodeFromString(value);
	}

}
