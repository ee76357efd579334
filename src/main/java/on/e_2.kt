/*
 * Declares e_2, a sub-interface of a_2 that adds no members.
 */
package on

interface e_2<V> : a_2<V>
