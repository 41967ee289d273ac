/*
 * Describes a user row that ORMLite stores and Gson fills from a login answer: credentials,
 * session token, expiry and an eagerly loaded collection of accounts. The expiry field holds
 * whatever was last set into it. The repository turns the server's timeout in seconds into an
 * absolute time in milliseconds before saving, and isSessionExpired reads it as milliseconds.
 * Equality and hashing rest on the username alone, which is also the table's primary key.
 */
package com.pelrero.data.user;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.account.Account;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

@Keep
@DatabaseTable
public class User {

	/**
	 * Primary key, so createOrUpdate in the repository inserts or overwrites by username; it must
	 * not be null when saved.
	 */
	@DatabaseField(columnName = Columns.USERNAME, id = true, canBeNull = false)
	@SerializedName("Username")
	protected String username;
	@DatabaseField(columnName = Columns.PASSWORD)
	protected String password;
	@DatabaseField(columnName = Columns.KEEP_SESSION)
	protected boolean keepSession;
	@DatabaseField(columnName = Columns.SESSION_TOKEN_NAME)
	@SerializedName("Name")
	protected String sessionTokenName;
	/**
	 * Presence of this value alone is what isLoggedIn reports.
	 */
	@DatabaseField(columnName = Columns.SESSION_TOKEN_VALUE)
	@SerializedName("Value")
	protected String sessionTokenValue;
	@DatabaseField(columnName = Columns.LOGIN_TYPE)
	protected String loginType;
	/**
	 * Holds the JSON timeout in seconds right after parsing, and epoch milliseconds once
	 * updateUserSessionAccounts has converted it.
	 */
	@DatabaseField(columnName = Columns.SESSION_TOKEN_EXPIRY_TIME)
	@SerializedName("TokenTimeoutSeconds")
	protected long sessionTokenExpiryTime;
	/**
	 * Eager, so accounts load together with the user on every query.
	 */
	@ForeignCollectionField(eager = true, maxEagerLevel = 30)
	@SerializedName("Accounts")
	protected Collection<Account> accounts;

	/**
	 * Values meant for loginType.
	 */
	public interface LoginType {

		String BANK_ID = "BankId";
		String BASIC = "Basic";
	}

	public String getUsername() {

		return username;
	}

	public void setUsername(String username) {

		this.username = username;
	}

	public String getPassword() {

		return password;
	}

	public void setPassword(String password) {

		this.password = password;
	}

	public boolean isKeepSession() {

		return keepSession;
	}

	public void setKeepSession(boolean keepSession) {

		this.keepSession = keepSession;
	}

	public void setSessionTokenName(String sessionTokenName) {

		this.sessionTokenName = sessionTokenName;
	}

	public void setSessionTokenValue(String sessionTokenValue) {

		this.sessionTokenValue = sessionTokenValue;
	}

	/**
	 * Joins name and value as a cookie-style pair, e.g. "SID" and "abc" give "SID=abc"; a null
	 * part appears as the text "null".
	 */
	public String getSessionToken() {

		return sessionTokenName + '=' + sessionTokenValue;
	}

	public String getLoginType() {

		return loginType;
	}

	public void setLoginType(String loginType) {

		this.loginType = loginType;
	}

	/**
	 * Creates an empty list on first access, so callers never get null here.
	 */
	public Collection<Account> getAccounts() {

		if (accounts == null) {
			accounts = new ArrayList<>();
		}
		return accounts;
	}

	public void setAccounts(Collection<Account> accounts) {

		this.accounts = accounts;
	}

	public long getSessionTokenExpiryTime() {

		return sessionTokenExpiryTime;
	}

	public void setSessionTokenExpiryTime(long sessionTokenExpiryTime) {

		this.sessionTokenExpiryTime = sessionTokenExpiryTime;
	}

	/**
	 * Reads the stored value as epoch milliseconds and reports expiry once now is strictly later;
	 * an unset value of 0 counts as expired.
	 */
	public boolean isSessionExpired() {

		final Calendar sessionTokenExpiryTimeDate = Calendar.getInstance();
		sessionTokenExpiryTimeDate.setTimeInMillis(getSessionTokenExpiryTime());
		return Calendar.getInstance().after(sessionTokenExpiryTimeDate);
	}

	/**
	 * Users who keep their session get refreshed rather than checked.
	 */
	public boolean isNeedExpirationCheck() {

		return !this.isKeepSession();
	}

	/**
	 * Two users are equal only when both have a non-null username and the usernames match; a user
	 * without a username equals no object, including itself.
	 */
	@Override
	public boolean equals(Object object) {

		if (!(object instanceof User)) {
			return false;
		}

		User other = (User)object;
		if (other.getUsername() == null || this.getUsername() == null) {
			return false;
		}

		return other.getUsername().equals(this.getUsername());
	}

	/**
	 * Equal usernames give equal hashes; without a username it falls back to the identity hash.
	 */
	@Override
	public int hashCode() {

		return username != null ? username.hashCode() : super.hashCode();
	}

	/**
	 * Does not look at expiry; an expired token still counts as logged in.
	 */
	public boolean isLoggedIn() {

		return sessionTokenValue != null;
	}

	/**
	 * Column names used by the field annotations above; BaseColumns adds the standard _ID and
	 * _COUNT names.
	 */
	public interface Columns extends BaseColumns {

		String USERNAME = "username";
		String PASSWORD = "password";
		String KEEP_SESSION = "keepSession";
		String SESSION_TOKEN_NAME = "sessionTokenName";
		String SESSION_TOKEN_VALUE = "sessionTokenValue";
		String LOGIN_TYPE = "login_type";
		String SESSION_TOKEN_EXPIRY_TIME = "sessionTokenExpiryTime";

	}

}
