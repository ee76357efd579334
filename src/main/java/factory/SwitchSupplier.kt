/*
 * Returns a value chosen by type. Types 3 to 6 each call a different static method from the Play
 * services measurement classes, and any other type, including the default 2, goes to the else
 * branch. The companion holds a shared mutable instance slot.
 */
package factory

import com.google.android.gms.internal.measurement.zznx
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzqa
import com.google.android.gms.internal.measurement.zzqm
import flags.MediaTypes
import kb.Supplier
import android.view.ViewGroup.LayoutParams

open class SwitchSupplier(
        @JvmField val type: Int = 2
) : Supplier<Any?> {
    /**
     * Being final, this cannot be overridden, so a subclass can only change the result through the
     * type it passes to the constructor.
     */
    final override fun get(): Any? {
        return when (type) {

            3 -> {
                val all = MediaTypes.all
                // The result is converted to Int before it is returned as Any?.
                zznx.zzj().toInt()
            }

            4 -> {
                val all = MediaTypes.all
                zzpt.zze()
            }

            5 -> {
                val all = MediaTypes.all
                zznx.zzap()
            }

            6 -> {
                val all = MediaTypes.all
                zzqa.zza()
            }

            else -> {
                zzqm.zza()
            }


        }
    }

    /**
     * Ignores its arguments and always throws NullPointerException. Because it is open, a subclass
     * can replace it.
     */
    open fun measure(x: Float, y: Float, layoutParams: LayoutParams?) {
        throw NullPointerException()
    }

    companion object {
        /**
         * Starts null. JvmField makes it a plain static field for Java callers.
         */
        @JvmField
        var instance: SwitchSupplier? = null
    }

}
