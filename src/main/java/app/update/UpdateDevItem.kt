/*
 * Wraps one pending update as a numbered, selectable list row; index starts at 1, so isFirst marks
 * the top row.
 */
package app.update

import androidx.databinding.ObservableBoolean

class DevItem(
    val index: Int,
    val data: DevUpdateData,
    val selected: ObservableBoolean = ObservableBoolean(false))
{
    val label: String
        get() = "$index."

    val versionLabel: String
        get() = "${data.softType.name} v${data.newVersionStr}"

    val isFirst: Boolean
        get() = index == 1
}

typealias UpdateDevItem = DevItem
