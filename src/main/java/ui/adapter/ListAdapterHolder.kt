/*
 * Holds a mutable integer state, starting at 0, that ClickDispatcher type 0 reads.
 */
package ui.adapter

class ListAdapterHolder {

    var state = 0
}
