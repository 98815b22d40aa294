/*
 * Writes and reads af in a tagged parcel layout with field ids 1 to 11. The writer opens a header,
 * writes each value under its id, and closes the header with the saved start position. The reader
 * loops over field headers until the recorded end, dispatches on the id and skips unknown ids, so
 * fields may come in any order or be absent.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public class ag implements Parcelable.Creator {
    public static final int a = 0;

    static void a(af obj, Parcel dest, int flags) {
        // start is needed by the closing call at the end of the method, so no early return may sit
        // between the two.
        int start = com.google.android.gms.common.e.a.d.a(dest);
        com.google.android.gms.common.e.a.d.a(dest, 1, obj.a());
        // Ids must match the case labels in a(Parcel): changing one side alone would move a value
        // into a different option on read, for example scroll read as zoom gestures.
        com.google.android.gms.common.e.a.d.a(dest, 2, obj.b());
        com.google.android.gms.common.e.a.d.a(dest, 3, obj.c());
        com.google.android.gms.common.e.a.d.a(dest, 4, obj.l());
        // Field 5 writes the camera as a nested object, passing on the caller's flags.
        com.google.android.gms.common.e.a.d.a(dest, 5, obj.m(), flags, false);
        com.google.android.gms.common.e.a.d.a(dest, 6, obj.d());
        com.google.android.gms.common.e.a.d.a(dest, 7, obj.e());
        com.google.android.gms.common.e.a.d.a(dest, 8, obj.f());
        com.google.android.gms.common.e.a.d.a(dest, 9, obj.g());
        com.google.android.gms.common.e.a.d.a(dest, 10, obj.h());
        com.google.android.gms.common.e.a.d.a(dest, 11, obj.i());
        com.google.android.gms.common.e.a.d.a(dest, start);
    }

    public af a(Parcel reader) {
        // Every local starts at 0 or null, so a field missing from the parcel reaches the
        // constructor as 0 or a null camera, not as af's own defaults such as map type -1.
        int ambient = 0;
        // end is the position where this object's data stops, read from the leading header.
        int end = com.google.android.gms.common.e.a.b_2.b(reader);
        com.google.android.gms.maps.b.c camera = null;
        int mapToolbar = 0;
        int rotate = 0;
        int tilt = 0;
        int zoomGestures = 0;
        int scroll = 0;
        int mapType = 0;
        int zoomControls = 0;
        int compass = 0;
        int versionCode = 0;
        while (reader.dataPosition() < end) {
            int header = com.google.android.gms.common.e.a.b_2.a(reader);
            // b_2.a(header) gives the field id that selects the case; the whole header is then
            // passed to the typed reader so it can read the value.
            switch (com.google.android.gms.common.e.a.b_2.a(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.e.a.b_2.g(reader, header);
                    break;
                case 2:
                    // Boolean options are read as ints by e() and narrowed to bytes when the
                    // object is constructed.
                    compass = com.google.android.gms.common.e.a.b_2.e(reader, header);
                    break;
                case 3:
                    zoomControls = com.google.android.gms.common.e.a.b_2.e(reader, header);
                    break;
                case 4:
                    mapType = com.google.android.gms.common.e.a.b_2.g(reader, header);
                    break;
                case 5:
                    camera = (com.google.android.gms.maps.b.c) com.google.android.gms.common.e.a.b_2.a(reader, header, com.google.android.gms.maps.b.c.a);
                    break;
                case 6:
                    scroll = com.google.android.gms.common.e.a.b_2.e(reader, header);
                    break;
                case 7:
                    zoomGestures = com.google.android.gms.common.e.a.b_2.e(reader, header);
                    break;
                case 8:
                    tilt = com.google.android.gms.common.e.a.b_2.e(reader, header);
                    break;
                case 9:
                    rotate = com.google.android.gms.common.e.a.b_2.e(reader, header);
                    break;
                case 10:
                    mapToolbar = com.google.android.gms.common.e.a.b_2.e(reader, header);
                    break;
                case 11:
                    ambient = com.google.android.gms.common.e.a.b_2.e(reader, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel carrying extra
                    // field ids still reads.
                    com.google.android.gms.common.e.a.b_2.b(reader, header);
                    break;
            }
        }
        // Ending exactly at end is the only accepted outcome; with end at 120 and a final position
        // of 124, a field read ran past the object, and c is thrown instead of returning partly
        // read data.
        if (reader.dataPosition() == end) {
            return new af(versionCode, (byte) compass, (byte) zoomControls, mapType, camera, (byte) scroll, (byte) zoomGestures, (byte) tilt, (byte) rotate, (byte) mapToolbar, (byte) ambient);
        }
        throw new com.google.android.gms.common.e.a.c("Overread allowed size end=" + end, reader);
    }

    public af[] a(int size) {
        return new af[size];
    }

    /**
     * The untyped Creator entry points forward to the typed overloads.
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return a(source);
    }

    @Override
    public Object[] newArray(int size) {
        return a(size);
    }
}
