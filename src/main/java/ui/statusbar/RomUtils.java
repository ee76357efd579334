/*
 * Detects MIUI and Flyme from system properties and the build display string. getMiuiVersion reads
 * a hidden system property through reflection, and getFlymeVersion parses the first number out of
 * Build.DISPLAY. romType caches the detected kind of ROM for the status bar code.
 */
package ui.statusbar;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds out which vendor ROM the phone runs, for the status bar icon colour tricks. */
public final class RomUtils {
    /** 1 for MIUI, 2 for Flyme, 3 for anything else; null until StatusBarHelper has looked. */
    public static Integer romType;

    /**
     * Captures the first run of digits, which is the major version before the first dot.
     */
    private static final Pattern FLYME_VERSION = Pattern.compile("(\\d+)");

    private RomUtils() {
    }

    /** The MIUI version code ("ro.miui.ui.version.code"), or "" on other ROMs. */
    public static String getMiuiVersion() {
        return systemProperty("ro.miui.ui.version.code");
    }

    /**
     * The Flyme major version read from the build display name (e.g. "Flyme OS 8.1.5.0A" gives 8),
     * or 0 when the ROM is not Flyme.
     */
    public static int getFlymeVersion() {
        String display = Build.DISPLAY;
        // A display name without "flyme" in any case is not Flyme, so this returns 0.
        if (TextUtils.isEmpty(display) || !display.toLowerCase().contains("flyme")) {
            return 0;
        }
        Matcher matcher = FLYME_VERSION.matcher(display);
        if (!matcher.find()) {
            return 0;
        }
        try {
            // A run of digits too long for an int throws NumberFormatException, which also gives
            // 0.
            return Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String systemProperty(String key) {
        try {
            // SystemProperties is hidden from the public SDK, so it is reached through reflection;
            // any failure gives "".
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            // The second argument is the default that is returned when the key is not set.
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
