/*
 * Handles the callback that fires once ad initialization finishes. In debug builds it reads the
 * adapter status map and formats one line per adapter from its name, description, latency and
 * state name. Whatever the build, it then may start preloading through the AdManager instance from
 * its Companion accessor.
 */
package app.ads;

import ad.AdManager;
import androidx.activity.v_2;
import app.evlezo.AppContext;
import com.belritro.zandroid.projectcore.util.blankj.NetworkUtils;
import initialization.AdapterStatus;
import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.Map;

/**
 * Runs when ad initialization completes. Debug builds walk every adapter's status first; ads are
 * preloaded only when v_2.isTestModeEnabled() is false and NetworkUtils.isConnected() is true.
 */
public final class AdStatusLogger implements OnInitializationCompleteListener {

    public final AdInitializer adInitializer;

    public AdStatusLogger(AdInitializer adInitializer) {
        this.adInitializer = adInitializer;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        if (AppContext.isDebug) {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();

            for (String adapterName : statusMap.keySet()) {
                AdapterStatus adapterStatus = statusMap.get(adapterName);

                // The array order must match the four placeholders in the format string: name,
                // description, latency, then the state's enum name.
                Object[] args = new Object[4];
                args[0] = adapterName;
                args[1] = adapterStatus.getDescription();
                args[2] = adapterStatus.getLatency();
                args[3] = adapterStatus.getInitializationState().name();

                // The status line is built but not written anywhere.
                String message = String.format("Adapter name: %s, Description: %s, Latency: %d, InitializationState: %s", Arrays.copyOf(args, 4));
            }
        }

        NetworkUtils.isConnected();
        // Both conditions must hold: a device in test mode or without a connection skips
        // preloading entirely for this callback.
        if (!v_2.isTestModeEnabled() && NetworkUtils.isConnected()) {
            AdManager adManager = AdManager.Companion.getInstance();
            adManager.preloadAds();
        }
    }
}
