/*
 * Turns a per-entry content-type function into an index-based one that reads items when called.
 */
package com.example.widgetcounter.ui

import com.example.widgetcounter.data.Entry

private fun itemContentType(items: List<Entry>, contentType: (Entry) -> Any?): (Int) -> Any? =
    { index -> contentType(items[index]) }
