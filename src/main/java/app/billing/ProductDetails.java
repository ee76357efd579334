/*
 * The constructor parses the text once, wraps the optional one-time offer and builds the
 * subscription offer list up front. Plain fields are read from the kept JSONObject on each call.
 * The nested classes hold their own JSONObject slices the same way, and PricingPhases is built
 * afresh on every getPricingPhases call. Missing keys never throw after construction: optString
 * gives "", and the nullable getters map "" to null.
 */
package app.billing;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one product as the store describes it in JSON: id, type ("inapp" or "subs"), and
 * either the one-time offer or the subscription offers with their price phases.
 */
public final class ProductDetails {

    private final JSONObject json;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    public ProductDetails(String jsonText) throws JSONException {
        // Throws JSONException when the text is not a JSON object, so bad input never yields an
        // instance.
        this.json = new JSONObject(jsonText);
        JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        // A missing or non-array key gives a null list, not an empty one; an empty array gives an
        // empty list.
        if (offers == null) {
            this.subscriptionOffers = null;
        } else {
            List<SubscriptionOfferDetails> list = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = offers.optJSONObject(i);
                // A non-object entry becomes a null element so positions stay aligned: [{...}, 5]
                // gives [offer, null].
                list.add(offer == null ? null : new SubscriptionOfferDetails(offer));
            }
            this.subscriptionOffers = list;
        }
    }

    /**
     * Returns the same object held inside, not a copy, so changes to it show in later plain getter
     * calls such as getProductId.
     */
    public JSONObject getJson() {
        return json;
    }

    public String getProductId() {
        // Gives "" when the key is missing, unlike getSerializedDocId, which returns null.
        return json.optString("productId");
    }

    public String getProductType() {
        return json.optString("type");
    }

    public String getSkuDetailsToken() {
        return json.optString("skuDetailsToken");
    }

    @Nullable
    public String getSerializedDocId() {
        String docId = json.optString("serializedDocid");
        return docId.isEmpty() ? null : docId;
    }

    /** null for products without a one-time offer (subscriptions). */
    @Nullable
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    /** Same as {@link #getOneTimePurchaseOfferDetails()}. */
    @Nullable
    public OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    /** null for products that are not subscriptions. */
    @Nullable
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final JSONObject json;

        OneTimePurchaseOfferDetails(JSONObject json) {
            this.json = json;
        }

        @Nullable
        public String getOfferToken() {
            // A missing or empty offerIdToken comes back as null.
            String token = json.optString("offerIdToken");
            return token.isEmpty() ? null : token;
        }

        public String getFormattedPrice() {
            return json.optString("formattedPrice");
        }
    }

    public static final class SubscriptionOfferDetails {
        private final JSONObject json;

        SubscriptionOfferDetails(JSONObject json) {
            this.json = json;
        }

        @Nullable
        public String getOfferToken() {
            String token = json.optString("offerIdToken");
            return token.isEmpty() ? null : token;
        }

        @Nullable
        public PricingPhases getPricingPhases() {
            JSONArray phases = json.optJSONArray("pricingPhases");
            // A new PricingPhases is parsed on every call, so two calls return different objects.
            return phases == null ? null : new PricingPhases(phases);
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> phases = new ArrayList<>();

        PricingPhases(JSONArray array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject phase = array.optJSONObject(i);
                // Same rule as the offer list: a non-object entry keeps its slot as null.
                phases.add(phase == null ? null : new PricingPhase(phase));
            }
        }

        /**
         * The live internal list, not a copy.
         */
        public List<PricingPhase> getPricingPhaseList() {
            return phases;
        }
    }

    public static final class PricingPhase {
        private final JSONObject json;

        PricingPhase(JSONObject json) {
            this.json = json;
        }

        @Nullable
        public String getFormattedPrice() {
            // A missing or empty price gives null here, while
            // OneTimePurchaseOfferDetails.getFormattedPrice returns "".
            String price = json.optString("formattedPrice");
            return price.isEmpty() ? null : price;
        }
    }
}
