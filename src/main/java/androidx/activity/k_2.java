/*
 * Static helpers for string building, code-to-label lookups and option merging, plus an e
 * implementation that hands its container to FirebaseSessionsRegistrar.f.
 */
package androidx.activity;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import e0.d1_2;
import e0.h0_2;
import e0.h1_2;
import e0.x1_2;

import he.w_2;

import app.dispatch2.d0_2;

public final class k_2 implements he.e_2 {
    public static String d(String first, String second) {
        return first + second;
    }

    public static String a(x1_2 config, String key) {
        return config.b(i0.h_2.u, key);
    }

    /**
     * Integer division truncates toward zero and a zero divisor throws ArithmeticException; for
     * example c(7, 2, 1) gives quotient 3 and returns 3 + 3 + 1 = 7.
     */
    public static int c(int value, int divisor, int offset) {
        int quotient = value / divisor;
        return quotient + quotient + offset;
    }

    /**
     * Maps codes 1 to 6 to suffixes; any other code throws NullPointerException from throw null.
     */
    public static String b(int type) {
        switch (type) {
            case 1:
                return "_as";
            case 2:
                return "_astui";
            case 3:
                return "_astfd";
            case 4:
                return "_asti";
            case 5:
                return "_fs";
            case 6:
                return "_bs";
            default:
                throw null;
        }
    }

    public static int[] _values() {
        return d0_2.d(9);
    }

    // Fails with ClassCastException for any non-null value.
    public static void g(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * With both null it returns the shared h1_2.A; otherwise the builder starts from base, or
     * empty, and each option of overrides is then written with its m and d values, after base.
     */
    public static h1_2 h(h0_2 overrides, h0_2 base) {
        if (overrides == null && base == null) {
            return h1_2.A;
        }
        d1_2 builder;
        if (base != null) {
            builder = d1_2.C(base);
        } else {
            builder = d1_2.B();
        }
        if (overrides != null) {
            for (h0_2.a_2 option : overrides.h()) {
                builder.D(option, overrides.m(option), overrides.d(option));
            }
        }
        return h1_2.A(builder);
    }

    /**
     * Appends in order and returns the builder's whole content, including anything it held before.
     */
    public static String f(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * Unknown codes return the string "null", not a null reference.
     */
    public static String i(int policy) {
        switch (policy) {
            case 1:
                return "EXPONENTIAL";
            case 2:
                return "LINEAR";
            default:
                return "null";
        }
    }

    /**
     * As with i, any code outside 1 to 5 yields the string "null".
     */
    public static String j(int quality) {
        switch (quality) {
            case 1:
                return "VGA";
            case 2:
                return "PREVIEW";
            case 3:
                return "RECORD";
            case 4:
                return "MAXIMUM";
            case 5:
                return "NOT_SUPPORT";
            default:
                return "null";
        }
    }

    @Override
    public Object e(w_2 container) {
        return FirebaseSessionsRegistrar.f(container);
    }
}
