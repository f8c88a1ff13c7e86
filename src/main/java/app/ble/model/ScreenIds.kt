package app.ble.model

import com.vallerix.gencontrol.R

/**
 * Ids of the navigation drawer's items (menu activity_main_drawer), one per MenuScreen.
 */
object ScreenIds {
    val pairDev = R.id.nav_pair_dev
    val help = R.id.nav_help
    val mainScreen = R.id.nav_device_info
    val totalRunHours = R.id.nav_total_run_hours
    val settings = R.id.nav_settings
    val addSecondGen = R.id.nav_add_second_gen
    val switchToSingle = R.id.nav_switch_to_single
    val switchToParallel = R.id.nav_switch_to_parallel
    val shutdownEngine = R.id.nav_shutdown_engine
    val shutdownPower = R.id.nav_shutdown_power
    val shutdown = R.id.nav_shutdown
    val log = R.id.nav_log
}
