/*
 * Soft keyboard helpers that reach the InputMethodManager through the view's context. They return
 * silently when the window token or the service is missing.
 */
package hm

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Keyboard helpers for views of a screen. */
object ActivityStateChecker {
    /** Hides the soft keyboard the view's window shows; does nothing when it is not attached. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        // A view that is not attached has no window token.
        val token = view.windowToken ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Flags 0 hide the keyboard however it was shown, including an explicit show.
        imm.hideSoftInputFromWindow(token, 0)
    }

    /** Gives the view focus and shows the soft keyboard for it. */
    @JvmStatic
    fun focus(view: View) {
        // Focus comes first, because showSoftInput applies to the view that has input focus.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // SHOW_IMPLICIT marks the request as not made by the user, so the system may decline it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
