package w;

/** Camera state holder; reading a.b makes sure its class is loaded before items are processed. */
public final class p1_2 {
    private p1_2() {
    }

    /** The holder's constants. */
    public static final class a {
        public static final int b = 0;

        private a() {
        }
    }
}
