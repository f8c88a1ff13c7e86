/*
 * Receives the list of timer choices that should be displayed.
 */
package app.shutdown.timer

interface TimerItemsView {
    fun showTimerItems(items: List<SummaryItemModel>)
}
