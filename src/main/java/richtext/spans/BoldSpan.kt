/*
 * Style span that draws the text it covers in a bold typeface.
 */
package richtext.spans

import android.graphics.Typeface
import android.text.style.StyleSpan

class BoldSpan : StyleSpan(Typeface.BOLD)
