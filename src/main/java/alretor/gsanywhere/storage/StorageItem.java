/*
 * Holds one storage entry: its name, uid, location, membership, categories, icon and login page
 * paths, connection credentials, integer security, sync and delivery codes, and the shared,
 * cached, online and offline display flags. saveToIntent and loadFromIntent carry a subset of
 * these fields through Intent extras under the rs_ keys. Client id, secret, access token, session
 * id, web url, owner, description, size, access, shared and offline are not carried, and loading
 * leaves them untouched. Static parse helpers turn text into the codes and fall back to defaults
 * on bad input, and decodeIfEncrypted unwraps delimited encrypted values.
 */
package alretor.gsanywhere.storage;

import android.content.Intent;

import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;
import alretor.gsanywhere.client.util.PbeCrypto;

public class StorageItem {
	private static final String TAG = StorageItem.class.getName();
	/**
	 * Both saveToIntent and loadFromIntent use these keys, so renaming one breaks the round trip
	 * for that field.
	 */
	private static final String KEY_NAME = "rs_name";
	private static final String KEY_UID = "rs_uid";
	private static final String KEY_LOCATION = "rs_location";
	private static final String KEY_ONLINE = "rs_online";
	private static final String KEY_AUTHENTICATED = "rs_authenticated";
	private static final String KEY_EXTERNAL = "rs_external";
	private static final String KEY_CATEGORIES = "rs_categories";
	private static final String KEY_SECURITY_LEVEL = "rs_securitylevel";
	private static final String KEY_DELIVERY_POLICY = "rs_deliverypolicy";
	private static final String KEY_SYNC_SUPPORT = "rs_syncsupport";
	private static final String KEY_AUTHORIZATION_STATUS = "rs_authorizationstatus";
	private static final String KEY_LOCAL_LOGINHTML_LOCATION = "rs_local_loginhtml_location";
	private static final String KEY_LOCAL_ICON72_LOCATION = "rs_local_icon72_location";
	private static final String KEY_LOCAL_ICON57_LOCATION = "rs_local_icon57_location";
	private static final String KEY_LOCAL_ICON32_LOCATION = "rs_local_icon32_location";
	private static final String KEY_MEMBERSHIP = "rs_membership";
	private static final String KEY_CACHED = "rs_cached";

	/**
	 * Security codes held in securityLevel; StorageItemFilter gives NONE and LOW their own
	 * meaning, and nothing here checks that a value falls in the 0 to 4 range.
	 */
	public static int SECURITY_NONE = 0;
	public static int SECURITY_LOW = 1;
	public static int SECURITY_MEDIUM = 2;
	public static int SECURITY_HIGH = 3;
	public static int SECURITY_MAXIMUM = 4;

	public static int SYNC_NONE = 0;
	public static int SYNC_FULL = 1;

	/**
	 * Together with SECURITY_NONE, this category makes StorageItemFilter.isCustom true; the
	 * comparison ignores case.
	 */
	public static final String TYPE_CUSTOM = "CUSTOM";

	public static int DELIVERY_DEFAULT = 0;
	public static int DELIVERY_ALTERNATE = 1;

	private String uid;
	private String name;
	private String location;
	private String membership;
	private String categories = null;
	private String clientId;
	private String clientSecret;
	private String accessToken;
	private String sessionId = null;
	private String loginHtmlLocation;
	private String icon72Location;
	private String icon57Location;
	private String icon32Location;
	private String webUrl;
	private String ownerName;
	private String description;
	/**
	 * -1 means the size is unknown, the same value parseSize gives for bad text.
	 */
	private long size = -1;
	private int access = 0;
	private boolean authenticated;
	private boolean external;

	private boolean authorizationStatus = false;
	/**
	 * These defaults match the fallbacks loadFromIntent uses when an extra is missing.
	 */
	private int securityLevel = StorageItem.SECURITY_NONE;
	private int syncSupport = StorageItem.SYNC_NONE;
	private int deliveryPolicy = StorageItem.DELIVERY_DEFAULT;

	/**
	 * Each flag is set on its own; StorageAdapter.loadIcon reads them to grey, badge and lock the
	 * item's icon.
	 */
	private boolean shared = false;
	private boolean cached = false;
	private boolean online = false;
	private boolean offline = false;

	public StorageItem() {
		super();
	}

	public String getUid() {
		return uid;
	}

	public void setSecurityLevel(int securityLevel) {
		this.securityLevel = securityLevel;
	}

