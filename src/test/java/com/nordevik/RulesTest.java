/*
 * Tests the helpers the flows rest on directly, with no host or stub server: the saved-account
 * database, the settings lookup and the MD5 signs. The database test calls HostHarness.resetSdk
 * first so UserDBManager.getInstance builds a new manager over the application.
 */
package com.nordevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.nordevik.tools.HYGameMD5;
import com.nordevik.tools.HYGameXmlTools;
import com.nordevik.tools.UserDBManager;
import com.nordevik.utils.HYGameUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The rules the jobs rest on: saved accounts, settings lookup and request signs. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void savedAccountsComeNewestFirstAndEmptyListsAreNull() throws Exception {
		// Clears the singleton so getInstance returns a new manager; init then binds it to the
		// application.
		HostHarness.resetSdk();
		Application app = RuntimeEnvironment.getApplication();
		UserDBManager db = UserDBManager.getInstance();
		db.init(app);
		assertTrue(db.checkTableIsEmpty());
		// An empty table gives null from the list method, not an empty list.
		assertNull(db.getAllNormalUserInfo());
		db.addNormalUserInfo("older", "pw1", "0", "1", "0", "0");
		// Keeps the two additions apart in time; after Collections.sort the later one comes first.
		Thread.sleep(5);
		db.addTouristUserInfo("newer", "pw2", "1", "0", "0", "1");
		List<HYGameUserInfo> all = db.getAllUserInfo();
		Collections.sort(all);
		assertEquals("newer", all.get(0).getUsername());
		assertTrue(all.get(0).isTourist() && all.get(0).isSMRZSuccess());
		// The normal-account list leaves out the tourist entry.
		assertEquals(1, db.getAllNormalUserInfo().size());

		// Lookups search only their own kind, so the tourist "newer" is not found as a normal
		// account.
		Cursor found = db.searchNormalUserInfoByUserName("older");
		assertEquals("pw1", found.getString(found.getColumnIndex("password")));
		found.close();
		assertNull(db.searchNormalUserInfoByUserName("newer"));
		db.deleteUserInfo("newer");
		assertNull(db.searchTouristUserInfoByUserName("newer"));
		// After deleting "newer" the list is not null, since "older" remains.
		assertNotNull(db.getAllUserInfo());
	}

	@Test
	public void settingsLookupGivesNullForAMissingElementOrFile() {
		Application app = RuntimeEnvironment.getApplication();
		// Gives an element's text, and null both for a missing element and for a missing file.
		assertEquals("0", HYGameXmlTools.readXmlMsg(app, "juhe_config.xml", "JuHe_Package_Id"));
		assertNull(HYGameXmlTools.readXmlMsg(app, "juhe_config.xml", "JuHe_Missing"));
		assertNull(HYGameXmlTools.readXmlMsg(app, "missing.xml", "JuHe_AppId"));
	}

	@Test
	public void signsAreMd5HexInTheCaseAsked() {
		// The well-known MD5 of "abc", in lower and upper case hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", HYGameMD5.lowerCaseMd5("abc"));
		assertEquals("900150983CD24FB0D6963F7D28E17F72", HYGameMD5.upperCaseMd5("abc"));
	}
}
