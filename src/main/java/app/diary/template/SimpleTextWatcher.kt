/*
 * Implements TextWatcher with callbacks that perform no work on any text change.
 */
package app.diary.template

import android.text.Editable
import android.text.TextWatcher

class SimpleTextWatcher : TextWatcher {
  override fun beforeTextChanged(
    s: CharSequence?,
    start: Int,
    count: Int,
    after: Int,
  ) {
  }

  override fun onTextChanged(
    s: CharSequence?,
    start: Int,
    before: Int,
    count: Int,
  ) {
  }

  override fun afterTextChanged(s: Editable?) {
    s?.let {
      if (it.isNotEmpty()) {
      }
    }
  }
}
