/*
 * Mutable holder for one flag, which starts false unless a value is given.
 */
package app.addgen

class BooleanState (var flag: Boolean = false)
