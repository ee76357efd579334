package richtext.spans

import android.text.style.AbsoluteSizeSpan

class SizeSpan protected constructor() : AbsoluteSizeSpan(0)
