/*
 * Callbacks from an update list row: selecting it, or asking to update its device.
 */
package app.update

interface DevItemListener {
    fun onItemSelected(devItem: UpdateDevItem)
    fun onItemUpdate(devItem: UpdateDevItem)
}
