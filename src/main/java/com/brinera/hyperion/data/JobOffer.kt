/*
 * Models one job listing as an immutable value that kotlinx.serialization can encode and decode.
 */
package com.brinera.hyperion.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any of them still decodes; for example, an
 * offer sent without rating gets 5.0.
 */
@Serializable
data class JobOffer(
    val id: Int = 0,
    val title: String = "",
    val employer: String = "",
    val type: String = "Informal",
    val hourlyRate: Double = 0.0,
    val location: String = "",
    val distance: String = "",
    val duration: String = "",
    val rating: Double = 5.0,
    val reviewCount: Int = 0,
    val description: String = "",
    val requirements: List<String> = emptyList(),
    val active: Boolean = true
)
