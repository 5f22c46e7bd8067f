/*
 * Mirrors OverviewItemKey: each call reads items at the index and hands that element to
 * contentType.
 */
package com.example.widgetcounter.ui

/** Maps an item index to the content type computed from the item at that index. */
internal class OverviewItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
