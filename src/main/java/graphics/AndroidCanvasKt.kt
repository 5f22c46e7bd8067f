/*
 * Gives the platform Canvas stored in field a of a b_2.
 */
package graphics

import android.graphics.Canvas
import graphics.b_2
import graphics.q_2

@JvmField
val BLANK_CANVAS = Canvas()

fun q_2.asAndroidCanvas(): Canvas {
    return (this as b_2).a
}
