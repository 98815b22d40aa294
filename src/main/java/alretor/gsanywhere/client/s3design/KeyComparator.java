/*
 * Orders Properties entries for SortedProperties: keys are compared by the text between their
 * first "[" and last "]", and keys without brackets come first.
 */
package alretor.gsanywhere.client.s3design;

import java.util.Comparator;
import java.util.Map;

class KeyComparator implements Comparator {
    final SortedProperties owner;

    KeyComparator(SortedProperties owner) {
        this.owner = owner;
    }

    /**
     * Returns the text between the first "[" and the last "]", or null when either is missing or
     * they are out of order; for example "a[b]c" gives "b" and "a]b[" gives null.
     */
    private String extractBracketed(String str) {
        String ret = null;
        if (str != null) {
            int firstbrack = str.indexOf("[");
            int lastbrack = str.lastIndexOf("]");
            if (firstbrack != -1 && lastbrack != -1 && lastbrack > firstbrack) {
                ret = str.substring(firstbrack + 1, lastbrack);
            }
        }
        return ret;
    }

    // Keys with a bracketed part sort after plain keys, ordered by that part first.
    public int compareEntries(Map.Entry ob1, Map.Entry ob2) {
        int ret = 0;
        String originalKey1 = (String) ob1.getKey();
        String originalKey2 = (String) ob2.getKey();
        // Plain string order is the result when neither key has a bracketed part, for example
        // "alpha" before "beta".
        ret = originalKey1.compareTo(originalKey2);
        String subKey1 = extractBracketed(originalKey1);
        String subKey2 = extractBracketed(originalKey2);
        if (subKey1 != null && subKey2 != null) {
            ret = subKey1.compareTo(subKey2);
            // Tie-break on the full key so that "x[1]" and "y[1]" still differ; 0 is returned only
            // for identical keys, so a TreeSet using this comparator loses no entries.
            if (ret == 0)
                ret = originalKey1.compareTo(originalKey2);
        } else if (subKey1 != null && subKey2 == null)
            ret = 1;
        else if (subKey1 == null && subKey2 != null)
            ret = -1;
        return ret;
    }

    public int compare(Object ob1, Object ob2) {
        return compareEntries((Map.Entry) ob1, (Map.Entry) ob2);
    }
}
