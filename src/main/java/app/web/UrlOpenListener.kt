package app.web

/**
 * To be implemented by hosting Activity.
 */
interface UrlOpenListener {
    /**
     * Receives PDF urls, which WebFragment hands off instead of loading itself.
     */
    fun openUrl(url: String)
}
