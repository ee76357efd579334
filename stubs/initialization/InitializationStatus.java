// Stand-in for Google Mobile Ads' initialization.InitializationStatus (the ad SDK is not rebuilt here).
package initialization;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The states of the mediation adapters after initialization, keyed by adapter class name. */
public final class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatusMap) {
        this.adapterStatusMap = Collections.unmodifiableMap(new LinkedHashMap<>(adapterStatusMap));
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