	/**
	 * Null strings are skipped rather than written, and loadFromIntent reads a skipped key back as
	 * null, so a null survives the round trip; the boolean and int fields are always written.
	 */
	public void saveToIntent(Intent intent) {
		if (name != null) {
			intent.putExtra(KEY_NAME, name);
		}
		if (uid != null) {
			intent.putExtra(KEY_UID, uid);
		}
		if (location != null) {
			intent.putExtra(KEY_LOCATION, location);
		}
		if (categories != null) {
			intent.putExtra(KEY_CATEGORIES, categories);
		}
		if (loginHtmlLocation != null) {
			intent.putExtra(KEY_LOCAL_LOGINHTML_LOCATION, loginHtmlLocation);
		}
		if (icon72Location != null) {
			intent.putExtra(KEY_LOCAL_ICON72_LOCATION, icon72Location);
		}
		if (icon57Location != null) {
			intent.putExtra(KEY_LOCAL_ICON57_LOCATION, icon57Location);
		}
		if (icon32Location != null) {
			intent.putExtra(KEY_LOCAL_ICON32_LOCATION, icon32Location);
		}
		if (membership != null) {
			intent.putExtra(KEY_MEMBERSHIP, membership);
		}
		intent.putExtra(KEY_AUTHENTICATED, authenticated);
		intent.putExtra(KEY_EXTERNAL, external);
		intent.putExtra(KEY_SECURITY_LEVEL, securityLevel);
		intent.putExtra(KEY_DELIVERY_POLICY, deliveryPolicy);
		intent.putExtra(KEY_SYNC_SUPPORT, syncSupport);
		intent.putExtra(KEY_AUTHORIZATION_STATUS, authorizationStatus);

		intent.putExtra(KEY_CACHED, cached);
		intent.putExtra(KEY_ONLINE, online);
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}

	public String getName() {
		return name;
	}

