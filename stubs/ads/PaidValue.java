// Stand-in for Google Mobile Ads' AdValue (named ads.PaidValue by the app's files).
package ads;

/** What an ad earned: an amount in micros of the currency, and how precise it is. */
public final class PaidValue {
    public static final int PRECISION_UNKNOWN = 0;
    public static final int PRECISION_ESTIMATED = 1;
    public static final int PRECISION_PUBLISHER_PROVIDED = 2;
    public static final int PRECISION_PRECISE = 3;

    public final int precision;
    public final String currency;
    /** The value in micros: 1,000,000 is one unit of the currency. */
    public final long amount;

    public PaidValue(int precision, String currency, long amount) {
        this.precision = precision;
        this.currency = currency;
        this.amount = amount;
    }
}
