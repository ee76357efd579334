// Stands in for androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapter as R8 renamed it in the app (k5.b_2); ads-adservices is not on Maven Central.
package k5

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred

/** Turns coroutine results into futures. */
object b_2 {
    /** A future completed with the deferred's result or failure; cancelling it cancels the deferred. */
    @JvmStatic
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun <T> a(deferred: Deferred<T>): ListenableFuture<T> = CallbackToFutureAdapter.getFuture { completer ->
        deferred.invokeOnCompletion { error ->
            when {
                error is java.util.concurrent.CancellationException -> completer.setCancelled()
                error != null -> completer.setException(error)
                else -> completer.set(deferred.getCompleted())
            }
        }
        completer.addCancellationListener({ deferred.cancel() }, { it.run() })
        "Deferred.asListenableFuture"
    }
}
