/*
 * Provides shared data-layer helpers: a fixed list of state names spelled in Spanish, and a money
 * formatter that splits an amount into whole units and cents using integer math.
 */
package com.brinera.hyperion.data

import kotlin.math.abs
import kotlin.math.round

// ─────────────────────────────────────────────────────────────────────────────
// LISTA ESTÁTICA DE ESTADOS DE EE.UU.
// ─────────────────────────────────────────────────────────────────────────────
val usStates = listOf(
    "Alabama", "Alaska", "Arizona", "Arkansas", "California", "Colorado",
    "Connecticut", "Delaware", "Florida", "Georgia", "Hawai", "Idaho", "Illinois",
    "Indiana", "Iowa", "Kansas", "Kentucky", "Luisiana", "Maine", "Maryland",
    "Massachusetts", "Michigan", "Minnesota", "Misisipi", "Misuri", "Montana",
    "Nebraska", "Nevada", "Nuevo Hampshire", "Nueva Jersey", "Nuevo Mexico",
    "Nueva York", "Carolina del Norte", "Dakota del Norte", "Ohio", "Oklahoma",
    "Oregon", "Pensilvania", "Rhode Island", "Carolina del Sur", "Dakota del Sur",
    "Tennessee", "Texas", "Utah", "Vermont", "Virginia", "Washington",
    "Virginia Occidental", "Wisconsin", "Wyoming"
)

// Formats the amount with exactly two decimals, rounding half to even on the cents
fun Double.formatMoney(): String {
    // Converting to whole cents first keeps both parts integer, so 12.3 becomes 1230.
    val cents = round(this * 100).toLong()
    val whole = cents / 100
    // The remainder keeps the dividend's sign, so abs drops it and padStart restores the leading
    // zero: 1205 cents gives "05", so the result is "12.05".
    val rest = abs(cents % 100).toString().padStart(2, '0')
    return "$whole.$rest"
}
