/*
 * A single shared instance suffices because it holds no state and never reads its argument.
 */
package com.example.widgetcounter.ui

/** Yields null for every item of the list. */
internal object OverviewNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
