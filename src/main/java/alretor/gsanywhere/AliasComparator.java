/*
 * Orders alias names alphabetically, ignoring case. compare casts both arguments to String, so a
 * non-String element throws ClassCastException and a null element throws NullPointerException.
 */
package alretor.gsanywhere;

import java.util.Comparator;

class AliasComparator implements Comparator {

    final SettingsActivity activity;

    AliasComparator(SettingsActivity activity) {
        this.activity = activity;
    }

    public int compareIgnoreCase(String o1, String o2) {
        return o1.compareToIgnoreCase(o2);
    }

    public int compare(Object o1, Object o2) {
        return compareIgnoreCase((String) o1, (String) o2);
    }
}
