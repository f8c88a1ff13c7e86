/*
 * Flips an item's selection flag each time toggleSelection is called.
 */
package app.widgets

class DebugMACItemListener{
    fun toggleSelection(item: DebugMACItem) {
        item.selected.set(!item.selected.get())
    }
}
