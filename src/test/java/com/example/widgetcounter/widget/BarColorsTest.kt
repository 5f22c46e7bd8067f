/*
 * Checks BarColors.forBalance, which maps a balance, a target and a debt scale to a bar color and
 * fill percent, and isRich, which holds only above a positive target. Debt fills the whole bar and
 * darkens from red towards deep as it nears the scale. A positive balance fills by its ratio to
 * the target and takes the color of its stop. Above the target the bar stays full and moves
 * through teal, sapphire and violet.
 */
package com.example.widgetcounter.widget

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BarColorsTest {
    private val red = 0xFFF44336.toInt(); private val deep = 0xFF3A0606.toInt()
    private val orange = 0xFFFF9800.toInt(); private val yellow = 0xFFFFEB3B.toInt()
    private val green = 0xFF4CAF50.toInt(); private val teal = 0xFF1FA38F.toInt()
    private val sapphire = 0xFF1E6FD9.toInt(); private val violet = 0xFF7B4FD6.toInt()

    @Test fun debtShadesFromRedToDeepOnAFullBar() {
        assertEquals(red to 100, BarColors.forBalance(-0.0001, 100.0, 200.0))
        assertEquals(deep to 100, BarColors.forBalance(-200.0, 100.0, 200.0))
        assertEquals(deep to 100, BarColors.forBalance(-50.0, 100.0, 0.5)) // scale below 1 counts as 1
        val (mid, _) = BarColors.forBalance(-100.0, 100.0, 200.0)
        assertEquals(0xFF, mid ushr 24)
        // At -100 of a 200 scale, the red channel lies halfway between red's and deep's: (244 +
        // 58) / 2 = 151.
        assertEquals((0xF4 + 0x3A) / 2, (mid shr 16) and 0xFF) // red channel halfway
    }

    @Test fun positiveFollowsStopsAndFillsByRatio() {
        // Ratios 0.05, 0.2, 0.3 and 0.6 of the target give fills of 5, 20, 30 and 60 percent.
        assertEquals(red to 5, BarColors.forBalance(5.0, 100.0, 0.0))
        assertEquals(orange to 20, BarColors.forBalance(20.0, 100.0, 0.0))
        assertEquals(yellow to 30, BarColors.forBalance(30.0, 100.0, 0.0))
        assertEquals(green to 60, BarColors.forBalance(60.0, 100.0, 0.0))
        // With a target of 0, any positive balance fills the bar green.
        assertEquals(green to 100, BarColors.forBalance(60.0, 0.0, 0.0)) // no target
        // 25 of 100 lies between the stops, and its color equals positive(0.25).
        assertEquals(BarColors.positive(0.25), BarColors.forBalance(25.0, 100.0, 0.0).first)
    }

    @Test fun richAboveTargetGoesTealSapphireViolet() {
        assertEquals(teal to 100, BarColors.forBalance(125.0, 100.0, 0.0))
        assertEquals(sapphire to 100, BarColors.forBalance(175.0, 100.0, 0.0))
        assertEquals(violet to 100, BarColors.forBalance(900.0, 100.0, 0.0))
        // Exactly at the target is still green, and isRich needs a balance strictly above it.
        assertEquals(green to 100, BarColors.forBalance(100.0, 100.0, 0.0))
        assertTrue(BarColors.isRich(100.01, 100.0))
        assertFalse(BarColors.isRich(100.0, 100.0))
        assertFalse(BarColors.isRich(50.0, 0.0))
    }
}
