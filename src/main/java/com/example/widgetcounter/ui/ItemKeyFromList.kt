package com.example.widgetcounter.ui

import com.example.widgetcounter.data.Entry

/** Maps an item index to the key of the entry at that index. */
private fun itemKey(items: List<Entry>, key: (Entry) -> Any): (Int) -> Any =
    { index -> key(items[index]) }
