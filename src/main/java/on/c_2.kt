/*
 * Declares c_2, which combines a_2 with Kotlin's Function over R.
 */
package on

interface c_2<R> : a_2<R>, Function<R>
