/*
 * Wraps a Java class as a ClassHolder; equality and hashing use only the class, ignoring
 * moduleName.
 */
package app.collections

class ClassReference(override val jClass : Class<*>, private val moduleName : String) : ClassHolder {

	override fun equals(other : Any?) = other is ClassReference && jClass == other.jClass

	override fun hashCode() = jClass.hashCode()

	override fun toString() = "$jClass (Kotlin reflection is not available)"

}
