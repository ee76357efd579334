// Stand-in for Google Mobile Ads' flag registry (named adsconfig.AdsFlagRegistry by the app's files).
package adsconfig;

import com.google.android.gms.internal.ads.zzbdz;

import java.util.HashMap;
import java.util.Map;

/** Flag values of the ad SDK: an override if one was set, else the flag's default. */
public final class AdsFlagRegistry {
    public static final AdsFlagRegistry instance = new AdsFlagRegistry();

    public final Flags flags = new Flags();

    private AdsFlagRegistry() {
    }

    public static final class Flags {
        private final Map<String, Object> overrides = new HashMap<>();

        /** The value of a flag. */
        public Object zza(zzbdz.Flag<?> flag) {
            synchronized (overrides) {
                return overrides.containsKey(flag.key) ? overrides.get(flag.key) : flag.defaultValue;
            }
        }

        public void set(zzbdz.Flag<?> flag, Object value) {
            synchronized (overrides) {
                overrides.put(flag.key, value);
            }
        }
    }
}
