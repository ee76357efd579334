package richtext.spans

import android.graphics.Typeface
import android.text.style.StyleSpan

class ItalicSpan : StyleSpan(Typeface.ITALIC)
