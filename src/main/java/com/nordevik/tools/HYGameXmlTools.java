package com.nordevik.tools;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads settings from the XML files in assets.
 */
public class HYGameXmlTools {

	/**
	 * The text of the first element named tag in assets/fileName, or null when the file or the
	 * element is missing.
	 */
	public static String readXmlMsg(Context context, String fileName, String tag) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				// Matches by name at any depth; later elements of the same name are ignored.
				if (event == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
					// nextText throws when the element holds child tags; that is logged below and
					// null is returned.
					return parser.nextText().trim();
				}
				event = parser.next();
			}
		} catch (Exception e) {
			Log.d("kxd", "readXmlMsg " + fileName + " : " + e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
