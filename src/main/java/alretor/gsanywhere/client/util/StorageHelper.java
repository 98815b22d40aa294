/*
 * Looks up app-specific files directories on removable storage.
 */
package alretor.gsanywhere.client.util;

import android.content.Context;

import java.io.File;

public class StorageHelper {

  public static File getSecondaryStorage( Context context ) {
    File[] dirs = context.getExternalFilesDirs( null );
    // Index 0 is primary storage, so with only one directory this returns null; an entry can
    // itself be null when that storage is not available.
    return dirs!=null&&dirs.length>1?dirs[1]:null;
  }

}
