/*
 * Carries an IOException through code that allows only unchecked exceptions.
 */
package connection

import java.io.IOException

class IoRuntimeException(
    val firstCause: IOException
) : RuntimeException(firstCause) {
    var storedCause: IOException? = firstCause
}
