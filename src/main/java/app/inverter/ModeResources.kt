/*
 * Carries the title, description and icon resource ids that ModeResolver returns for a mode.
 */
package app.inverter

interface ModeResources {
    val titleRes: Int
    val descriptionRes: Int
    val iconRes: Int

}
