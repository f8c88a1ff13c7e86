/*
 * resolve checks its flags in order: red blink, white blink, red, then lit. For example, lit=true
 * and bright=false gives LOW.
 */
package app.ble.protocol

enum class LedMode {
    OFF, HIGH, LOW, WHITE_BLINK, RED_BLINK, RED;
    companion object { val factory = Resolver() }
    class Resolver {
        fun resolve(lit: Boolean, bright: Boolean, redBlink: Boolean = false, red: Boolean = false, whiteBlink: Boolean = false): LedMode =
            when { redBlink -> RED_BLINK; whiteBlink -> WHITE_BLINK; red -> RED; lit && bright -> HIGH; lit -> LOW; else -> OFF }
    }
}
