/*
 * Marks a declaration container backed by a Java Class object.
 */
package app.collections

import app.lookup.DeclarationContainer

interface ClassHolder : DeclarationContainer {
	val jClass : Class<*>
}
