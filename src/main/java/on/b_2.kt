/*
 * Declares b_2, a generic interface with no members.
 */
package on

public interface b_2<T>
