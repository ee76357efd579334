package richtext.spans

import android.text.style.ForegroundColorSpan

class ForegroundSpan protected constructor() : ForegroundColorSpan(0)
