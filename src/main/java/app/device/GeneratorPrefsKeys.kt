/*
 * Holds four key strings, one for each stored value a property names.
 */
package app.device

data class GeneratorPrefsKeys(
    val macKey: String,
    val nameKey: String,
    val bleVerKey: String,
    val mcuVerKey: String,
)
