/*
 * Turns a remote config JSON array into quote models and picks one of them. fetchQuote rotates
 * through the quotes by local calendar day. defaultQuote always takes the first quote and returns
 * null on any error. Both parse the config value again on every call.
 */
package app.font;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.stats.RemoteConfigManager2;
import diary.model.QuotesModel;

/**
 * The quote of the day. Quotes come from the remote config value "daily_quote_list", a JSON array
 * of {"content": ..., "author": ...} objects; entries without content are left out.
 */
public final class QuoteProvider {
    static final String CONFIG_KEY = "daily_quote_list";

    private QuoteProvider() {
    }

    /**
     * Today's quote: the list entry picked by the number of days since the epoch (local time), so
     * the quote changes once a day and cycles through the list. Null when the list is empty;
     * malformed JSON throws.
     */
    public static QuotesModel fetchQuote() {
        List<QuotesModel> quotes = parse(RemoteConfigManager2.getInstance().getString(CONFIG_KEY));
        if (quotes.isEmpty()) {
            return null;
        }
        long now = System.currentTimeMillis();
        // Adding the zone offset makes the day number change at local midnight rather than at UTC
        // midnight.
        long localNow = now + java.util.TimeZone.getDefault().getOffset(now);
        long day = TimeUnit.MILLISECONDS.toDays(localNow);
        // For example, day 19,000 with 7 quotes gives 19,000 % 7 = 2, so the third quote is shown.
        return quotes.get((int) (day % quotes.size()));
    }

    /** The first quote of the list, or null when there is none or the list cannot be read. */
    public static QuotesModel defaultQuote() {
        try {
            List<QuotesModel> quotes = parse(RemoteConfigManager2.getInstance().getString(CONFIG_KEY));
            return quotes.isEmpty() ? null : quotes.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    static List<QuotesModel> parse(String json) {
        List<QuotesModel> quotes = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return quotes;
        }
        // A value that is not a JSON array throws here; fetchQuote passes that exception on to its
        // caller.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject item = element.getAsJsonObject();
            // Content is trimmed, so content made only of spaces counts as empty and the entry is
            // dropped; a missing author becomes "".
            String content = text(item, "content");
            if (content.isEmpty()) {
                continue;
            }
            quotes.add(new QuotesModel(content, text(item, "author")));
        }
        return quotes;
    }

    private static String text(JsonObject item, String name) {
        JsonElement value = item.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }
}
