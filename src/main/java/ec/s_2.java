// Stands in for Material Components' internal ViewUtils as R8 renamed it in the app (ec.s_2).
package ec;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** View helpers for window insets. */
public final class s_2 {
    /**
     * The constructor is private, so s_2 only holds nested types and is never instantiated.
     */
    private s_2() {
    }

    /** Applies window insets to a view, given the view's padding from before any insets. */
    public interface b_2 {
        WindowInsetsCompat a(View view, WindowInsetsCompat insets, c_2 initialPadding);
    }

    /** A view's padding as start (a), top (b), end (c) and bottom (d). */
    public static final class c_2 {
        /**
         * The fields are public and mutable, so a caller can adjust a copy in place.
         */
        public int a;
        public int b;
        public int c;
        public int d;

        public c_2(int start, int top, int end, int bottom) {
            this.a = start;
            this.b = top;
            this.c = end;
            this.d = bottom;
        }

        /**
         * Copies all four sides, so changing the copy leaves other untouched. This keeps a
         * snapshot of the initial padding apart from later edits.
         */
        public c_2(c_2 other) {
            this(other.a, other.b, other.c, other.d);
        }
    }
}
