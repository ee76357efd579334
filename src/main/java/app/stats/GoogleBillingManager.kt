/*
 * Connects to the Play billing service, looks up product details, starts purchases, acknowledges
 * purchases and records the resulting ad-removal state in DataStoreCore. startConnection binds the
 * service, and a setup result of 0 in onBillingSetupFinished runs queryAllPurchases, which feeds
 * each product type into onQueryPurchases. querySkuDetails returns a ProductDetailsResult that
 * launchBillingFlow turns into BillingFlowParams for launchFlow, which requests a buy intent and
 * starts ProxyBillingActivity. The purchase outcome arrives in onPurchasesUpdated, which reads the
 * productType that launchBillingFlow stored, so the two must run in that order. Service
 * disconnects reconnect through startConnection at most three times, counted by retryCount.
 */
package app.stats

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzb
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.belritro.zandroid.projectcore.util.blankj.LogUtils as LogHelper

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.billing.AcknowledgePurchaseParams
import app.billing.BillingClientImpl
import app.billing.BillingClientStateListener
import app.billing.BillingFlowParams
import app.billing.BillingServiceConnection
import app.billing.BuyIntentExtraParamsTask
import app.billing.BuyIntentTask
import app.billing.LogEvents
import app.billing.ProductDetailsDeferredListener
import app.billing.ProductDetailsQueryTask
import app.billing.ProductDetailsResult
import app.billing.PurchasesUpdatedListener
import app.billing.QueryProductDetailsParams
import app.billing.QueryPurchasesParams
import app.billing.QueryTimeoutTask
import app.billing.acknowledgePurchase
import app.options.ClientOptions

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import app.datastore.DataStoreCore
import json.JsonUtils
import app.resources.ResourceUtils

/**
 * The manager is both the purchases-updated listener and the connection-state listener, and it
 * passes itself into billingClient at construction, so the client's callbacks come back to this
 * instance.
 */
