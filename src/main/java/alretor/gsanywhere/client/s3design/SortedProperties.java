/*
 * Properties whose entrySet is a sorted, read-only snapshot in KeyComparator order, so code
 * walking the entries sees a stable order.
 */
package alretor.gsanywhere.client.s3design;

import java.util.Collections;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

class SortedProperties extends Properties {
    final S3Settings owner;

    SortedProperties(S3Settings owner) {
        this.owner = owner;
    }

    /**
     * Each call copies the current entries into a new TreeSet; puts made later are not in an
     * earlier snapshot, and the snapshot rejects changes.
     */
    public synchronized Set entrySet() {
        Set origset = super.entrySet();
        TreeSet sortset = new TreeSet(new KeyComparator(this));
        sortset.addAll(origset);
        return Collections.unmodifiableSet(sortset);
    }
}
