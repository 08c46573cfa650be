/*
 * Checks that formatMoney keeps two decimals, rounds exact halves to even and keeps the sign, so
 * 0.125 gives 0.12 and 18.5 gives 18.50.
 */
package com.brinera.hyperion

import com.brinera.hyperion.data.formatMoney
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelsTest {
    @Test fun formatMoneyRoundsHalfToEvenAndPads() {
        assertEquals(listOf("18.50", "3.14", "0.12", "0.05", "-1.25"), listOf(18.5, 3.14159, 0.125, 0.05, -1.25).map { it.formatMoney() })
    }
}
