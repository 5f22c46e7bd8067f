/*
 * Copies a collection into an array by iterating, using size only as the starting capacity. If the
 * iterator yields more elements, the array grows by about half; if it yields fewer, the result is
 * trimmed, or a caller-supplied array gets a null after the last element.
 */
package collections

/** Collection to array conversion. */

@JvmField
val EMPTY_ARRAY = emptyArray<Any?>()

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var array = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        array[index++] = iterator.next()
        if (index >= array.size) {
            if (!iterator.hasNext()) return array
            // Growth is (n*3+1)>>>1, so 10 becomes 15. If that overflows or does not exceed index,
            // the length is capped at Int.MAX_VALUE-2, and OutOfMemoryError is thrown once that
            // cap is already reached.
            val newSize = (array.size * 3 + 1).ushr(1)
            array = array.copyOf(
                if (newSize > index) newSize
                else if (index < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
            )
        } else if (!iterator.hasNext()) {
            return array.copyOf(index)
        }
    }
}

fun <T> Collection<*>.toArrayImpl(array: Array<T?>): Array<T?> {
    val size = this.size
    if (size == 0) {
        // An empty collection returns the caller's array, with slot 0 set to null as the end
        // marker.
        if (array.isEmpty()) return array
        @Suppress("UNCHECKED_CAST")
        (array as Array<Any?>)[0] = null
        return array
    }
    var result = array
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            (array as Array<Any?>)[0] = null
        }
        return result
    }
    if (size > result.size) {
        @Suppress("UNCHECKED_CAST")
        result = java.lang.reflect.Array.newInstance(array::class.java.componentType!!, size) as Array<T?>
    }
    var index = 0
    while (true) {
        @Suppress("UNCHECKED_CAST")
        (result as Array<Any?>)[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            val newSize = (result.size * 3 + 1).ushr(1)
            result = result.copyOf(
                if (newSize > index) newSize
                else if (index < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
            )
        } else if (!iterator.hasNext()) {
            // When the caller's own array was filled, a null after the last element marks the end
            // instead of trimming.
            if (result === array) {
                @Suppress("UNCHECKED_CAST")
                (result as Array<Any?>)[index] = null
                return result
            }
            return result.copyOf(index)
        }
    }
}
