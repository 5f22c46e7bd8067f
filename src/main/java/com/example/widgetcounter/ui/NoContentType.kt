package com.example.widgetcounter.ui

/** Default content type for list items: none. */
private val NoContentType: (Any?) -> Any? = { null }
