package app.shutdown.timer

/**
 * Click on one row of the shutdown timer list (item_timer), bound as the row's clickHandler.
 */
fun interface SummaryClickHandler {
    fun onClick()
}
