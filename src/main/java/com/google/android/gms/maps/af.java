/*
 * Holds map configuration and implements the Parcelable methods describeContents and
 * writeToParcel. Each on/off option is a Boolean field that stays null until set, alongside an int
 * map type that starts at -1 and a camera. Values come from the public fluent setters or from XML
 * attributes through a(Context, AttributeSet). Package-private byte getters b() to i() convert
 * each Boolean through ae.a for the parcel writer, and the package constructor converts bytes back
 * the same way; writeToParcel picks bl or ag as writer depending on cj.a().
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.util.AttributeSet;

import com.google.android.gms.i_2;
import com.google.android.gms.maps.a.cj;

public final class af implements com.google.android.gms.common.e.a.a_2 {
    /**
     * Creator used to read instances back; ag also holds the writer used when cj.a() is false.
     */
    public static final ag a = new ag();
    private Boolean m;
    private com.google.android.gms.maps.b.c f;
    private Boolean c_3;
    private Boolean l;
    /**
     * -1 marks an unset map type; the XML path also falls back to -1 when reading attribute 0.
     */
    private int e = -1;
    private Boolean k;
    private Boolean h;
    private Boolean j;
    /**
     * Version code written as parcel field 1; the public constructor sets 1, while the parcel
     * constructor keeps whatever was read.
     */
    private final int b;
    private Boolean d;
    private Boolean i;

    public af() {
        this.b = 1;
    }

    /**
     * Called by ag.a(Parcel) with values in parcel-field order; each byte goes through the byte
     * overload of ae.a, while the getters b() to i() use the Boolean overload.
     */
    af(int versionCode, byte compassEnabled, byte zoomControlsEnabled, int mapType, com.google.android.gms.maps.b.c camera, byte scrollGesturesEnabled, byte zoomGesturesEnabled, byte tiltGesturesEnabled, byte rotateGesturesEnabled, byte mapToolbarEnabled, byte ambientEnabled) {
        this.b = versionCode;
        this.c_3 = com.google.android.gms.maps.a.ae.a(compassEnabled);
        this.d = com.google.android.gms.maps.a.ae.a(zoomControlsEnabled);
        this.e = mapType;
        this.f = camera;
        this.h = com.google.android.gms.maps.a.ae.a(scrollGesturesEnabled);
        this.i = com.google.android.gms.maps.a.ae.a(zoomGesturesEnabled);
        this.j = com.google.android.gms.maps.a.ae.a(tiltGesturesEnabled);
        this.k = com.google.android.gms.maps.a.ae.a(rotateGesturesEnabled);
        this.l = com.google.android.gms.maps.a.ae.a(mapToolbarEnabled);
        this.m = com.google.android.gms.maps.a.ae.a(ambientEnabled);
    }

    /**
     * Returns null when attrs is null, so a caller such as aj.onInflate can end up storing null
     * options. Only attributes present in the set are applied, so the others stay null; the camera
     * is read through maps.b.c.a whenever attrs is non-null.
     */
    public static af a(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        TypedArray a = context.getResources().obtainAttributes(attrs, i_2.MapAttrs);
        af options = new af();
        // Each present index goes to one setter: 0 to a(int), 13 to a(boolean), 12 to b, 6 to d, 7
        // to h, 8 to e, 9 to g, 11 to f and 10 to c; since each setter touches a different field,
        // the order of the checks does not matter.
        if (a.hasValue(0)) {
            options.a(a.getInt(0, -1));
        }
        if (a.hasValue(13)) {
            options.a(a.getBoolean(13, false));
        }
        if (a.hasValue(12)) {
            options.b(a.getBoolean(12, false));
        }
        if (a.hasValue(6)) {
            options.d(a.getBoolean(6, true));
        }
        if (a.hasValue(7)) {
            options.h(a.getBoolean(7, true));
        }
        if (a.hasValue(8)) {
            options.e(a.getBoolean(8, true));
        }
        if (a.hasValue(9)) {
            options.g(a.getBoolean(9, true));
        }
        if (a.hasValue(11)) {
            options.f(a.getBoolean(11, true));
        }
        if (a.hasValue(10)) {
            options.c(a.getBoolean(10, true));
        }
        // The camera is read from attrs directly rather than from the TypedArray, so it does not
        // depend on the recycle below.
        options.a(com.google.android.gms.maps.b.c.a(context, attrs));
        // The TypedArray must not be read after recycle(), so every attribute read has to stay
        // above this call.
        a.recycle();
        return options;
    }

    int a() {
        return this.b;
    }

    public af a(int mapType) {
        this.e = mapType;
        return this;
    }

    public af a(com.google.android.gms.maps.b.c camera) {
        this.f = camera;
        return this;
    }

    public af a(boolean compassEnabled) {
        this.c_3 = Boolean.valueOf(compassEnabled);
        return this;
    }

    /**
     * The byte getters b() to i() feed the parcel writer, each converting a Boolean that may be
     * null.
     */
    byte b() {
        return com.google.android.gms.maps.a.ae.a(this.c_3);
    }

    public af b(boolean zoomControlsEnabled) {
        this.d = Boolean.valueOf(zoomControlsEnabled);
        return this;
    }

    byte c() {
        return com.google.android.gms.maps.a.ae.a(this.d);
    }

    public af c(boolean scrollGesturesEnabled) {
        this.h = Boolean.valueOf(scrollGesturesEnabled);
        return this;
    }

    byte d() {
        return com.google.android.gms.maps.a.ae.a(this.h);
    }

    public af d(boolean zoomGesturesEnabled) {
        this.i = Boolean.valueOf(zoomGesturesEnabled);
        return this;
    }

    byte e() {
        return com.google.android.gms.maps.a.ae.a(this.i);
    }

    public af e(boolean tiltGesturesEnabled) {
        this.j = Boolean.valueOf(tiltGesturesEnabled);
        return this;
    }

    byte f() {
        return com.google.android.gms.maps.a.ae.a(this.j);
    }

    public af f(boolean rotateGesturesEnabled) {
        this.k = Boolean.valueOf(rotateGesturesEnabled);
        return this;
    }

    byte g() {
        return com.google.android.gms.maps.a.ae.a(this.k);
    }

    public af g(boolean mapToolbarEnabled) {
        this.l = Boolean.valueOf(mapToolbarEnabled);
        return this;
    }

    byte h() {
        return com.google.android.gms.maps.a.ae.a(this.l);
    }

    public af h(boolean ambientEnabled) {
        this.m = Boolean.valueOf(ambientEnabled);
        return this;
    }

    byte i() {
        return com.google.android.gms.maps.a.ae.a(this.m);
    }

    /**
     * The public getters return the raw Boolean, which is null when the option was never set.
     */
    public Boolean j() {
        return this.c_3;
    }

    public Boolean k() {
        return this.d;
    }

    public int l() {
        return this.e;
    }

    public com.google.android.gms.maps.b.c m() {
        return this.f;
    }

    public Boolean n() {
        return this.h;
    }

    public Boolean o() {
        return this.i;
    }

    public Boolean p() {
        return this.j;
    }

    public Boolean q() {
        return this.k;
    }

    public Boolean r() {
        return this.l;
    }

    public Boolean s() {
        return this.m;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // cj.a() decides which writer runs; both receive the same object, parcel and flags.
        if (cj.a()) {
            bl.a(this, out, flags);
        } else {
            ag.a(this, out, flags);
        }
    }
}
