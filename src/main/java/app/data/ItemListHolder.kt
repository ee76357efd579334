/*
 * Wraps one ArrayList of Item that starts empty and callers fill directly.
 */
package app.data

class ItemListHolder {
    val items = ArrayList<Item>()
}
