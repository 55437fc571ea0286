/*
 * One account as read from the saved-account tables, with no way to change it once built.
 * compareTo orders accounts by login time in reverse, so sorting a list of them places the most
 * recent login first.
 */
package com.nordevik.utils;

/**
 * One saved account; sorting puts the latest login first.
 */
public class HYGameUserInfo implements Comparable<HYGameUserInfo> {

	private final String username;
	private final String password;
	private final boolean tourist;
	private final boolean bind;
	private final boolean phone;
	/**
	 * Filled from the table's isidentity column.
	 */
	private final boolean smrzSuccess;
	private final long logintime;

	public HYGameUserInfo(String username, String password, boolean tourist, boolean bind, boolean phone, boolean smrzSuccess, long logintime) {
		this.username = username;
		this.password = password;
		this.tourist = tourist;
		this.bind = bind;
		this.phone = phone;
		this.smrzSuccess = smrzSuccess;
		this.logintime = logintime;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public boolean isTourist() {
		return tourist;
	}

	public boolean isBind() {
		return bind;
	}

	public boolean isPhone() {
		return phone;
	}

	public boolean isSMRZSuccess() {
		return smrzSuccess;
	}

	public long getLogintime() {
		return logintime;
	}

	@Override
	public int compareTo(HYGameUserInfo other) {
		// Arguments are swapped to sort in reverse: with this at 100 and other at 200,
		// compare(200, 100) is positive, so this sorts after the newer account.
		return Long.compare(other.logintime, logintime);
	}
}
