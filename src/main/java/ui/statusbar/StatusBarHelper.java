/*
 * Styles an activity's status and navigation bars. It requests a window feature, clears window
 * flags, picks vendor-specific handling for the status bar icons, then applies both colours. The
 * vendor choice is computed once and cached in RomUtils.romType, so later calls skip detection.
 * Each vendor path relies on reflection and falls back to StatusBarFlags.applyDarkModeFlags when
 * that fails.
 */
package ui.statusbar;

import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import util.ResourceUtils;

public final class StatusBarHelper {
    public static void setStatusBarStyle(AppCompatActivity activity, int statusColor, int navColor) {
        try {
            Window window = activity.getWindow();
            // requestFeature works only before content is added to the window; if it throws, the
            // outer catch skips every later step, so this method must run before setContentView.
            window.requestFeature(1);
            window.clearFlags(201326592);
            // Only a status colour of exactly 0 sets lightMode, which becomes the darkMode
            // argument below: 0 leads to flag 1280 through applyDarkModeFlags, and any other
            // colour resets the visibility to 0.
            boolean lightMode = statusColor == 0;
            int whichStatus;
            Integer cachedStatus = RomUtils.romType;
            if (cachedStatus != null) {
                whichStatus = cachedStatus;
            } else {
                String result = RomUtils.getMiuiVersion();
                boolean flag = false;
                if (!TextUtils.isEmpty(result)) {
                    try {
                        int prop = ResourceUtils.toInt(result);
                        // A getMiuiVersion result that parses to 4 or more selects type 1; a parse
                        // failure is printed and treated as no match, which moves on to the
                        // getFlymeVersion check.
                        if (prop >= 4) {
                            flag = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Type 1 wins over type 2 when both version checks pass; type 3 is the fallback.
                if (flag) {
                    whichStatus = 1;
                    RomUtils.romType = 1;
                } else if (RomUtils.getFlymeVersion() >= 4) {
                    whichStatus = 2;
                    RomUtils.romType = 2;
                } else {
                    whichStatus = 3;
                    RomUtils.romType = 3;
                }
            }

            switch (whichStatus) {
                case 1:
                    // The version string is read and parsed again here rather than reused; empty
                    // or unparsable text counts as 0.
                    String result = RomUtils.getMiuiVersion();
                    int miuiVersion;
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            miuiVersion = ResourceUtils.toInt(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            miuiVersion = 0;
                        }
                    } else {
                        miuiVersion = 0;
                    }

                    // From 7 up only the visibility flags are used; below that, the setExtraFlags
                    // method is called reflectively with 0 and the value of the
                    // EXTRA_FLAG_STATUS_BAR_DARK_MODE field.
                    if (miuiVersion >= 7) {
                        StatusBarFlags.applyDarkModeFlags(activity, false, false, lightMode);
                    } else {
                        StatusBarFlags.applyDecorFlags(activity, false, false);
                        Class<?> classWindow = activity.getWindow().getClass();
                        try {
                            Class<?> layoutParamsCls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                            int darkModeFlag = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsCls);
                            Method setExtraFlags = classWindow.getMethod("setExtraFlags", new Class[]{int.class, int.class});
                            setExtraFlags.invoke(activity.getWindow(), new Object[]{0, darkModeFlag});
                        } catch (Exception e) {
                            StatusBarFlags.applyDarkModeFlags(activity, false, false, lightMode);
                        }
                    }
                    break;
                case 2:
                    StatusBarFlags.applyDecorFlags(activity, false, false);

                    try {
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        Field field = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        field.setAccessible(true);
                        darkFlag.setAccessible(true);
                        int bit = field.getInt(null);
                        int value = darkFlag.getInt(lp);
                        // Only that bit is cleared from the existing value, so other flag bits
                        // survive; for example, 0b1010 with bit 0b0010 leaves 0b1000.
                        value &= ~bit;

                        darkFlag.setInt(lp, value);
                        // The edited attributes take effect only once they are written back to the
                        // window.
                        activity.getWindow().setAttributes(lp);
                        if (RomUtils.getFlymeVersion() >= 7) {
                            StatusBarFlags.applyDarkModeFlags(activity, false, false, lightMode);
                        }
                    } catch (Exception e) {
                        StatusBarFlags.applyDarkModeFlags(activity, false, false, lightMode);
                    }
                    break;
                case 3:
                    StatusBarFlags.applyDarkModeFlags(activity, false, false, lightMode);
            }
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(navColor);
        } catch (Exception e) {
            // Any exception is printed and the remaining steps are skipped, so the bar colours may
            // be left unset.
            e.printStackTrace();
        }
    }
}
