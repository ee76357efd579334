package on

/**
 * A callable entity that yields an [R]; the root the other interfaces of this package extend.
 * It adds no members of its own.
 */
interface a_2<out R>
