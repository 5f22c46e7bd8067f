/*
 * Decides, for each visited node, whether a tree traversal continues, skips a subtree or stops.
 * Mode d chooses the test, and the shared q_2 flag e carries the result back to the caller.
 */
package b0

import B1.f_2
import collections.k_2
import collections.q_2
import n0.l_2
import t0.p0_2
import t0.q0
import v.W_2

/**
 * Node callback for tree traversal; [d] selects which check runs and [e] is the flag it shares with the caller.
 */
class c_2 : k_2, j3.c_2 {

    @JvmField
    val d: Int

    @JvmField
    val e: q_2

    /**
     * source and target are not stored; this form always runs mode 0.
     */
    constructor(source: f_2?, target: e_2?, flag: q_2) : super(1) {
        d = 0
        e = flag
    }

    constructor(flag: q_2, mode: Int) : super(1) {
        d = mode
        e = flag
    }

    override fun invoke(node: Any?): Any? {
        when (d) {
            0 -> {
                val action: p0_2
                // Nodes whose p is false have their whole subtree skipped.
                if (!(node as e_2).p) {
                    action = p0_2.SkipSubtreeAndContinueTraversal
                } else {
                    val flag = e
                    flag.d = true
                    action = p0_2.ContinueTraversal
                }
                return action
            }
            1 -> {
                // The first node with q set clears the flag and ends the traversal
                val action: p0_2
                if ((node as l_2).q) {
                    e.d = false
                    action = p0_2.CancelTraversal
                } else {
                    action = p0_2.ContinueTraversal
                }
                return action
            }
            else -> {
                // Once the flag is set it stays set; returns whether to keep going
                val traversable = node as q0
                val flag = e
                val found: Boolean = if (!flag.d) {
                    (traversable as W_2).q
                } else {
                    true
                }
                flag.d = found
                return !found
            }
        }
    }
}
