/*
 * Lets an implementer expose its ListAdapterHolder and so its state.
 */
package ui.adapter

interface LoadStateProvider {
    fun getLoadState(): ListAdapterHolder
}