	/**
	 * Each carried field is overwritten: a string missing from the intent becomes null even if it
	 * was set before, and missing booleans and ints fall back to false, SECURITY_NONE,
	 * DELIVERY_DEFAULT and SYNC_NONE.
	 */
	public void loadFromIntent(Intent intent) {
		name = intent.getStringExtra(KEY_NAME);
		uid = intent.getStringExtra(KEY_UID);
		location = intent.getStringExtra(KEY_LOCATION);
		categories = intent.getStringExtra(KEY_CATEGORIES);

		loginHtmlLocation = intent.getStringExtra(KEY_LOCAL_LOGINHTML_LOCATION);
		icon72Location = intent.getStringExtra(KEY_LOCAL_ICON72_LOCATION);
		icon57Location = intent.getStringExtra(KEY_LOCAL_ICON57_LOCATION);
		icon32Location = intent.getStringExtra(KEY_LOCAL_ICON32_LOCATION);

		membership = intent.getStringExtra(KEY_MEMBERSHIP);
		authenticated = intent.getBooleanExtra(KEY_AUTHENTICATED, false);
		external = intent.getBooleanExtra(KEY_EXTERNAL, false);

		securityLevel = intent.getIntExtra(KEY_SECURITY_LEVEL, SECURITY_NONE);
		deliveryPolicy = intent.getIntExtra(KEY_DELIVERY_POLICY, DELIVERY_DEFAULT);
		syncSupport = intent.getIntExtra(KEY_SYNC_SUPPORT, SYNC_NONE);

		authorizationStatus = intent.getBooleanExtra(KEY_AUTHORIZATION_STATUS, false);

		cached = intent.getBooleanExtra(KEY_CACHED, false);
		online = intent.getBooleanExtra(KEY_ONLINE, false);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setExternal(boolean external) {
		this.external = external;
	}
	
	public void setSyncSupport(int syncSupport) {
		this.syncSupport = syncSupport;
	}

	public String getLocation() {
		return location;
	}

	public void setDeliveryPolicy(int deliveryPolicy) {
		this.deliveryPolicy = deliveryPolicy;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	public void setAuthorizationStatus(boolean authorizationStatus) {
		this.authorizationStatus = authorizationStatus;
	}

	public String getMembership() {
		return membership;
	}
	
	public void setMembership(String membership) {
		this.membership = membership;
	}
	
	public void setOffline(boolean offline) {
		this.offline = offline;
	}
	
	public String getCategories() {
		return categories;
	}
	
	public void setCategories(String categories) {
		this.categories = categories;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}

	public String getLoginHtmlLocation() {
		return loginHtmlLocation;
	}
	
	public void setLoginHtmlLocation(String loginHtmlLocation) {
		this.loginHtmlLocation = loginHtmlLocation;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public String getIcon72Location() {
		return icon72Location;
	}
	
	public void setIcon72Location(String icon72Location) {
		this.icon72Location = icon72Location;
	}

	/** The grid draws the 72px icon, so the icon name and a "BUILTIN" icon type both land there. */
	public void setIcon(String icon) {
		this.icon72Location = icon;
	}

	/**
	 * Only the BUILTIN type, in any case, writes icon72Location, and other types leave it alone.
	 * Order matters: setIcon after setIconType("BUILTIN") replaces the marker, and
	 * setIconType("BUILTIN") after setIcon replaces the icon name.
	 */
	public void setIconType(String iconType) {
		if ("BUILTIN".equalsIgnoreCase(iconType)) {
			this.icon72Location = iconType;
		}
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setAccess(int access) {
		this.access = access;
	}
	
	public void setOnline(boolean online) {
		this.online = online;
	}

	public String getIcon57Location() {
		return icon57Location;
	}
	
	public void setIcon57Location(String icon57Location) {
		this.icon57Location = icon57Location;
	}
	
	public String getIcon32Location() {
		return icon32Location;
	}
	
	public void setIcon32Location(String icon32Location) {
		this.icon32Location = icon32Location;
	}
	
	public String getWebUrl() {
		return webUrl;
	}
	
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
	public String getOwnerName() {
		return ownerName;
	}
	
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	
	public String getClientId() {
		return clientId;
	}
	
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
	public String getClientSecret() {
		return clientSecret;
	}
	
	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}
	
	public String getAccessToken() {
		return accessToken;
	}
	
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public boolean isAuthenticated() {
		return authenticated;
	}
	
	public boolean isExternal() {
		return external;
	}
	
	public String getSessionId() {
		return sessionId;
	}

	public int getSecurityLevel() {
		return securityLevel;
	}
	
	public int getSyncSupport() {
		return syncSupport;
	}

	// Values wrapped in the AppUtils delimiters are decrypted; anything else is returned unchanged.
	public String decodeIfEncrypted(String data) {
		// substring drops exactly one character at each end before the hex parse. Any exception is
		// logged and, like a null decrypt result, leaves data as it was passed in.
		if (data != null && data.startsWith(AppUtils.OPEN_BRACE) && data.endsWith(AppUtils.CLOSE_BRACE)) {
			try {
				PbeCrypto p = new PbeCrypto(null);
				byte[] b = p.fromHexString(data.substring(1, data.length() - 1));
				b = p.decrypt(null, b, 0, b.length);
				if (b != null) {
					data = new String(b, "UTF8");
				}
			} catch (Exception ex) {
				DebugLog.error(TAG, ex.getMessage(), ex);
			}
		}
		return data;
	}
	
	public int getDeliveryPolicy() {
		return deliveryPolicy;
	}

	/**
	 * Returns authorizationStatus, the field the rs_authorizationstatus extra carries;
	 * StorageItemFilter uses it to split SECURITY_NONE items into authorized and unauthorized.
	 */
	public boolean isAuthorized() {
		return authorizationStatus;
	}

	public boolean isOffline() {
		return offline;
	}

	public boolean isShared() {
		return shared;
	}

	public boolean isCached() {
		return cached;
	}
	
	public boolean isOnline() {
		return online;
	}

	/**
	 * Example: "3" gives 3, null or "" give SECURITY_NONE without logging, and "abc" logs the
	 * NumberFormatException and gives SECURITY_NONE. There is no range check, so "9" gives 9.
	 */
	public static int parseSecurityLevel(String securityLevel) {
		int ret = StorageItem.SECURITY_NONE;
		try {
			if (securityLevel != null && securityLevel.length() > 0) {
				ret = Integer.parseInt(securityLevel);
			}
		} catch (Exception ex) {
			DebugLog.error(TAG, ex.getMessage(), ex);
		}
		return ret;
	}

	/** Bad or missing text gives -1 (unknown size). */
	public static long parseSize(String size) {
		return AppUtils.parseLongOrDefault(size);
	}

	/** Same rules as parseSecurityLevel: bad or missing text gives 0. */
	public static int parseAccess(String access) {
		return parseSecurityLevel(access);
	}

	/**
	 * Same rules as parseSecurityLevel, with DELIVERY_DEFAULT as the fallback: "1" gives
	 * DELIVERY_ALTERNATE, and "x" logs and gives 0.
	 */
	public static int parseDeliveryPolicy(String deliveryPolicy) {
		int ret = StorageItem.DELIVERY_DEFAULT;
		try {
			if (deliveryPolicy != null && deliveryPolicy.length() > 0) {
				ret = Integer.parseInt(deliveryPolicy);
			}
		} catch (Exception ex) {
			DebugLog.error(TAG, ex.getMessage(), ex);
		}
		return ret;
	}

	/**
	 * Boolean.parseBoolean accepts only "true" in any case, so "TRUE" gives true while "yes" or
	 * "1" give false.
	 */
	public static boolean parseFlag(String flag) {
		boolean ret = false;
		try {
			if (flag != null && flag.length() > 0) {
				ret = Boolean.parseBoolean(flag);
			}
		} catch (Exception ex) {
			DebugLog.error(TAG, ex.getMessage(), ex);
		}
		return ret;
	}
}
