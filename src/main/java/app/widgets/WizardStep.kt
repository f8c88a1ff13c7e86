/*
 * Numbers the wizard steps so that pager positions convert to steps. fromCode scans all values and
 * returns null for a code with no step, such as 6.
 */
package app.widgets

enum class WizardStep(val code: Int) {
    WELCOME_SCREEN(0),
    SELECT_DEVICE(1),
    OPERATORS_MANUAL(2),
    SELECT_GENERATOR_TYPE(3),
    E_START_BATTERY_INFO(4),
    BEFORE_PAIRING(5);

    companion object {
        fun fromCode(code: Int): WizardStep? {
            values().forEach {
                if (it.code == code) {
                    return it
                }
            }
            return null
        }
    }
}
