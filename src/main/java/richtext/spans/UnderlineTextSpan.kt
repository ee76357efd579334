package richtext.spans

import android.text.style.UnderlineSpan

class UnderlineTextSpan : UnderlineSpan()
