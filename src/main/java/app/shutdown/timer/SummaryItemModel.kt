package app.shutdown.timer

/**
 * One shutdown-timer duration the timer picker offers: the code the unit takes for it (its
 * minutes, GenCommandSender.onCommandResponse) and the text shown for it, hours and minutes.
 */
class SummaryItemModel(val commandId: Int) {
    val label: String = "%d:%02d".format(commandId / 60, commandId % 60)
    val title: String get() = label
    val subtitle: String? = null
    val isHidden: Boolean = false
}
