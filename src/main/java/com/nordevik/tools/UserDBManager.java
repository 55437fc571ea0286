/*
 * Stores the accounts used on this device in a local SQLite file with two tables of identical
 * shape, one for normal and one for tourist accounts. Writes that save an account stamp it with
 * the current time as its login time; updates keep the old stamp. Reads turn each row into an
 * HYGameUserInfo, with the tourist flag taken from which table the row came from. init must run
 * before every other method, since they all use the database it opens.
 */
package com.nordevik.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nordevik.utils.HYGameUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts saved on this device: normal accounts and tourist accounts, each with its
 * password, flags and last login time.
 */
public class UserDBManager {

	private static final String DB_NAME = "nordevik_user.db";
	private static final String TABLE_NORMAL = "normal_user";
	private static final String TABLE_TOURIST = "tourist_user";

	/**
	 * One shared manager, so every caller works on the same open database.
	 */
	private static UserDBManager instance;
	/**
	 * Null until init runs; any read or write before that throws a NullPointerException.
	 */
	private SQLiteDatabase db;

	public static UserDBManager getInstance() {
		if (instance == null) {
			instance = new UserDBManager();
		}
		return instance;
	}

	/**
	 * Calling init again does nothing once the database is open, so a later context is ignored.
	 */
	public void init(Context context) {
		if (db == null) {
			// The application context keeps the helper from holding on to a screen that may be
			// destroyed.
			db = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
				@Override
				public void onCreate(SQLiteDatabase database) {
					for (String table : new String[]{TABLE_NORMAL, TABLE_TOURIST}) {
						// username is the primary key, so each table holds at most one row per
						// name and a second save with the same name replaces it. Flags are stored
						// as text.
						database.execSQL("CREATE TABLE " + table + " (username TEXT PRIMARY KEY, password TEXT, "
								+ "istourist TEXT, isbind TEXT, isphone TEXT, isidentity TEXT, logintime INTEGER)");
					}
				}

				// The schema is at version 1, so no upgrade step runs.
				@Override
				public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
				}
			}.getWritableDatabase();
		}
	}

	/** Saves or replaces a normal account and marks it as the latest login. */
	public void addNormalUserInfo(String username, String password, String isTourist, String isBind, String isPhone, String isIdentity) {
		// Saving an existing name replaces the whole row, including the password and flags, and
		// moves it to the top of the newest-first order.
		save(TABLE_NORMAL, username, password, isTourist, isBind, isPhone, isIdentity);
	}

	public void addTouristUserInfo(String username, String password, String isTourist, String isBind, String isPhone, String isIdentity) {
		save(TABLE_TOURIST, username, password, isTourist, isBind, isPhone, isIdentity);
	}

	/** Changes a saved normal account, keeping its login time. */
	public void updateNormalUserInfo(String username, String password, String isTourist, String isBind, String isPhone, String isIdentity) {
		// update matches by name only; when no row has that name nothing is written and no row is
		// added.
		db.update(TABLE_NORMAL, values(username, password, isTourist, isBind, isPhone, isIdentity), "username = ?", new String[]{username});
	}

	public void updateTouristUserInfo(String username, String password, String isTourist, String isBind, String isPhone, String isIdentity) {
		db.update(TABLE_TOURIST, values(username, password, isTourist, isBind, isPhone, isIdentity), "username = ?", new String[]{username});
	}

	/**
	 * A name may exist in both tables, so both are cleared.
	 */
	public void deleteUserInfo(String username) {
		db.delete(TABLE_NORMAL, "username = ?", new String[]{username});
		db.delete(TABLE_TOURIST, "username = ?", new String[]{username});
	}

	public void deleteTouristUserInfo(String username) {
		db.delete(TABLE_TOURIST, "username = ?", new String[]{username});
	}

	/** A cursor on the saved normal account of that name, or null. */
	public Cursor searchNormalUserInfoByUserName(String username) {
		// The cursor is already on its row; the caller must close it.
		return search(TABLE_NORMAL, username);
	}

	public Cursor searchTouristUserInfoByUserName(String username) {
		return search(TABLE_TOURIST, username);
	}

	/**
	 * Reads every row of both tables just to test emptiness; true only when neither table has a
	 * row.
	 */
	public boolean checkTableIsEmpty() {
		return getAllUserInfo() == null;
	}

	/** All normal accounts, or null when there is none. */
	public List<HYGameUserInfo> getAllNormalUserInfo() {
		List<HYGameUserInfo> list = new ArrayList<>();
		readAll(TABLE_NORMAL, false, list);
		// Callers get null, never an empty list, when the table is empty.
		return list.isEmpty() ? null : list;
	}

	/** All normal and tourist accounts, or null when there is none. */
	public List<HYGameUserInfo> getAllUserInfo() {
		List<HYGameUserInfo> list = new ArrayList<>();
		readAll(TABLE_NORMAL, false, list);
		// Normal accounts come first, then tourist ones; each part is newest first, but the two
		// parts are not merged by time. Sorting the list with HYGameUserInfo's compareTo gives one
		// newest-first order.
		readAll(TABLE_TOURIST, true, list);
		return list.isEmpty() ? null : list;
	}

	private void save(String table, String username, String password, String isTourist, String isBind, String isPhone, String isIdentity) {
		ContentValues cv = values(username, password, isTourist, isBind, isPhone, isIdentity);
		// The stamp is set only on save, which is how updates leave the login order unchanged.
		cv.put("logintime", System.currentTimeMillis());
		// On a clash with an existing name the old row is deleted and this one inserted.
		db.insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private ContentValues values(String username, String password, String isTourist, String isBind, String isPhone, String isIdentity) {
		ContentValues cv = new ContentValues();
		cv.put("username", username);
		cv.put("password", password);
		cv.put("istourist", isTourist);
		cv.put("isbind", isBind);
		cv.put("isphone", isPhone);
		cv.put("isidentity", isIdentity);
		return cv;
	}

	private Cursor search(String table, String username) {
		Cursor cursor = db.query(table, null, "username = ?", new String[]{username}, null, null, null);
		// A found row leaves the cursor open and on that row; with no match the cursor is closed
		// here and null returned.
		if (cursor.moveToFirst()) {
			return cursor;
		}
		cursor.close();
		return null;
	}

	private void readAll(String table, boolean tourist, List<HYGameUserInfo> list) {
		Cursor c = db.query(table, null, null, null, null, null, "logintime DESC");
		while (c.moveToNext()) {
			// A flag is true only when its stored text is exactly "1"; "0", any other text or null
			// reads as false. The table's own istourist column is not read.
			list.add(new HYGameUserInfo(c.getString(c.getColumnIndexOrThrow("username")),
					c.getString(c.getColumnIndexOrThrow("password")),
					tourist,
					"1".equals(c.getString(c.getColumnIndexOrThrow("isbind"))),
					"1".equals(c.getString(c.getColumnIndexOrThrow("isphone"))),
					"1".equals(c.getString(c.getColumnIndexOrThrow("isidentity"))),
					c.getLong(c.getColumnIndexOrThrow("logintime"))));
		}
		c.close();
	}
}
