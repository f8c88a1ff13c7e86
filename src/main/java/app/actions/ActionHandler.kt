package app.actions

/**
 * Receives the [ActionItem] whose button was tapped.
 */
interface ActionHandler {
    fun handle(item: ActionItem?)
}
