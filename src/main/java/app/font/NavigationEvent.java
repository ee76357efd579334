/*
 * Runnable that picks its job from the id given at construction. Id 0 fetches a quote, falls back
 * to a default quote when the fetch fails or yields null, serializes it to JSON and stores it
 * under today_quote_content. Any other id preloads interstitial ads through the two ad managers.
 */
package app.font;

import com.belritro.diarybook.main.ui.main.MainActivity;

import ad.InterstitialAdManager;
import ad.InterstitialHolderManager;
import app.datastore.DataStoreCore;
import json.JsonUtils;
import diary.model.QuotesModel;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationEvent implements Runnable {
    public final int id;

    public NavigationEvent(int i) {
        this.id = i;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                QuotesModel quote = null;
                // Any exception from the fetch is swallowed, so a failed fetch takes the same path
                // as a null result.
                try {
                    quote = QuoteProvider.fetchQuote();
                } catch (Exception unused) {
                }
                QuotesModel quote2 = quote != null ? quote : QuoteProvider.defaultQuote();
                // If both the fetch and the default give null, nothing is written and any earlier
                // stored quote stays.
                if (quote2 != null) {
                    DataStoreCore dataStore = DataStoreCore.companion.getInstance();
                    String json = JsonUtils.toJson(quote2);
                    Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                    dataStore.putString("today_quote_content", json);
                }
                break;
            default:
                int i = MainActivity.R;
                InterstitialHolderManager.preload();
                InterstitialAdManager.loadNext();
                break;
        }
    }
}
