/*
 * Runs block e with receiver f once, stepping d from 0 to 1 to 2, and a third resume raises an
 * error. Unlike b_2, it passes an explicit context to c3.c_2.
 */
package b3

import a.a_2
import app.coroutine.context.d_2
import app.coroutine.context.i
import j3.e_2

class c_2(
    completion: d_2?,
    context: i,
    block: e_2,
    receiver: d_2
) : c3.c_2(
    completion,
    context
) {

    @JvmField
    var d: Int = 0

    @JvmField
    val e: e_2 = block

    @JvmField
    val f: d_2 = receiver

    override fun invokeSuspend(result: Any?): Any? =
        when (d) {
            0 -> {
                // Set first so that resuming lands in the result branch.
                d = 1
                a_2.T(result)
                e.invoke(f, this)
            }
            1 -> {
                d = 2
                a_2.T(result) // `block` is a suspend lambda its return value is shifted to `result` argument
                result
            }
            else -> error("This coroutine had already completed")
        }
}
