/*
 * Looks up items on every call, so an index outside the list throws IndexOutOfBoundsException.
 */
package com.example.widgetcounter.ui

/** Maps an item index to the key computed from the item at that index. */
internal class OverviewItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
