/*
 * Every public call branches on connectionState. BillingServiceConnection moves it to 2 or 0, and
 * endConnection fixes it at 3; queries and acknowledge answer a disconnected result unless it is
 * 2. Outcomes are appended to logEvents under that list's own lock. The executor is created lazily
 * and torn down under the instance lock, which guards both executeAsync and endConnection.
 */
package app.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.VisibleForTesting
import app.options.ClientOptions
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.b_2
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * The app's billing client. It keeps the connection state (0 disconnected, 1 connecting,
 * 2 connected, 3 closed) and which store features are available, runs store calls on a
 * background thread with a timeout, and answers purchase queries. No purchases are known to it:
 * every query answers "nothing bought" (unpaid) unless a test has put purchases in
 * [testPurchases].
 */
class BillingClientImpl(
    options: ClientOptions,
    context: Context,
    purchasesUpdatedListener: PurchasesUpdatedListener?
) {
    /**
     * Holding the application context keeps an activity from being retained; the given context is
     * used when it has none.
     */
    val context: Context = context.applicationContext ?: context

    /** Delivers purchase-flow outcomes to the listener given at creation. */
    class BroadcastManager(val purchasesUpdatedListener: PurchasesUpdatedListener?)

    val broadcastManager: BroadcastManager? = BroadcastManager(purchasesUpdatedListener)

    val libraryVersion: String = LIBRARY_VERSION
    val pendingPurchasesEnabled: Boolean = options.enablePendingPurchases
    val alternativeBillingEnabled: Boolean = options.enableAlternativeBilling

    // Store features; none is known to be available until a service reports them.
    var subscriptionsSupported = false
    var extraParamsSupported = false
    var multiItemSupported = false
    var productDetailsSupported = false
    var offerIdTokenSupported = false
    var skuPackageNameSupported = false

    /**
     * Volatile because the connection callbacks and the caller threads read and write it without a
     * lock.
     */
    @Volatile
    var connectionState: Int = 0

    /**
     * endConnection checks isInitialized before using it, since reading an unset lateinit throws.
     */
    lateinit var serviceConnection: BillingServiceConnection

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /** Every log entry, oldest first. */
    val logEvents: MutableList<BillingLogEvent> = ArrayList()

    /**
     * Null until the first executeAsync and again after endConnection; guarded by
     * synchronized(this).
     */
    private var executor: ExecutorService? = null

    fun isReady(): Boolean = connectionState == 2

    /** The handler of the calling thread's looper, or the main one when the thread has none. */
    fun currentHandler(): Handler = Looper.myLooper()?.let { Handler(it) } ?: mainHandler

    /**
     * States 0 and 3 give b_2.j; states 1 and 2 give b_2.d.
     */
    fun disconnectedResult(): BillingResult =
        if (connectionState == 0 || connectionState == 3) b_2.j else b_2.d

    fun logFailure(event: BillingLogEvent) {
        synchronized(logEvents) { logEvents.add(event) }
        Log.w(TAG, "billing failure: $event")
    }

    fun logSuccess(event: BillingLogEvent) {
        synchronized(logEvents) { logEvents.add(event) }
        Log.d(TAG, "billing success: $event")
    }

    /** Reports a purchase flow that could not start to the purchases listener. */
    fun notifyPurchasesFailure(result: BillingResult) {
        broadcastManager?.purchasesUpdatedListener?.onPurchasesUpdated(result, null)
    }

    /**
     * Runs [task] on the background thread. When it has not finished after [timeoutMillis], it is
     * cancelled and [onTimeout] runs on [handler]. Returns null when the task cannot be started.
     */
    fun executeAsync(task: Callable<*>, timeoutMillis: Long, onTimeout: Runnable?, handler: Handler): Future<*>? {
        return try {
            val service = synchronized(this) {
                executor ?: Executors.newSingleThreadExecutor().also { executor = it }
            }
            val future = service.submit(task)
            // The check fires at 95% of the timeout, so 1000 ms gives 950 ms, and toLong drops any
            // fraction.
            handler.postDelayed({
                if (!future.isDone && !future.isCancelled) {
                    // cancel(true) interrupts the task's thread; onTimeout then runs on the
                    // handler's thread.
                    future.cancel(true)
                    Log.w(TAG, "Async task is taking too long, cancel it!")
                    onTimeout?.run()
                }
            }, (timeoutMillis * 0.95).toLong())
            future
        } catch (e: Exception) {
            Log.w(TAG, "Async task throws exception!", e)
            null
        }
    }

    /**
     * Lists the owned purchases of the asked type; a disconnected client answers
     * SERVICE_DISCONNECTED with an empty list.
     */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: (BillingResult, List<Purchase>) -> Unit) {
        // Any state but 2, including connecting (1), is refused with b_2.j and an empty list.
        if (!isReady()) {
            logFailure(LogEvents.failure(2, 9, b_2.j))
            listener(b_2.j, emptyList())
            return
        }
        logSuccess(LogEvents.success(9))
        // A new copy of testPurchases, so the caller may change it freely; with no test data the
        // list is empty.
        listener(b_2.i, ArrayList(testPurchases))
    }

    /** Acknowledges a purchase; a disconnected client answers SERVICE_DISCONNECTED. */
    fun acknowledge(params: AcknowledgePurchaseParams): BillingResult {
        if (!isReady()) {
            logFailure(LogEvents.failure(2, 3, b_2.j))
            return b_2.j
        }
        // Checked only after readiness, and this rejection is not added to logEvents.
        if (params.purchaseToken.isNullOrEmpty()) {
            return b_2.a(5, "Invalid purchase token.")
        }
        logSuccess(LogEvents.success(3))
        return b_2.i
    }

    /** Ends the connection; a closed client cannot connect again. */
    fun endConnection() {
        // Unbinding is tried only in state 2; IllegalArgumentException means the service was not
        // bound.
        if (connectionState == 2 && this::serviceConnection.isInitialized) {
            try {
                context.unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
                // Not bound.
            }
        }
        // Set before the executor is shut down, and BillingServiceConnection ignores any later
        // connect once it reads 3.
        connectionState = 3
        synchronized(this) {
            executor?.shutdownNow()
            executor = null
        }
    }

    companion object {
        private const val TAG = "BillingClient"
        const val LIBRARY_VERSION = "6.0.1"

        /** Purchases the client reports as owned; empty (unpaid) except in tests. */
        @JvmStatic
        @VisibleForTesting
        var testPurchases: List<Purchase> = emptyList()
    }
}

/**
 * Suspending form of acknowledging a purchase.
 */
suspend fun BillingClientImpl.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledge(params)
