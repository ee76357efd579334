/*
 * Both public checks read the capabilities of the single active network through
 * activeCapabilities. A null from it means no network, which each check turns into false or
 * NETWORK_NO.
 */
package com.belritro.zandroid.projectcore.util.blankj;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.evlezo.AppContext;

/** What network the device is on, read from ConnectivityManager. */
public final class NetworkUtils {

    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_MOBILE,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    private NetworkUtils() {
    }

    /**
     * Returns null when the service, the active network or its capabilities are unavailable.
     */
    private static NetworkCapabilities activeCapabilities() {
        ConnectivityManager manager =
                (ConnectivityManager) AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        Network network = manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }

    /** True when the active network can reach the internet. */
    public static boolean isConnected() {
        NetworkCapabilities capabilities = activeCapabilities();
        // Only the INTERNET capability is checked, as the network reports it.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static NetworkType getNetworkType() {
        NetworkCapabilities capabilities = activeCapabilities();
        if (capabilities == null) {
            return NetworkType.NETWORK_NO;
        }
        // The transports are checked in this order, Ethernet, then Wi-Fi, then cellular, so a
        // network with several transports gets the first match.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.NETWORK_ETHERNET;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.NETWORK_WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.NETWORK_MOBILE;
        }
        // Any other transport, such as Bluetooth, gives NETWORK_UNKNOWN.
        return NetworkType.NETWORK_UNKNOWN;
    }
}
