/*
 * Runs a block once as a two-step resumable state machine, with d tracking the step.
 */
package b3

import a.a_2
import app.coroutine.context.d_2
import c3.g_2
import j3.e_2

class b_2(
    completion: d_2?,
    receiver: d_2,
    block: e_2
) : g_2(completion) {

    @JvmField
    var d: Int = 0

    @JvmField
    val e: e_2 = block

    @JvmField
    val f: d_2 = receiver

    override fun invokeSuspend(result: Any?): Any? =
        when (d) {
            0 -> {
                // The step advances before the block is invoked, so the next resume takes the
                // result branch.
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
