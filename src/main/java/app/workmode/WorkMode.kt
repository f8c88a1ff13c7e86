/*
 * The two work modes stored by WorkModeManager, where PARALLEL is the flag's active value.
 */
package app.workmode

enum class WorkMode {
    SINGLE,
    PARALLEL
}
