/*
 * Stand-in for the aggregation host's JuHeUtils (com.gartavia): md5 and the package id and app
 * secret from assets/juhe_config.xml.
 */
package com.gartavia.utils;

import android.content.Context;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JuHeUtils {

	public static String getPackageId(Context context) {
		return config(context, "JuHe_Package_Id", "0");
	}

	public static String getAppSecret(Context context) {
		return config(context, "JuHe_AppSecret", "");
	}

	public static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String config(Context context, String name, String fallback) {
		try (InputStream in = context.getAssets().open("juhe_config.xml"); Scanner sc = new Scanner(in, "UTF-8")) {
			Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(sc.useDelimiter("\\A").next());
			return m.find() ? m.group(1).trim() : fallback;
		} catch (Exception e) {
			return fallback;
		}
	}
}
