/*
 * Queries the month, year and forever SKUs in that order, choosing the B or A id of each from
 * shouldUseAlternateSku(), then shows a RemoveAdDialog with their three prices. On confirm, the
 * chosen plan's stored result is acknowledged if its code is 0. Otherwise the matching retry
 * coroutine queries that one SKU again. Every query suspends, so the activity is null-checked
 * after each one before the next cast.
 */
package ads.removal

import app.stats.BillingManager
import com.belritro.diarybook.main.ui.dialog.RemoveAdDialog
import com.belritro.diarybook.main.ui.main.MainActivity
import com.belritro.diarybook.main.ui.more.MoreFragment
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.belritro.zandroid.projectcore.util.ProgressHelper as EventTracker

suspend fun removeAd(fragment: MoreFragment) {
    fragment.showLoading()
    // 获取月订阅SKU的信息
    val monthSkuResult = if ((fragment.activity as MainActivity).billingManager.shouldUseAlternateSku()) {
        (fragment.activity as MainActivity).billingManager.querySku(BillingManager.MONTH_SKU_B)
    } else {
        (fragment.activity as MainActivity).billingManager.querySku(BillingManager.MONTH_SKU_A)
    }
    if (fragment.activity != null) {
        // 获取年订阅SKU的信息
        val yearSkuResult = if (!(fragment.activity as MainActivity).billingManager.shouldUseAlternateSku()) {
            (fragment.activity as MainActivity).billingManager.querySku(BillingManager.YEAR_SKU_A)
        } else {
            (fragment.activity as MainActivity).billingManager.querySku(BillingManager.YEAR_SKU_B)
        }
        if (fragment.activity != null) {
            // 获取永久版SKU的信息
            val foreverSkuResult = if (!(fragment.activity as MainActivity).billingManager.shouldUseAlternateSku()) {
                (fragment.activity as MainActivity).billingManager.querySku(BillingManager.FOREVER_SKU_A)
            } else {
                (fragment.activity as MainActivity).billingManager.querySku(BillingManager.FOREVER_SKU_B)
            }
            if (fragment.activity != null) {
                //获取同时购买月年以及永久的价格信息
                val monthPrice = (fragment.activity as MainActivity).billingManager.formatResult(monthSkuResult)
                val yearPrice = (fragment.activity as MainActivity).billingManager.formatResult(yearSkuResult)
                // The forever price stays empty if skuDetails or the offer is null, or if get(0)
                // throws on an empty list. In that case the exception is reported and the dialog
                // still opens with an empty third price.
                var foreverPrice = ""
                try {
                    foreverPrice =
                        foreverSkuResult.skuDetails?.get(0)?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                } catch (e: Exception) {
                    ExceptionReport.reportException(e)
                    e.printStackTrace()
                }
                EventTracker.hideLoading()
                // Showing a dialog fragment after the state is saved throws IllegalStateException,
                // so the dialog is also skipped in that case.
                if (fragment.activity != null && !fragment.isStateSaved()) {
                    val removeAdDialog = RemoveAdDialog()
                    // Index 0 is month, 1 is year and 2 is forever, matching the selectedPlan
                    // values checked in onConfirm.
                    removeAdDialog.prices = listOf(monthPrice, yearPrice, foreverPrice)
                    removeAdDialog.listener = object : RemoveAdDialog.RemoveAdListener {
                        override fun onConfirm() {
                            // Confirm reuses the results captured before the dialog opened and
                            // only queries again when that result's code is not 0. A selectedPlan
                            // outside 0 to 2 does nothing.
                            val type = removeAdDialog.selectedPlan
                            if (type == 0) {
                                val result1 = monthSkuResult
                                if (result1.billingResult.code == 0) {
                                    (fragment.activity as MainActivity).billingManager.acknowledge(result1)
                                } else {
                                    //如果失败了，再次尝试获取价格
                                    MainScope().launch {
                                        monthSkuRetry(fragment)
                                    }
                                }
                            } else if (type == 1) {
                                val result1 = yearSkuResult
                                if (result1.billingResult.code == 0) {
                                    (fragment.activity as MainActivity).billingManager.acknowledge(result1)
                                } else {
                                    MainScope().launch {
                                        yearSkuRetry(fragment)
                                    }
                                }
                            } else if (type == 2) {
                                val result1 = foreverSkuResult
                                if (result1.billingResult.code == 0) {
                                    (fragment.activity as MainActivity).billingManager.acknowledge(result1)
                                } else {
                                    MainScope().launch {
                                        foreverSkuRetry(fragment)
                                    }
                                }
                            }
                        }
                    }
                    removeAdDialog.show(fragment.getChildFragmentManager())
                }
            }
        }
    }
}
