package app.collections

import java.util.Arrays

/**
 * Copies by iterating, so the result holds exactly the elements the iterator produced, even if the
 * size changed during the copy.
 */
fun toArray(collection : Collection<*>) : Array<Any?> {
	val size = collection.size
	// Shortcut if the collection is empty
	if (size == 0) return EMPTY_ARRAY

	val iterator = collection.iterator()

	// Shortcut if the iterator is empty
	if (!iterator.hasNext()) return EMPTY_ARRAY

	var result : Array<Any?> = arrayOfNulls<Any>(size)
	var i = 0
	while (true) {
		result[i++] = iterator.next()
		if (i >= result.size) {
			if (!iterator.hasNext()) {
				return result
			}
			// The collection grew while iterating: enlarge by about half, up to the array size limit
			var newSize = (i * 3 + 1) ushr 1
			if (newSize <= i) {
				if (i >= Int.MAX_VALUE - 2) {
					throw OutOfMemoryError()
				}
				newSize = Int.MAX_VALUE - 2
			}
			result = Arrays.copyOf(result, newSize)
		} else if (!iterator.hasNext()) {
			// The collection shrank while iterating: trim to the elements read
			return Arrays.copyOf(result, i)
		}
	}
}

/**
 * Fills the caller's array when it is large enough, and puts a null after the last element if
 * there is room left.
 */
fun toArrayInto(collection : Collection<*>, array : Array<Any?>) : Array<Any?> {
	val size = collection.size
	// Shortcut if the collection is empty
	if (size == 0) {
		if (array.isNotEmpty()) {
			// A null in slot 0 shows that no elements were written.
			array[0] = null
		}
		return array
	}

	val iterator = collection.iterator()

	// Shortcut if the iterator is empty
	if (!iterator.hasNext()) {
		if (array.isNotEmpty()) {
			array[0] = null
		}
		return array
	}

	// Reuse the given array if it is large enough, else allocate one of the same component type
	var result : Array<Any?> = if (size <= array.size) {
		array
	} else {
		// The new array keeps the caller's component type, so stored elements must still match
		// that type.
		java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
	}
	var i = 0
	while (true) {
		result[i++] = iterator.next()
		if (i >= result.size) {
			if (!iterator.hasNext()) {
				return result
			}
			// The collection grew while iterating: enlarge by about half, up to the array size limit
			var newSize = (i * 3 + 1) ushr 1
			if (newSize <= i) {
				if (i >= Int.MAX_VALUE - 2) {
					throw OutOfMemoryError()
				}
				newSize = Int.MAX_VALUE - 2
			}
			result = Arrays.copyOf(result, newSize)
		} else if (!iterator.hasNext()) {
			if (result === array) {
				// Mark the end of the elements in the caller's array
				array[i] = null
				return array
			}
			return Arrays.copyOf(result, i)
		}
	}
}

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)
