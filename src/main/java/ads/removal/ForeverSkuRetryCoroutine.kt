/*
 * Re-queries the forever SKU after an earlier query failed, using FOREVER_SKU_B when
 * shouldUseAlternateSku() is true and FOREVER_SKU_A otherwise. If the result's code is 0, it is
 * acknowledged. Any other code shows R.string.fu and logs the billingResult, and the function does
 * not retry again.
 */
package ads.removal

import app.stats.BillingManager
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.ui.more.MoreFragment
import com.belritro.zandroid.projectcore.util.blankj.LogUtils
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils
import com.belritro.zandroid.projectcore.util.ProgressHelper as EventTracker

internal suspend fun foreverSkuRetry(fragment: MoreFragment) {
    fragment.showLoading()
    val result = if (!(fragment.activity as MainActivity).billingManager.shouldUseAlternateSku()) {
        (fragment.activity as MainActivity).billingManager.querySku(BillingManager.FOREVER_SKU_A)
    } else {
        (fragment.activity as MainActivity).billingManager.querySku(BillingManager.FOREVER_SKU_B)
    }
    // This runs before the activity check, so the loading indicator is hidden even if the fragment
    // detached while querySku was suspended.
    EventTracker.hideLoading()
    // The activity may be gone when querySku returns, and the casts to MainActivity below need it
    // to be non-null.
    if (fragment.activity != null) {
        val result1 = result
        if (result1.billingResult.code == 0) {
            (fragment.activity as MainActivity).billingManager.acknowledge(result1)
        } else {
            ToastUtils.show(R.string.fu)
            LogUtils.log("foreverSkuResultAgain error = ${result1.billingResult}")
        }
    }
}
