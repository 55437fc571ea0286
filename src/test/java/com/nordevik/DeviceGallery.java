package com.nordevik;

import android.content.ContentResolver;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's gallery: Robolectric cannot decode an image for MediaStore.insertImage, so this
 * keeps the paths of the pictures handed to it.
 */
@Implements(MediaStore.Images.Media.class)
public class DeviceGallery {

	/**
	 * Static, so it collects pictures across tests; nothing here clears it.
	 */
	static final List<String> saved = new ArrayList<>();

	@Implementation
	protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
		// A path that is not a file gives null, as a failed insert does.
		if (!new File(imagePath).isFile()) {
			return null;
		}
		saved.add(imagePath);
		// The URI is numbered by count: the first picture saved gives .../media/1.
		return "content://media/external/images/media/" + saved.size();
	}
}
