package topics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import o5.a_2
import o5.b_2
import o5.f_2
import com.google.common.util.concurrent.ListenableFuture as k_2

abstract class TopicsManagerFutures {
    class Api33Ext4JavaImpl(topicsManager: f_2) : TopicsManagerFutures() {
        /**
         * The f_2 argument is held for the i() call below.
         */
        private val topicsManager: f_2 = topicsManager

        // Runs the topics request on the main dispatcher and hands the result back as a future.
        fun getTopicsAsync(request: a_2): k_2<b_2> = k5.b_2.a(
            CoroutineScope(Dispatchers.Main).async {
                topicsManager.i(request)
            },
        )
    }
}
