package richtext.spans

import android.text.style.AbsoluteSizeSpan

class SizeSpan(size: Int) : AbsoluteSizeSpan(size) {
    protected constructor() : this(0)
}
