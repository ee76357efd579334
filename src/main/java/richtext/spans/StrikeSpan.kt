package richtext.spans

import android.text.style.StrikethroughSpan

class StrikeSpan : StrikethroughSpan()
