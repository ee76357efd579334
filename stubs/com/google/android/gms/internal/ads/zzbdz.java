// Stand-in for Google Mobile Ads' flag table (com.google.android.gms.internal.ads.zzbdz).
package com.google.android.gms.internal.ads;

/** Named SDK flags with their default values. */
public final class zzbdz {
    /** Whether overlay tokens are ignored; off by default. */
    public static final Flag<Boolean> zzlg = new Flag<>("gads:lmd_overlay:ignore_token", Boolean.FALSE);

    private zzbdz() {
    }

    public static final class Flag<T> {
        public final String key;
        public final T defaultValue;

        public Flag(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }
}
