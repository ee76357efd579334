/*
 * The binder callbacks arrive on the main thread and update the client's connectionState before
 * telling the listener. The listener is always reached through mainHandler.post, so it runs after
 * the state change.
 */
package app.billing

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.android.billingclient.api.b_2

/**
 * Connection to the store's billing service. Once bound, the client counts as connected; the
 * store features stay unsupported, since this client does not speak the store's service protocol,
 * so purchase flows and product queries answer "not supported" and only owned-purchase queries
 * are answered.
 */
class BillingServiceConnection(
    private val client: BillingClientImpl,
    private val listener: BillingClientStateListener
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // A client already closed by endConnection stays at 3, and its listener is not told.
        if (client.connectionState == 3) {
            return
        }
        client.connectionState = 2
        client.logSuccess(LogEvents.success(6))
        client.mainHandler.post { listener.onBillingSetupFinished(b_2.i) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // A closed state is kept, but the listener is still told of the disconnect.
        if (client.connectionState != 3) {
            client.connectionState = 0
        }
        client.mainHandler.post { listener.onBillingServiceDisconnected() }
    }

    override fun onBindingDied(name: ComponentName?) {
        // A dead binding is handled like a lost connection.
        onServiceDisconnected(name)
    }
}
