package util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import app.evlezo.AppContext;

/** Lookups of app resources and of the user's region. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * The user's country as a lower-case ISO code ("us"): from the SIM, else the mobile network,
     * else the system locale; "" when none is known.
     */
    public static String getCountry() {
        Context context = AppContext.getApp();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = null;
        if (telephony != null) {
            country = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toLowerCase(Locale.ROOT);
    }

    /** The country code recorded with the push token; see {@link #getCountry()}. */
    public static String getAppVersionCode() {
        return getCountry();
    }

    /** Id of the app drawable (or else mipmap) called name, 0 when there is none. */
    public static int getResourceId(String name) {
        Context context = AppContext.getApp();
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }

    /** The whole number in text, surrounding spaces allowed; throws NumberFormatException otherwise. */
    public static int toInt(String text) {
        return Integer.parseInt(text.trim());
    }
}
