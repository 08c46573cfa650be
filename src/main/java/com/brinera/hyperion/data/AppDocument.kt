/*
 * Holds a document's name and meta text as an immutable value.
 */
package com.brinera.hyperion.data

data class AppDocument(
    val name: String,
    val meta: String,
)
