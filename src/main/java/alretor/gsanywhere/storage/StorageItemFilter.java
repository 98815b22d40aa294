/*
 * Decides whether a storage item passes a view filter built from a mode, a blacklist of uids and
 * an inversion flag. The static predicates classify items by security level, category,
 * authorization status and delivery policy. matches runs the predicate chosen by mode, then drops
 * blacklisted uids, then flips the result if inverted.
 */
package alretor.gsanywhere.storage;

import java.util.Iterator;
import java.util.List;

public class StorageItemFilter {
	public static final int FILTER_NONE = -1;
	public static final int FILTER_ALL = 0;
	public static final int FILTER_CUSTOM = 1;
	public static final int FILTER_SECURE = 2;
	public static final int FILTER_UNAUTHORIZED = 3;
	public static final int FILTER_AUTHORIZED = 4;
	public static final int FILTER_SPECIAL = 5;
	public static final int FILTER_ALTERNATE_DELIVERY = 6;

	private int mode = FILTER_NONE;
	private List blacklist = null;
	private boolean inverted = false;

	/**
	 * Exact, case-sensitive match; a null value gives null, and every list element must be a
	 * String.
	 */
	private String findInList(List props, String value) {
		if (value != null) {
			Iterator iter = props.iterator();
			while (iter.hasNext()) {
				String s = (String) iter.next();
				if (s.equals(value)) {
					return s;
				}
			}
		}
		return null;
	}

	/**
	 * Needs SECURITY_NONE and category CUSTOM, in any case; a null item gives false here and in
	 * every predicate below.
	 */
	public static boolean isCustom(StorageItem property) {
		boolean ret = false;
		if (property != null) {
			if (property.getSecurityLevel() == StorageItem.SECURITY_NONE) {
				String type = property.getCategories();
				if (type != null && type.equalsIgnoreCase(StorageItem.TYPE_CUSTOM)) {
					ret = true;
				}
			}
		}
		return ret;
	}
	
	public static boolean isSecure(StorageItem property) {
		boolean ret = false;
		if (property != null) {
			if (property.getSecurityLevel() == StorageItem.SECURITY_LOW) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Requires both SECURITY_LOW and DELIVERY_ALTERNATE, so every alternate-delivery item is also
	 * isSecure.
	 */
	public static boolean isAlternateDelivery(StorageItem property) {
		boolean ret = false;
		if (property != null) {
			if (property.getSecurityLevel() == StorageItem.SECURITY_LOW && property.getDeliveryPolicy() == StorageItem.DELIVERY_ALTERNATE) {
				ret = true;
			}
		}
		return ret;
	}
	
	public static boolean isAuthorizedItem(StorageItem property) {
		boolean ret = false;
		if (property != null) {
			if (property.getSecurityLevel() == StorageItem.SECURITY_NONE && property.isAuthorized()) {
				ret = true;
			}
		}
		return ret;
	}

	public static boolean isUnauthorizedItem(StorageItem property) {
		boolean ret = false;
		if (property != null) {
			if (property.getSecurityLevel() == StorageItem.SECURITY_NONE && !property.isAuthorized()) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * True for alternate-delivery items, authorized SECURITY_NONE items and custom items;
	 * unauthorized non-custom items and plain SECURITY_LOW items are left out.
	 */
	public static boolean isSpecial(StorageItem property) {
		boolean ret = false;
		if (property != null) {
			if (isAlternateDelivery(property)) {
				ret = true;
			} else if (isAuthorizedItem(property)) {
				ret = true;
			} else if (isCustom(property)) {
				ret = true;
			}
		}
		return ret;
	}

	public int getMode() {
		return mode;
	}

	public void setBlacklist(List blacklist) {
		this.blacklist = blacklist;
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * A null item always passes, even when inverted, and a mode not listed leaves test false.
	 * Example: with mode FILTER_SECURE, blacklist ["u1"] and inverted set, a SECURITY_LOW item
	 * with uid u1 passes the mode, fails the blacklist, and is flipped back to true.
	 */
	public boolean matches(StorageItem property) {
		boolean ret = true;
		if (property != null) {
			boolean test = false;
			if (mode != FILTER_NONE) {
				if (mode == FILTER_ALL) {
					test = true;
				} else if (mode == FILTER_SECURE) {
					test = isSecure(property);
				} else if (mode == FILTER_CUSTOM) {
					test = isCustom(property);
				} else if (mode == FILTER_AUTHORIZED) {
					test = isAuthorizedItem(property);
				} else if (mode == FILTER_UNAUTHORIZED) {
					test = isUnauthorizedItem(property);
				} else if (mode == FILTER_ALTERNATE_DELIVERY) {
					test = isAlternateDelivery(property);
				} else if (mode == FILTER_SPECIAL) {
					test = isSpecial(property);
				}
			} else {
				test = true;
			}
			// The blacklist only removes items that passed the mode test, and it is applied before
			// inversion.
			if (blacklist != null && blacklist.size() > 0 && test) {
				String found = findInList(blacklist, property.getUid());
				if (found != null) {
					test = false;
				}
			}
			if (inverted) {
				if (test) {
					test = false;
				} else {
					test = true;
				}
			}
			ret = test;
		}
		return ret;
	}

	public List getBlacklist() {
		return blacklist;
	}

	public boolean isInverted() {
		return inverted;
	}

}
