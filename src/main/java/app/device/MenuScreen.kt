/*
 * Maps each menu destination to its ScreenIds id. values() and ordinals follow declaration order,
 * so reordering the entries changes both.
 */
package app.device

import app.ble.model.ScreenIds

enum class MenuScreen(val screenId: Int) {
    PAIR_DEV(ScreenIds.pairDev),
    HELP(ScreenIds.help),

    MAIN_SCREEN(ScreenIds.mainScreen),
    TOTAL_RUN_HOURS(ScreenIds.totalRunHours),
    SETTINGS(ScreenIds.settings),
    ADD_SECOND_GEN(ScreenIds.addSecondGen),
    SWITCH_TO_SINGLE(ScreenIds.switchToSingle),
    SWITCH_TO_PARALLEL(ScreenIds.switchToParallel),
    SHUTDOWN_ENGINE(ScreenIds.shutdownEngine),
    SHUTDOWN_POWER(ScreenIds.shutdownPower),
    SHUTDOWN(ScreenIds.shutdown),
    LOG(ScreenIds.log);

}
