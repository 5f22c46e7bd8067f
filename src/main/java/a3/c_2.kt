/*
 * Chains g_2 elements as nested c_2 nodes, each pairing an element e with the rest d, and supports
 * key lookup, removal, folding and merging over the chain. Equality ignores order: two chains are
 * equal when they have the same size and every element of one is found by key in the other.
 */
package a3

import j3.e_2
import java.io.Serializable

/**
 * Sequence of [g_2] instances.
 *
 * This class is used to chain instances into a linked list that starts from the tail:
 * [d] holds the rest of the context and [e] the element at this end.
 * The innermost [d] is always a [g_2].
 */
class c_2(
    element: g_2,
    left: i
) : i, Serializable {

    @JvmField
    val d: i = left

    @JvmField
    val e: g_2 = element

    override fun g(context: i): i {
        if (context === j.d) {
            return this
        }
        // Otherwise merging folds this chain into the given context through b_2.f.
        return context.s(this, b_2.f) as i
    }

    override fun t(key: h_2): g_2? {
        var cur = this
        while (true) {
            // The element at this end is asked first, so it shadows any element with the same key
            // further in.
            cur.e.t(key)?.let { return it }
            val next = cur.d
            if (next is c_2) {
                cur = next
            } else {
                return next.t(key)
            }
        }
    }

    override fun s(initial: Any?, operation: e_2): Any? =
        operation.invoke(d.s(initial, operation), e)

    override fun i(key: h_2): i {
        e.t(key)?.let { return d }
        val newLeft = d.i(key)
        return when {
            newLeft === d -> this
            // If dropping the key leaves only j.d behind, the node collapses to its bare element.
            newLeft === j.d -> e
            else -> c_2(e, newLeft)
        }
    }

    /**
     * A sum, so the hash does not depend on element order, which matches equals.
     */
    override fun hashCode(): Int = d.hashCode() + e.hashCode()

    override fun equals(other: Any?): Boolean {
        return this === other || other is c_2 && other.size == size && other.containsAll(this)
    }

    private val size: Int
        get() {
            var cur = this
            // Starts at 2 because one node holds e plus an innermost element; c_2(x, c_2(y, z))
            // counts 3.
            var size = 2
            while (true) {
                cur = cur.d as? c_2 ?: return size
                size++
            }
        }

    private fun containsAll(context: c_2): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.e)) return false
            val next = cur.d
            if (next is c_2) {
                cur = next
            } else {
                return contains(next as g_2)
            }
        }
    }

    private operator fun contains(element: g_2): Boolean = t(element.key) == element

    override fun toString(): String = "[" + (s("", b_2.e) as String) + "]"
}
