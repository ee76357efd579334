// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (the ad SDK is not rebuilt here).
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An ad request: the keywords and network extras collected by its builder. */
public class AdRequest {
    private final List<String> keywords;
    private final Bundle networkExtras;

    public AdRequest(Builder builder) {
        this.keywords = Collections.unmodifiableList(new ArrayList<>(builder.keywords));
        this.networkExtras = new Bundle(builder.networkExtras);
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public Bundle getNetworkExtras() {
        return networkExtras;
    }

    public static class Builder {
        final List<String> keywords = new ArrayList<>();
        final Bundle networkExtras = new Bundle();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addNetworkExtras(Bundle extras) {
            networkExtras.putAll(extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
