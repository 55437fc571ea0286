/*
 * Hashes text with MD5 and renders the 16 digest bytes as hex. The upper-case form is built from
 * the lower-case one, so both always agree apart from letter case.
 */
package com.nordevik.tools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string's UTF-8 bytes as 32 hex digits, upper or lower case.
 */
public class HYGameMD5 {

	public static String upperCaseMd5(String str) {
		return lowerCaseMd5(str).toUpperCase();
	}

	public static String lowerCaseMd5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// String.valueOf turns a null argument into the four-letter text "null", so null input
			// hashes that text and does not throw.
			byte[] digest = md.digest(String.valueOf(str).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking gives the byte's unsigned value, so byte -1 prints as ff; %02x pads
				// small values, so 10 prints as 0a, keeping the result at 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are both required on every Java platform, so these checked exceptions
			// are only wrapped as unchecked ones.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
