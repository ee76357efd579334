package util.random

import java.io.Serializable

/**
 * Holds the shared random source, picked by the platform SDK version.
 */
abstract class RandomProvider {
    /**
     * Serializable entry point that forwards every call to [defaultRandomImpl].
     */
    class RandomDelegate(ignored: Int) : RandomProvider(), Serializable {
        /**
         * Calls go through the implementation chosen once at class load; this object holds no
         * random state itself.
         */
        fun nextInt(): Int = defaultRandomImpl.nextInt2()
        fun nextIntBounded(until: Int): Int = defaultRandomImpl.nextIntBounded(until)
    }

    companion object {
        @JvmField
        val defaultRandom = RandomDelegate(0)

        @JvmField
        val defaultRandomImpl: RandomBase

        /**
         * Chosen once when the companion is first initialized and never changed afterwards.
         */
        init {
            // An unknown SDK version or SDK 34 and newer use the platform implementation
            val sdkVersion = fn.a_2.a_3.a
            defaultRandomImpl = if (sdkVersion == null || sdkVersion >= 34) {
                mn.a_2()
            } else {
                // Older versions get a per-thread Random so concurrent callers do not contend on
                // one instance.
                ThreadLocalRandomSource()
            }
        }
    }
}
