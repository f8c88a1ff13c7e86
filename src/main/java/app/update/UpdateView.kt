package app.update

/**
 * The update dialog as UpdateViewModel sees it.
 */
interface UpdateView {
    /** Closes the dialog. */
    fun refresh()
}
