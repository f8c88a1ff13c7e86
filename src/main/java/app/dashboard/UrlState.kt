package app.dashboard

/**
 * @param url the url
 */
class UrlState(
    val url: String,
    val flag: Boolean
) : DashboardState()
