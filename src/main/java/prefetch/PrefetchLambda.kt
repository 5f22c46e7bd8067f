/*
 * One invoke body serves three traversal callbacks, chosen by kind, and each writes into a
 * Ref.ObjectRef shared with the caller. Kind 0 stores the result of d_2.B, kind 1 keeps the first
 * l_2 whose q is true, and any other kind appends the q of each visited P_2 to a list.
 */
package prefetch

import prefetch.d_2
import prefetch.s_2
import kotlin.jvm.internal.Ref
import n0.l_2
import t0.p0_2
import t0.q0
import z.D_2
import z.P_2

/** Shared body of three single-argument lambdas; [kind] selects which one runs. */
class PrefetchTraversalLambda(
    val ref: Ref.ObjectRef<Any?>,
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) : (Any?) -> Any {

    /**
     * This constructor always selects kind 0 and ignores its second argument.
     */
    constructor(ref: Ref.ObjectRef<Any?>, @Suppress("UNUSED_PARAMETER") unused: Int) : this(ref, 0, 0)

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val result = d_2.B(arg as s_2)
                ref.element = result
                // A null result is still stored, but false is returned in its place so invoke
                // never yields null.
                return result ?: false
            }
            1 -> {
                val node = arg as l_2
                // Only the first match is kept, and true lets the traversal continue.
                if (ref.element == null && node.q) {
                    ref.element = node
                }
                return true
            }
            else -> {
                val state = (arg as q0 as P_2).q
                @Suppress("UNCHECKED_CAST")
                val current = ref.element as MutableList<D_2>?
                if (current != null) {
                    current.add(state)
                } else {
                    ref.element = mutableListOf(state)
                }
                // Child nodes of a collected node are skipped, so only outermost matches are
                // added.
                return p0_2.SkipSubtreeAndContinueTraversal
            }
        }
    }
}
