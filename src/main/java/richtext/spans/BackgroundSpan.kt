/*
 * Background color span set to color value 0, created only through its protected constructor.
 */
package richtext.spans

import android.text.style.BackgroundColorSpan

class BackgroundSpan protected constructor() : BackgroundColorSpan(0)
