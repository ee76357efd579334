/*
 * A one-method factory whose result is typed only as Any.
 */
package ch

/** Makes a new, empty instance of some type each time it is called. */
interface ObjectFactory {
    fun create(): Any
}
