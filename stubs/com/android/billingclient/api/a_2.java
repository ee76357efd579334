// Stand-in for a Google Play Billing internal type (com.android.billingclient.api.a_2); the app's files only name the type.
package com.android.billingclient.api;

/** Marker type: the app's files only pass instances of it around. */
public final class a_2 {
}
