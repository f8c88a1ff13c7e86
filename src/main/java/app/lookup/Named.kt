/*
 * Anything that exposes a read-only string name. R is not used by this interface's member.
 */
package app.lookup

interface Named<R> {

    val name: String

}