class GoogleBillingManager(private val activity: Activity) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Counts service disconnects over the manager's lifetime. Nothing in this class resets it, so
     * after the fourth disconnect no reconnect is attempted.
     */
    var retryCount = 0
    /**
     * Set by launchBillingFlow to the launched product's type and read by onPurchasesUpdated. It
     * stays empty until the first launch, so an update that arrives earlier takes the non-"inapp"
     * branch.
     */
    var productType = ""
    /**
     * Created eagerly. Queries and launches only get past their failure branches after
     * startConnection has made the client ready.
     */
    val billingClient = BillingClientImpl(ClientOptions(), activity, this)

    /**
     * Code 0 with a non-null list acknowledges the purchases; code 1 is a cancel. Every other case
     * goes to the failure event, including code 0 with a null list, which logs "remove_ad_failed"
     * with error_code "0".
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        
        if (responseCode == 0 && purchases != null) {
            // Each call starts a fresh MainScope, and nothing cancels it. The acknowledgement call
            // itself moves to Dispatchers.IO inside acknowledgeIfNeeded.
            MainScope().launch {
                var isSuccess = false
                // acknowledgeIfNeeded returns false for pending purchases and true for purchases
                // that are already acknowledged or are acknowledged now. Only one success is
                // needed to unlock; if none succeed, nothing is stored and no event is logged.
                for (purchase in purchases) {
                    if (acknowledgeIfNeeded(this@GoogleBillingManager, purchase)) {
                        isSuccess = true
                        break // Exit loop if successful
                    }
                }
                if (isSuccess) {
                    // Use productType (captured in launchBillingFlow) to tell one-time purchases from subscriptions.
                    if ("inapp" == productType) {
                        // One-time purchases write 1 under "kadkglronetime" through
                        // recordRemoveAdState, while subscriptions write 1 under "kadkglr". The
                        // two keys hold separate states.
                        recordRemoveAdState(true)
                    } else {
                        DataStoreCore.getInstance().putInt(1, "kadkglr")
                    }
                    
                    // Logged only after the state write, so the event marks a stored unlock.
                    EventTracker.getInstance().logSimpleEvent("remove_ad_success")
                }
            }
        } else if (responseCode == 1) {
            // User canceled
            EventTracker.getInstance().logSimpleEvent("remove_ad_cancel")
        } else {
            // Other errors
            EventTracker.getInstance().logEventWithParam("remove_ad_failed", "error_code", "$responseCode")
        }
    }

    /**
     * startConnection also calls this directly for its already-ready, already-connecting, closed
     * and unavailable cases. Only code 0 leads to the purchase query; any other code is dropped
     * here with no retry.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == 0) {
            // Connection ready, query history
            queryAllPurchases()
        }
    }

    /**
     * The counter is incremented before the check, so disconnects 1 to 3 reconnect and the 4th and
     * later do not.
     */
    override fun onBillingServiceDisconnected() {
        retryCount++
        if (retryCount <= 3) {
            startConnection()
        }
    }

    /**
     * Launches the billing flow.
     * 
     * Uses ProductDetails API structure:
     * 1. Build BillingFlowParams.ProductDetailsParams.
     * 2. Optional: Handle OfferToken for subscriptions.
     * 3. Construct BillingFlowParams.
     */
    fun launchBillingFlow(skuDetails: ProductDetailsResult) {
        // Returns silently when nothing was found. Only the first product details entry is ever
        // used for the purchase.
        val detailsList = skuDetails.productDetailsList
        if (detailsList.isNullOrEmpty()) return // Product not found

        val productDetail = detailsList[0] ?: return
        // Stored before the checks below, so productType is updated even when a later check
        // throws.
        productType = productDetail.productType

        val detailsParams = BillingFlowParams.ProductDetailsParams.Builder()
        detailsParams.productDetails = productDetail
        
        // The one-time offer token is applied when present. For a product that also has
        // subscription offers, the block below overwrites it with the first subscription offer's
        // token.
        val oneTimeOffer = productDetail.oneTimePurchaseOfferDetails()
        if (oneTimeOffer != null) {
            val oneTimeOfferToken = oneTimeOffer.offerToken
            if (oneTimeOfferToken != null) {
                detailsParams.offerToken = oneTimeOfferToken
            }
        }

        // Only offers[0] is used. A null first offer or an empty token throws
        // IllegalArgumentException instead of launching.
        productDetail.subscriptionOfferDetails?.let { offers ->
            val offerToken = offers[0]?.offerToken ?: ""
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            detailsParams.offerToken = offerToken
        }

        zzaa.zzc(detailsParams.productDetails, "ProductDetails is required for constructing ProductDetailsParams.")
        if (detailsParams.productDetails.subscriptionOfferDetails != null) {
            zzaa.zzc(
                detailsParams.offerToken,
                "offerToken is required for constructing ProductDetailsParams for subscriptions."
            )
        }

        // The list always holds exactly one element here. Both loops below therefore compare the
        // first product only with itself and pass.
        val paramsList = ArrayList(listOf(BillingFlowParams.ProductDetailsParams(detailsParams)))
        val hasProducts = paramsList.isNotEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = paramsList[0]
        for (i in 0 until paramsList.size) {
            val productParams = paramsList[i]
            if (productParams == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i != 0) {
                val details = productParams.productDetails
                // "play_pass_subs" products are exempt from the same-type rule, even when they
                // differ from the first product's type.
                if (details.productType != firstParams.productDetails.productType && details.productType != "play_pass_subs") {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }
        // org.json's optString gives "" when "packageName" is missing. Two products without the
        // key therefore compare equal.
        val packageName = firstParams.productDetails.json.optString("packageName")
        for (productParams in paramsList) {
            if (firstParams.productDetails.productType != "play_pass_subs" &&
                productParams.productDetails.productType != "play_pass_subs" &&
                packageName != productParams.productDetails.json.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }

        val flowParams = BillingFlowParams()
        // True only when the first product's JSON has a non-empty packageName. This one flag makes
        // hasExtraParams true in launchFlow, which then fails when the client lacks
        // extraParamsSupported.
        flowParams.hasPackageName = hasProducts && paramsList[0].productDetails.json.optString("packageName").isNotEmpty()
        flowParams.obfuscatedAccountId = null
        flowParams.obfuscatedProfileId = null
        // TextUtils.isEmpty(null) returns true, so both flags evaluate to false and the
        // exclusivity check below does not throw.
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        // With no old token, replacementMode 0 and no external id, launchFlow adds none of the
        // prorationMode, oldSkuPurchaseToken or originalExternalTransactionId extras.
        val updateParams = BillingFlowParams.SubscriptionUpdateParams()
        updateParams.oldPurchaseToken = null
        updateParams.replacementMode = 0
        updateParams.originalExternalTransactionId = null
        flowParams.subscriptionUpdateParams = updateParams
        // An empty legacy list sends launchFlow down its ProductDetails branch when it builds the
        // extras bundle.
        flowParams.skuDetailsList = ArrayList()
        flowParams.offerPersonalized = false
        flowParams.productDetailsParamsList = zzai.zzj(paramsList)

        // launchFlow returns a failure result early when the client has no listener, is not ready
        // or lacks a needed feature. Otherwise it starts ProxyBillingActivity with the buy intent.
        val ret = launchFlow(billingClient, flowParams, activity)
        val intResult = ret.responseCode
    }
    
    /**
     * Internal method to launch the billing flow.
     */
    private fun launchFlow(
        client: BillingClientImpl,
        flowParams: BillingFlowParams,
        activity: Activity
    ): BillingResult {
        // The checks run in a fixed order, and each failure logs a reason code under operation 2.
        // This is the only early return that does not also call notifyPurchasesFailure.
        if (client.broadcastManager == null || client.broadcastManager.purchasesUpdatedListener == null) {
            val result = com.android.billingclient.api.b_2.q
            client.logFailure(LogEvents.failure(12, 2, result))
            return result
        }

        // A client that is not connected is logged with reason 2 and reported to the purchase
        // failure path.
        if (!client.isReady()) {
            val result: BillingResult = com.android.billingclient.api.b_2.j
            client.logFailure(LogEvents.failure(2, 2, result))
            client.notifyPurchasesFailure(result)
            return result
        }

        // When called from launchBillingFlow, this legacy list is empty.
        val skuDetailsParamsList = ArrayList<Any?>()
        skuDetailsParamsList.addAll(flowParams.skuDetailsList)
        val productParamsList = flowParams.productDetailsParamsList
        val skuDetails = zzan.zza(skuDetailsParamsList, null) as SkuDetails?
        val productDetailsParams = zzan.zza(productParamsList, null) as BillingFlowParams.ProductDetailsParams
        
        if (skuDetails != null) {
            throw NullPointerException()
        }

        // sku and productType come from the first product params and are the item identifiers
        // handed to both buy-intent tasks.
        val productDetails = productDetailsParams.productDetails
        val sku = productDetails.productId
        val productType = productDetails.productType

        // Only "subs" is gated on subscriptionsSupported; "inapp" products pass this check.
        if (productType == "subs" && !client.subscriptionsSupported) {
            zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
            val subscriptionsNotSupportedResponse: BillingResult = com.android.billingclient.api.b_2.l
            client.logFailure(LogEvents.failure(9, 2, subscriptionsNotSupportedResponse))
            client.notifyPurchasesFailure(subscriptionsNotSupportedResponse)
            return subscriptionsNotSupportedResponse
        }
        
        // From launchBillingFlow, both ids are null and replacementMode is 0. So hasExtraParams
        // depends only on hasPackageName, since offerPersonalized is false.
        val hasDeveloperId = (flowParams.obfuscatedAccountId != null) || (flowParams.obfuscatedProfileId != null)
        val hasPurchaseReason = (flowParams.subscriptionUpdateParams.originalExternalTransactionId != null) ||
            (flowParams.subscriptionUpdateParams.replacementMode != 0)
        val hasExtraParams = hasDeveloperId || hasPurchaseReason || flowParams.hasPackageName || flowParams.offerPersonalized
        
        if (hasExtraParams && !client.extraParamsSupported) {
            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
            val extraParamsNotSupportedResponse: BillingResult = com.android.billingclient.api.b_2.f
            client.logFailure(LogEvents.failure(18, 2, extraParamsNotSupportedResponse))
            client.notifyPurchasesFailure(extraParamsNotSupportedResponse)
            return extraParamsNotSupportedResponse
        }
        
        // Counts only the legacy SkuDetails list, so ProductDetails purchases never trip this
        // multi-item check.
        if (skuDetailsParamsList.size > 1 && !client.multiItemSupported) {
            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
            val multiItemNotSupportedResponse: BillingResult = com.android.billingclient.api.b_2.m
            client.logFailure(LogEvents.failure(19, 2, multiItemNotSupportedResponse))
            client.notifyPurchasesFailure(multiItemNotSupportedResponse)
            return multiItemNotSupportedResponse
        }
        
        // On the ProductDetails path this guard makes productDetailsSupported a precondition for
        // every later step.
        if (productParamsList.isNotEmpty() && !client.productDetailsSupported) {
            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
            val productDetailsNotSupportedResponse: BillingResult = com.android.billingclient.api.b_2.o
            client.logFailure(LogEvents.failure(20, 2, productDetailsNotSupportedResponse))
            client.notifyPurchasesFailure(productDetailsNotSupportedResponse)
            return productDetailsNotSupportedResponse
        }
        
        val future: Future<*>?
        val failureReason: Int
        // With extra-params support, the buy intent is requested with a bundle of options.
        // Otherwise BuyIntentTask gets only sku and type. failureReason records which path ran: 78
        // for the extras path, 80 for the plain one.
        if (client.extraParamsSupported) {
            val enablePendingPurchases = client.pendingPurchasesEnabled
            val enableAlternativeBilling = client.alternativeBillingEnabled
            val sdkVersion = client.libraryVersion
            val extraParams = Bundle()
            
            // Every extras request carries the client's library version. The keys below are added
            // only when their source value is non-empty or set.
            extraParams.putString("playBillingLibraryVersion", sdkVersion)

            if (flowParams.subscriptionUpdateParams.replacementMode != 0) {
                extraParams.putInt("prorationMode", flowParams.subscriptionUpdateParams.replacementMode)
            }

            if (!TextUtils.isEmpty(flowParams.obfuscatedAccountId)) {
                extraParams.putString("accountId", flowParams.obfuscatedAccountId)
            }

            if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                extraParams.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId)
            }

            if (flowParams.offerPersonalized) {
                extraParams.putBoolean("isOfferPersonalizedByDeveloper", true)
            }

            if (!TextUtils.isEmpty(null)) {
                extraParams.putStringArrayList("skusToReplace", ArrayList(listOf<String?>(null)))
            }

            if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.oldPurchaseToken)) {
                extraParams.putString("oldSkuPurchaseToken", flowParams.subscriptionUpdateParams.oldPurchaseToken)
            }

            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("oldSkuPurchaseId", null)
            }
            
            if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.originalExternalTransactionId)) {
                extraParams.putString(
                    "originalExternalTransactionId",
                    flowParams.subscriptionUpdateParams.originalExternalTransactionId
                )
            }

            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("paymentsPurchaseParams", null)
            }
            
            // Copied from the client's configuration, not from flowParams.
            if (enablePendingPurchases) {
                extraParams.putBoolean("enablePendingPurchases", true)
            }
            
            if (enableAlternativeBilling) {
                extraParams.putBoolean("enableAlternativeBilling", true)
            }
            
            // --- Legacy SkuDetails / ProductDetails handling ---
            if (skuDetailsParamsList.isNotEmpty()) {
                val skuDetailsTokens = ArrayList<String>()
                for (skuDetailsParams in skuDetailsParamsList) {
                    throw NullPointerException()
                }
                if (skuDetailsTokens.isNotEmpty()) {
                    extraParams.putStringArrayList(
                        "skuDetailsTokens",
                        skuDetailsTokens
                    )
                }
                if (skuDetailsParamsList.size > 1) {
                    val additionalSkuList = ArrayList<String>(
                        skuDetailsParamsList.size - 1
                    )
                    val additionalSkuTypeList = ArrayList<String>(
                        skuDetailsParamsList.size - 1
                    )
                    if (1 < skuDetailsParamsList.size) {
                        throw NullPointerException()
                    }
                    extraParams.putStringArrayList(
                        "additionalSkus",
                        additionalSkuList
                    )
                    extraParams.putStringArrayList(
                        "additionalSkuTypes",
                        additionalSkuTypeList
                    )
                }
            } else {
            
            // Sized one less than the product count, because the first product is the primary item
            // and only the others are listed as additional. With one product, both lists stay
            // empty and "additionalSkus" is not added.
            val additionalSkuList =
                ArrayList<String>(productParamsList.size - 1)
            val additionalSkuTypeList =
                ArrayList<String>(productParamsList.size - 1)
            val skuDetailTokens = ArrayList<String>()
            val sdkDetailsTokens = ArrayList<String>()
            val serializedDocidList = ArrayList<String>()

            // Every product's offerToken is added, so the token list stays index-aligned with the
            // products. skuDetailsToken and serializedDocId are added only when non-empty.
            for (i in 0 until productParamsList.size) {
                val productParams = productParamsList[i]
                val details = productParams.productDetails
                if (details.skuDetailsToken.isNotEmpty()) {
                    skuDetailTokens.add(details.skuDetailsToken)
                }
                sdkDetailsTokens.add(productParams.offerToken)
                if (!TextUtils.isEmpty(details.serializedDocId)) {
                    serializedDocidList.add(details.serializedDocId!!)
                }
                if (i > 0) {
                    additionalSkuList.add(productParamsList[i].productDetails.productId)
                    additionalSkuTypeList
                        .add(productParamsList[i].productDetails.productType)
                }
            }

            // Always put on this branch, so the check below makes offerIdTokenSupported a
            // requirement for every ProductDetails purchase.
            extraParams.putStringArrayList(
                "SKU_OFFER_ID_TOKEN_LIST",
                sdkDetailsTokens
            )

            if (skuDetailTokens.isNotEmpty()) {
                extraParams.putStringArrayList(
                    "skuDetailsTokens",
                    skuDetailTokens
                )
            }

            if (serializedDocidList.isNotEmpty()) {
                extraParams.putStringArrayList(
                    "SKU_SERIALIZED_DOCID_LIST",
                    serializedDocidList
                )
            }
            
            if (additionalSkuList.isNotEmpty()) {
                extraParams.putStringArrayList(
                    "additionalSkus",
                    additionalSkuList
                )
                extraParams.putStringArrayList(
                    "additionalSkuTypes",
                    additionalSkuTypeList
                )
            }
            }
            
            // Fails with reason 21 when the token list is present but the client cannot accept
            // offer id tokens.
            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerIdTokenSupported) {
                val result: BillingResult = com.android.billingclient.api.b_2.n
                client.logFailure(LogEvents.failure(21, 2, result))
                client.notifyPurchasesFailure(result)
                return result
            }

            if (skuDetails != null) {
                throw NullPointerException()
            }
            
            // The primary product's packageName is forwarded as skuPackageName when non-empty.
            // hasSkuPackageName feeds the API version choice below.
            val hasSkuPackageName: Boolean
            if (!TextUtils.isEmpty(
                    productDetailsParams.productDetails.json.optString("packageName")
                )
            ) {
                val skuPkgName = productDetailsParams.productDetails
                    .json.optString("packageName")
                extraParams.putString("skuPackageName", skuPkgName)
                hasSkuPackageName = true
            } else {
                hasSkuPackageName = false
            }

            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("accountName", null)
            }

            // A launching activity that was started with a "PROXY_PACKAGE" extra has that package
            // and its version name forwarded. An uninstalled proxy package records "package not
            // found" instead of failing the launch.
            val activityIntent2 = activity.intent
            if (activityIntent2 == null) {
                zzb.zzk("BillingClient", "Activity's intent is null.")
            } else if (!TextUtils.isEmpty(
                    activityIntent2.getStringExtra("PROXY_PACKAGE")
                )
            ) {
                val proxyPackageName =
                    activityIntent2.getStringExtra("PROXY_PACKAGE")
                extraParams.putString("proxyPackage", proxyPackageName)
                try {
                    val proxyVersionName = client.context
                        .packageManager
                        .getPackageInfo(proxyPackageName!!, 0)
                        .versionName
                    extraParams.putString(
                        "proxyPackageVersion",
                        proxyVersionName
                    )
                } catch (nne: PackageManager.NameNotFoundException) {
                    extraParams.putString(
                        "proxyPackageVersion", "package not found"
                    )
                }
            }
            
            // On the ProductDetails path, productDetailsSupported was already required at the
            // earlier guard and productParamsList is non-empty, so this always picks 17 there. The
            // lower versions apply only to the legacy path.
            val apiVersionToUse = when {
                client.productDetailsSupported && productParamsList.isNotEmpty() -> 17
                client.skuPackageNameSupported && hasSkuPackageName -> 15
                client.pendingPurchasesEnabled -> 9
                else -> 6
            }
            
            // The request runs with a 5000 ms limit, no timeout task and the client's main
            // handler. A null future is handled below as a failure with reason 25.
            future = client.executeAsync(
                BuyIntentExtraParamsTask(
                    client,
                    apiVersionToUse,
                    sku,
                    productType,
                    flowParams,
                    extraParams
                ),
                5000L,
                null,
                client.mainHandler
            )
            // Used only when a non-zero response arrives with a null bundle; a non-null bundle
            // logs reason 23 instead.
            failureReason = 78
        } else {
            future = client.executeAsync(
                BuyIntentTask(client, sku, productType, 1),
                5000L,
                null,
                client.mainHandler
            )
            failureReason = 80
        }

        try {
            if (future == null) {
                val result: BillingResult = com.android.billingclient.api.b_2.j
                client.logFailure(LogEvents.failure(25, 2, result))
                client.notifyPurchasesFailure(result)
                return result
            }
            // Future.get blocks the calling thread for up to 5000 ms. A timeout or cancellation
            // maps to reason 4, and any other exception maps to reason 5.
            val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
            val responseCode = zzb.zzb(buyIntentBundle, "BillingClient")
            val debugMessage = zzb.zzg(buyIntentBundle, "BillingClient")
            // A non-zero response code from the bundle is turned into a BillingResult that carries
            // the bundle's debug message.
            if (responseCode != 0) {
                zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                val result: BillingResult = com.android.billingclient.api.b_2.a(responseCode, debugMessage)
                client.logFailure(LogEvents.failure(
                    if (buyIntentBundle != null) 23 else failureReason,
                    2, result))
                client.notifyPurchasesFailure(result)
                return result
            }
            // The BUY_INTENT PendingIntent from the bundle is wrapped in an Intent for
            // ProxyBillingActivity, which this activity starts to show the purchase screen.
            val intent = Intent(activity, ProxyBillingActivity::class.java)
            val pendingIntent: PendingIntent? =
                buyIntentBundle!!.getParcelable("BUY_INTENT")
            intent.putExtra("BUY_INTENT", pendingIntent)
            activity.startActivity(intent)
            return com.android.billingclient.api.b_2.i
        } catch (exception: TimeoutException) {
            return handleLaunchError(
                client,
                "Time out while launching billing flow. Try to reconnect",
                exception, 4,
                com.android.billingclient.api.b_2.k
            )
        } catch (exception:
                 CancellationException) {
            return handleLaunchError(
                client,
                "Time out while launching billing flow. Try to reconnect",
                exception, 4,
                com.android.billingclient.api.b_2.k
            )
        } catch (exception: Exception) {
            return handleLaunchError(
                client,
                "Exception while launching billing flow. Try to reconnect",
                exception, 5,
                com.android.billingclient.api.b_2.j
            )
        }
    }
    
    /**
     * Logs the message with the exception, records errorType under operation 2 and notifies the
     * purchase failure path. It returns errorResult so the catch blocks can return it directly.
     */
    private fun handleLaunchError(
        client: BillingClientImpl,
        message: String,
        exception: Exception,
        errorType:
        Int,
        errorResult: BillingResult
    ): BillingResult {
        zzb.zzl( "BillingClient",
                message, exception
            )
        client.logFailure(LogEvents.failure(errorType, 2, errorResult))
        client.notifyPurchasesFailure(errorResult)
        return errorResult
    }

    /**
     * A missing token throws instead of sending a request. It suspends until the client's
     * acknowledgePurchase returns; both callers invoke it inside Dispatchers.IO.
     */
    private suspend fun acknowledgePurchase(builder: AcknowledgePurchaseParams.Builder): BillingResult {
        val token = builder.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val params = AcknowledgePurchaseParams()
        params.purchaseToken = token
        return billingClient.acknowledgePurchase(params)
    }

    /**
     * Verifies the purchase result.
     * Checks if the user has valid ownership.
     *
     * @param result The result of the query.
     */
    fun onQueryPurchases(result: BillingResult, purchases: List<Purchase>, productType: String) {
        // Only the first purchase in PURCHASED state is used; pending purchases are ignored. A
        // non-zero result is only logged and leaves the stored state unchanged.
        if (result.responseCode == 0) {
            val purchaseList: List<Purchase> = purchases
            // Find a purchase that is not pending
            val outPurchase = purchaseList.firstOrNull { purchase ->
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            
            // queryAllPurchases calls this once per type, so the allow-list check can run twice
            // when neither type has a purchase.
            if (outPurchase == null) {
                // No purchase: check whether the signed-in Google account is on the remote allow list
                var authorized = false
                val remoteEmails = RemoteConfigManager2.getInstance().getString("remove_ad_user_email_list")
                val googleEmail = DataStoreCore.getInstance().getString("user_google_email", "")
                
                // A remote value that fromJson returns as null becomes an empty list, which
                // matches nobody.
                val emailList = JsonUtils.fromJson<List<String>>(remoteEmails, JsonUtils.typeOf(String::class.java)) ?: ArrayList<String>()
                
                // A missing or empty stored address never matches, even if the remote list
                // contains an empty string.
                if (!googleEmail.isNullOrEmpty() && emailList.any { it == googleEmail }) {
                    authorized = true
                }
                
                // An allow-listed account always gets the one-time key set to 1, whatever
                // productType is. It returns before the clearing step below.
                if (authorized) {
                    recordRemoveAdState(true)
                    return
                }

                // No valid purchase found -> Clear state
                if ("inapp" == productType) {
                    recordRemoveAdState(false)
                } else {
                    DataStoreCore.getInstance().putInt(0, "kadkglr")
                }
                return
            }
            
            // An already acknowledged purchase keeps success true. Otherwise success depends on
            // the acknowledgement returning code 0.
            MainScope().launch {
                var success = true
                
                if (!outPurchase.isAcknowledged) {
                    val acknowledgePurchaseParams = acknowledgePurchaseParams(outPurchase)
                    val ackResult: BillingResult = withContext(Dispatchers.IO) {
                        acknowledgePurchase(acknowledgePurchaseParams)
                    }
                    success = (ackResult.responseCode == 0)
                }
                
                if (success) {
                    if ("inapp" == productType) {
                        recordRemoveAdState(true)
                    } else {
                        DataStoreCore.getInstance().putInt(1, "kadkglr")
                    }
                    
                    // Report the purchase once per order id
                    val lastReportedOrderId = DataStoreCore.getInstance().getString("last_purchase_report_orderId", "")
                    val idToUse = outPurchase.orderId ?: ""
                    
                    // A missing orderId becomes "", which is never reported.
                    if (idToUse.isNotEmpty() && lastReportedOrderId != idToUse) {
                        try {
                            val productIds = outPurchase.products
                            
                            // Only the first product id is priced, and an empty products list
                            // throws. getPrice gives 0.0 for unknown ids, so nothing is reported
                            // and the order id is not stored. Such a purchase is re-examined on
                            // every query.
                            val price = getPrice(productIds[0])
                            if (price > 0.0) {
                                PurchaseReporter.report(price)
                                DataStoreCore.getInstance().putString("last_purchase_report_orderId", idToUse)
                            }
                        } catch (e: Exception) {
                            ExceptionReport.reportException(e)
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            // The error is only logged; the stored ad state is left as it was.
            log("onQueryPurchases error = $result")
        }
    }
    
    /**
     * Queries all active purchases (both INAPP and SUBS).
     * Updates the "Remove Ad" quota in DataStore (0 = No, 1 = Yes) if the user is subcribed.
     */
    fun queryAllPurchases() {
        // Query Subs
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams(QueryPurchasesParams.Builder().apply { productType = "subs" })
        ) { billingResult, purchasesList ->
            onQueryPurchases(billingResult, purchasesList, "subs")
        }
        
        // Query Inapp
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams(QueryPurchasesParams.Builder().apply { productType = "inapp" })
        ) { billingResult, purchasesList ->
            onQueryPurchases(billingResult, purchasesList, "inapp")
        }
    }
    
    /**
     * Queries available products from ProductDetails API.
     *
     * @param sku The product to query.
     */
    suspend fun querySkuDetails(sku: SkuModel): ProductDetailsResult {
        // A single SkuModel is wrapped in a list and checked the way a product query would be. The
        // callback result is then bridged into a suspend return through a CompletableDeferred.
        val listOfSkus = listOf(sku)
        
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        for (skuModel in listOfSkus) {
            val binding = QueryProductDetailsParams.Product.Builder()
            binding.productId = skuModel.sku
            binding.productType = skuModel.skuType
            // "first_party" products are rejected because no serialized doc id is set here.
            if ("first_party" == binding.productType) {
                throw IllegalArgumentException(
                    "Serialized doc id must be provided for first party products."
                )
            }
            // SkuModel's fields are non-null Strings, so this check and the type check below pass
            // for any SkuModel.
            if (binding.productId == null) {
                throw IllegalArgumentException(
                    "Product id must be provided."
                )
            }
            if (binding.productType == null) {
                throw IllegalArgumentException(
                    "Product type must be provided."
                )
            }
            productList
                .add(QueryProductDetailsParams.Product(binding))
        }

        val paramsBuilder = QueryProductDetailsParams.Builder()
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }

        // Distinct product types are collected with "play_pass_subs" excluded. More than one type
        // throws, which cannot happen with a single product.
        val productNames: MutableSet<String> = HashSet()
        for (product in productList) {
            if ("play_pass_subs" != product.productType) {
                productNames
                    .add(product.productType)
            }
        }

        if (productNames.size > 1) {
            throw IllegalArgumentException(
                "All products should be of the same product type."
            )
        }
        paramsBuilder.productList = zzai.zzj(productList)
        val productDetailsParams = QueryProductDetailsParams(paramsBuilder)

        // Every branch below either completes this deferred through the listener directly or hands
        // the listener to the query and timeout tasks. That keeps the await at the end from
        // waiting on an unused listener.
        val deferred = CompletableDeferred<ProductDetailsResult>()
        
        val productDetailsResponseListener =
            ProductDetailsDeferredListener(deferred)

        val client = billingClient

        // A client that is not ready gives the caller a failure result with an empty list, logged
        // as reason 2 under operation 7, rather than an exception.
        if (!client.isReady()) {
            val result: BillingResult = com.android.billingclient.api.b_2.j
            client.logFailure(LogEvents.failure(2, 7, result))
            productDetailsResponseListener.onProductDetailsResponse(result, ArrayList())
        } else {
            if (!client.productDetailsSupported) {
                zzb.zzk("BillingClient", "Querying product details is not supported.")
                val result: BillingResult = com.android.billingclient.api.b_2.o
                client.logFailure(LogEvents.failure(20, 7, result))
                productDetailsResponseListener.onProductDetailsResponse(result, ArrayList())
            } else {
                // The query runs with a 30 000 ms limit. QueryTimeoutTask receives the same
                // listener so it can answer when the limit passes.
                val future = client.executeAsync(
                    ProductDetailsQueryTask(client, productDetailsParams, productDetailsResponseListener),
                    30_000L,
                    QueryTimeoutTask(0, client, productDetailsResponseListener),
                    client.currentHandler()
                )
                // A task that could not be scheduled answers with the client's disconnected result
                // and reason 25.
                if (future == null) {
                    val result: BillingResult = client.disconnectedResult()
                    client.logFailure(LogEvents.failure(25, 7, result))
                    productDetailsResponseListener.onProductDetailsResponse(result, ArrayList())
                }
            }
        }

        // Suspends the caller until one of the paths above completes the deferred.
        return deferred.await()
    }
    
    /**
     * Starts the connection to Google Play Billing.
     * Calls onBillingSetupFinished immediately if already connected or if the connection can't be started.
     */
    fun startConnection() {
        // Every early return reports through onBillingSetupFinished, so only a result with code 0
        // goes on to query purchases.
        val client = billingClient
        if (client.isReady()) {
             zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.")
            client.logSuccess(LogEvents.success(6))
             onBillingSetupFinished(com.android.billingclient.api.b_2.i)
            return
        }
        
        val clientState = client.connectionState
        // Connection state 1 is the in-progress state set below. A second call while connecting
        // reports a result and logs reason 37 rather than binding again.
        if (clientState == 1) {
             zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.")
            val result = com.android.billingclient.api.b_2.d
            client.logFailure(LogEvents.failure(37, 6, result))
            onBillingSetupFinished(result)
            return
        }

        // A client in state 3 is treated as closed and cannot reconnect; this call logs reason 38.
        if (client.connectionState == 3) {
             zzb.zzk("BillingClient", "Client was already closed and can\'t be reused. Please create another instance.")
            val result: BillingResult = com.android.billingclient.api.b_2.j
            client.logFailure(LogEvents.failure(38, 6, result))
            onBillingSetupFinished(result)
            return
        }

        // Marked as connecting before binding, so overlapping calls fall into the state-1 branch
        // above.
        client.connectionState = 1
         zzb.zzj("BillingClient", "Starting in-app billing setup.")
        // Each attempt gets a new BillingServiceConnection, with this manager as its listener.
        client.serviceConnection = BillingServiceConnection(client, this)
        
        // Restricted to the Play Store package, so only that app's billing service can resolve.
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        intent.setPackage("com.android.vending")

        // Starts at 1, the value kept when the resolved entry has no serviceInfo. It becomes 41
        // when nothing resolves, 40 for a wrong package or null class name, and 39 when
        // bindService refuses.
        var failureReason = 1
        val resolvedServices = client.context.packageManager.queryIntentServices(intent, 0)
        if (resolvedServices != null && resolvedServices.isNotEmpty()) {
            val serviceInfo = resolvedServices[0].serviceInfo
            if (serviceInfo != null) {
                val packageName = serviceInfo.packageName
                val className = serviceInfo.name
                if ("com.android.vending" == packageName && className != null) {
                    val component = ComponentName(packageName, className)

                    val intent2 = Intent(intent)
                    intent2.component = component
                    intent2.putExtra("playBillingLibraryVersion", client.libraryVersion)
                    // A successful bind returns here without reporting to onBillingSetupFinished.
                    if (client.context.bindService(intent2, client.serviceConnection, 1)) {
                         zzb.zzj("BillingClient", "Service was bonded successfully.")
                        return
                    }
                     zzb.zzk("BillingClient", "Connection to Billing service is blocked.")
                    failureReason = 39
                } else {
                     zzb.zzk("BillingClient", "The device doesn\'t have valid Play Store.")
                    failureReason = 40
                }
            }
        } else {
            failureReason = 41
        }
        // The state is reset to 0 so a later startConnection can try again, then the failure is
        // reported with its reason under operation 6.
        client.connectionState = 0
         zzb.zzj("BillingClient", "Billing service unavailable on device.")
        val result = com.android.billingclient.api.b_2.c
        client.logFailure(LogEvents.failure(failureReason, 6, result))
        onBillingSetupFinished(result)
    }

    /**
     * Holds the product constants used for queries together with helpers that need no instance
     * state.
     */
    companion object {
        val SKU_SUB_099 = SkuModel("100000099", "subs")

        val SKU_SUB_199 = SkuModel("100000199", "subs")

        val SKU_SUB_499 = SkuModel("100000499", "subs")

        val SKU_SUB_999 = SkuModel("100000999", "subs")

        val SKU_INAPP_999 = SkuModel("200000999", "inapp")

        val SKU_INAPP_1499 = SkuModel("200001499", "inapp")

        /**
         * Returns false for anything not PURCHASED, true at once when already acknowledged, and
         * otherwise true only if the acknowledgement on IO returns code 0.
         */
        private suspend fun acknowledgeIfNeeded(manager: GoogleBillingManager, purchase: Purchase): Boolean {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return false // Pending

            val isAcknowledged = purchase.isAcknowledged
            if (isAcknowledged) return true

            val params = acknowledgePurchaseParams(purchase)
            val ackResult = withContext(Dispatchers.IO) {
                manager.acknowledgePurchase(params)
            }
            return ackResult.responseCode == 0
        }

        /**
         * Only the purchase token is carried over into the builder.
         */
        private fun acknowledgePurchaseParams(purchase: Purchase): AcknowledgePurchaseParams.Builder {
            val builder = AcknowledgePurchaseParams.Builder()
            builder.purchaseToken = purchase.purchaseToken
            return builder
        }

        /**
         * Returns the formattedPrice of the first pricing phase of the first subscription offer.
         * It returns "" when any level is null, and also on an exception such as an empty list,
         * which is reported and swallowed.
         */
        fun extractOfferToken(productDetailsResult: ProductDetailsResult): String {
            try {
                val detail = productDetailsResult.productDetailsList
                if (detail != null) {
                    val productDetail = detail[0]
                    val offers = productDetail?.subscriptionOfferDetails
                    if (offers != null) {
                        val firstOffer = offers[0]
                        val pricingInfo = firstOffer?.pricingPhases
                        if (pricingInfo != null) {
                            val phases = pricingInfo.pricingPhaseList
                            if (phases != null) {
                                val firstPhase = phases[0]
                                val reqToken = firstPhase?.formattedPrice
                                return reqToken ?: ""
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Exact id matches only; unknown ids give 0.0, which onQueryPurchases treats as "do not
         * report". The table also prices "200000499", which has no SkuModel constant above.
         */
        fun getPrice(productId: String): Double {
            return when (productId) {
                "100000099" -> 0.99
                "100000199" -> 1.99
                "100000499" -> 4.99
                "100000999" -> 9.99
                "200000499" -> 4.99
                "200000999" -> 9.99
                "200001499" -> 14.99
                else -> 0.0
            }
        }

        /**
         * Compares the country code case-insensitively against nine codes. getCountryCode is
         * called again for each comparison until one matches.
         */
        fun isSupportedRegion(): Boolean {
            // US, CA, HK, TW, AU, GB, JP, DE, FR
            return "us".equals(ResourceUtils.getCountryCode(), ignoreCase = true) ||
                   "ca".equals(ResourceUtils.getCountryCode(), ignoreCase = true) ||
                   "hk".equals(ResourceUtils.getCountryCode(), ignoreCase = true) ||
                   "tw".equals(ResourceUtils.getCountryCode(), ignoreCase = true) ||
                   "au".equals(ResourceUtils.getCountryCode(), ignoreCase = true) ||
                   "gb".equals(ResourceUtils.getCountryCode(), ignoreCase = true) ||
                   "jp".equals(ResourceUtils.getCountryCode(), ignoreCase = true) ||
                   "de".equals(ResourceUtils.getCountryCode(), ignoreCase = true) ||
                   "fr".equals(ResourceUtils.getCountryCode(), ignoreCase = true)
        }

        /**
         * Written under "kadkglronetime" for one-time purchases and for allow-listed accounts.
         * Subscriptions use "kadkglr" instead.
         */
        fun recordRemoveAdState(removed: Boolean) {
            // 1 = ads removed, 0 = ads shown
            val state = if (removed) 1 else 0
            DataStoreCore.getInstance().putInt(state, "kadkglronetime")
        }
    }

    private fun log(msg: String) {
        LogHelper.log(msg)
    }

    /**
     * skuType is passed as the product type in querySkuDetails, so it must be a type that query
     * accepts, such as "subs" or "inapp".
     */
    data class SkuModel(val sku: String, val skuType: String)
}
