/*
 * One manual row: the name shown in the list and the URL opened when it is tapped.
 */
package ui

data class OperatorsManualItem(
        val displayName: String,
        val url: String
)
