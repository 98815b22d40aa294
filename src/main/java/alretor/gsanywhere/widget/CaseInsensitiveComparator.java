/*
 * Orders alias strings alphabetically ignoring case for the server list; compare casts both
 * arguments to String, so any other object throws ClassCastException.
 */
package alretor.gsanywhere.widget;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator<Object> {
	
	final SyncSettingsActivity activity;

    CaseInsensitiveComparator(SyncSettingsActivity activity) {
		this.activity = activity;
	}

	public int compareNames(String a,String b) {
        // Negative, zero or positive as with compareTo, e.g. "apple" against "Banana" is negative.
        return a.compareToIgnoreCase(b);
    }

    /**
     * Compare strings without sensitive cases.
     */
	@Override
	public int compare(Object a, Object b) {
		return compareNames((String)a, (String)b);
	}

}
