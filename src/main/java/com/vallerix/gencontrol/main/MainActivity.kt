/*
 * Hosts the app's main screen: a navigation drawer, a toolbar toggle and a fragment container, and
 * it turns each DashboardState emitted by DashboardViewModel into a fragment swap, a dialog, an
 * activity launch or a settings intent. Drawer taps go to DrawerViewModel, which in turn drives
 * the drawer's item visibility and navigation state. Alert monitors call back through DialogHost
 * to show and dismiss dialogs, whose tags carry a generator suffix unless parallel mode is on.
 * Presenter attachment and alert listeners follow onResume and onPause. A back-stack listener
 * keeps the toolbar arrow in sync and can send the user back to the device-info screen after a
 * summary screen is popped.
 */
package com.vallerix.gencontrol.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ble.generator.InverterSlot
import app.ble.generator.forEachGenerator
import app.binding2.DataBindingHelper
import app.databinding.AbstractNavDrawerBinding
import app.databinding.NavHeaderMainBinding
import app.device.MenuScreen
import app.logging.EventLogger
import app.alerts2.AlertController
import app.alerts2.AlertDialogFragment
import app.alerts2.AlertKind
import app.alerts2.AlertType
import app.alerts2.DialogHost
import app.alerts2.InverterAlertMonitor
import app.alerts2.InverterFragment
import app.alerts2.NextPrevFragment
import app.alerts2.OkButtonFragment
import app.dashboard.AutoModeState
import app.dashboard.BatteryModeState
import app.dashboard.ChargingModeState
import app.dashboard.CalibratingModeState
import app.dashboard.ConfigModeState
import app.dashboard.ConfirmModeState
import app.dashboard.ControlModeState
import app.dashboard.DashboardState
import app.dashboard.DashboardViewModel
import app.dashboard.DeviceTypeModeState
import app.dashboard.DoubleModeState
import app.dashboard.ErrorState
import app.dashboard.FallbackModeState
import app.dashboard.GeneratorFlagState
import app.dashboard.GeneratorModeState
import app.dashboard.GeneratorSelectedModeState
import app.dashboard.GeneratorSelectedState
import app.dashboard.GridModeState
import app.dashboard.HoldModeState
import app.dashboard.IdModeState
import app.dashboard.IdleModeState
import app.dashboard.IdleState
import app.dashboard.IndexedGeneratorState
import app.dashboard.InverterGeneratorModeState
import app.dashboard.IslandModeState
import app.dashboard.LimitModeState
import app.dashboard.ManualModeState
import app.dashboard.OffModeState
import app.dashboard.ParallelModeState
import app.dashboard.ParkedModeState
import app.dashboard.PendingModeState
import app.dashboard.PowerSourceModeState
import app.dashboard.PreciseDeviceModeState
import app.dashboard.ProtectedModeState
import app.dashboard.ReloadAction
import app.dashboard.RemoteUrlModeState
import app.dashboard.RetryModeState
import app.dashboard.ReverseModeState
import app.dashboard.SelectedModeState
import app.dashboard.ShutdownModeState
import app.dashboard.ShutdownState
import app.dashboard.SleepModeState
import app.dashboard.StandbyModeState
import app.dashboard.StartingModeState
import app.dashboard.SwitchingModeState
import app.dashboard.SyncModeState
import app.dashboard.UrlModeState
import app.dashboard.UrlState
import app.dashboard.WarmupModeState
import app.fragment.popBackStackAndHideKeyboard
import app.fragment.replaceFragment
import app.fragment.showDialogReplacing
import app.inverter.DrawerViewModel
import app.inverter.MainPresenter
import app.inverter.ModeViewModel
import app.lightsettings.DrawerSettingsFragment
import app.lightsettings.LightSettingsFragment
import app.lightsettings.UnpairGeneratorFragment
import app.lightsettings.LightSettingsFragment.LightSettingsType
import app.gen.screen.GeneratorFragment
import app.gen.screen.IdentifyFragment
import app.log.Logger
import app.shutdown.ShutdownTimerDialog as GenDetailFragment
import app.model.GeneratorFragmentFactory
import app.model.GeneratorTabsFragment
import app.shutdown.ShutdownSummaryArgs
import app.shutdown.ShutdownSummaryFragment
import app.shutdown.ShutdownTimerDialog
import app.shutdown.timer.ShutdownTimerContainerFragment
import app.shutdown.timer.ShutdownTimerFragment
import app.shutdown.timer.WorkMode as TimerSlot
import app.telemetry.GenSelection
import telemetry.GenSelectionFragment
import app.addgen.AddSecondGenFragment
import app.ui.SettingsAwareActivity
import app.ui.isNetworkAvailable
import app.update.UpdateFragment
import app.web.WebFragment
import app.workmode.WorkMode
import app.workmode.WorkModeManager
import com.velvaza.secretsauce.lifecycle.AttachableLifecycleCallbacks
import com.google.android.material.navigation.NavigationView
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.SplashActivity
import com.vallerix.gencontrol.alerts.OnlyOneWorkingAlertActivity
import com.vallerix.gencontrol.pairing.PairingActivity
import com.vallerix.gencontrol.secondgenerator.AddSecondGeneratorActivity
import com.vallerix.gencontrol.update.UpdateSoftwareActivity
import com.vallerix.gencontrol.welcome.PoisonWarningActivity
import com.vallerix.gencontrol.welcome.WelcomeActivity
import kotlin.reflect.KClass
import ui.HelpFragment
import ui.ModelFragment
import ui.OperatorsManualFragment
import ui.drawer.TotalRunFragment
import javax.inject.Inject

class MainActivity : SettingsAwareActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    FragmentManager.OnBackStackChangedListener,
    DialogHost {

    @Inject lateinit var model: MainPresenter
    @Inject lateinit var navHeaderViewModel: ModeViewModel
    @Inject lateinit var navigationReductor: DashboardViewModel
    @Inject internal lateinit var drawerVM: DrawerViewModel
    @Inject lateinit var workModeManager: WorkModeManager
    @Inject lateinit var connectionAlerts: InverterAlertMonitor
    @Inject lateinit var inverterWarnings: AlertController
    private lateinit var binding: AbstractNavDrawerBinding
    @Inject lateinit var dashboardFactory: GeneratorFragmentFactory
    @Inject lateinit var eventLogger: EventLogger
    private lateinit var toggle: ActionBarDrawerToggle
    /**
     * Set by showGeneratorSettings and consumed by onBackStackChanged once the back stack is empty
     * again, so the device-info screen is shown after that flow ends.
     */
    private var pendingDashboardReset: Boolean = false

    private fun onNavigationChanged() {
    }

    /**
     * Runs on every back-stack change, including each pop done by popAllFragments. The reset fires
     * only when the stack reaches zero and no ShutdownTimerDialog (imported here as
     * GenDetailFragment) is attached. The flag is cleared even when that dialog blocks the reset.
     */
    override fun onBackStackChanged() {
        updateDrawerToggle()
        val sizeBlackStack: Int = supportFragmentManager.backStackEntryCount
        val noDetailFragments = supportFragmentManager.fragments.none { it is GenDetailFragment }
        if (pendingDashboardReset && sizeBlackStack == 0) {
            pendingDashboardReset = false
            if (noDetailFragments) {
                showDeviceInfoScreen()
            }
        }
    }

    /**
     * With one or more back-stack entries the drawer icon becomes an up arrow that routes to
     * onBackPressed. With zero entries the hamburger icon returns. The click listener is only set,
     * never removed.
     */
    private fun updateDrawerToggle() {
        val showBackArrow = supportFragmentManager.backStackEntryCount > 0
        toggle.isDrawerIndicatorEnabled = !showBackArrow
        if (showBackArrow) {
            toggle.setToolbarNavigationClickListener { onBackPressed() }
        }
    }

    /**
     * Injection must come before model.onStart and every later use of the injected fields. The
     * binding must exist before the toolbar and drawer toggle are built on its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GenControlApp.holder.initComponent().inject(this)
        model.onStart()
        binding = DataBindingHelper.setContentViewBinding(this, R.layout.activity_main)

        setupToolbar(R.id.toolbar, R.id.toolbar_title_tv)
        toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)

        // Throws if the activity has no drawer toggle delegate. Otherwise the toggle reuses the
        // theme's up indicator for its back-arrow state.
        val d = drawerToggleDelegate!!.themeUpIndicator
        toggle.setHomeAsUpIndicator(d)

        supportFragmentManager.addOnBackStackChangedListener(this)

        binding.navigationView.setNavigationItemSelectedListener(this)
        val navHeader = NavHeaderMainBinding.inflate(layoutInflater, binding.navigationView, false)
        binding.navigationView.addHeaderView(navHeader.root)
        navHeader.setViewModel(navHeaderViewModel)

        updateEmptyState("")
        rebuildNavigationMenu()
        // Registers lifecycle callbacks on the application, tied to this activity and the drawer
        // view model.
        application.registerActivityLifecycleCallbacks(AttachableLifecycleCallbacks(application, this, drawerVM))

        // Each pair gives a menu screen and whether its drawer item is shown. A null list changes
        // nothing.
        drawerVM.drawerItems.observe(this) { items: List<Pair<MenuScreen, Boolean>>? ->
            items?.forEach { (menuScreen, isVisible) ->
                setMenuItemVisible(binding.navigationView.menu, menuScreen.screenId, isVisible)
            }
        }

        // The launch intent is emptied of extras here, and later intents are emptied in
        // onNewIntent.
        clearIntentExtras(intent)


        // Every non-null state goes to navigate. A null state is only logged.
        navigationReductor.state.observe(this) { state: DashboardState? ->
            if (state != null) navigate(state)
            else Logger.broadcaster.i("Received null navigation state")
        }

        // Called last, so the toggle icon matches the drawer's current open or closed state.
        toggle.syncState()

    }

    /**
     * The menu is cleared before inflating, so calling this again does not duplicate items. The
     * device-info item is checked only when the presenter reports a connected device.
     */
    private fun rebuildNavigationMenu() {
        binding.navigationView.menu?.clear()
        val isTruckOrTrailerConnected = model.isAnyConnected()
        binding.navigationView.inflateMenu(R.menu.activity_main_drawer)
        if (isTruckOrTrailerConnected) {
            selectDeviceInfoItem()
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        clearIntentExtras(intent)
    }

    /**
     * Removes every extra key one by one. The int read of "alarm_id_arg" has no effect on the
     * result. A null intent is ignored.
     */
    private fun clearIntentExtras(intent: Intent?) {
        if (intent != null) {
            intent.getIntExtra("alarm_id_arg", -1)
            intent.extras?.keySet()?.forEach { intent.removeExtra(it) }
        }
    }

    /**
     * The item id is passed to the view model, which decides what to show. Returning true marks
     * the item as handled, and the drawer closes either way.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerVM.onItemClicked(item.itemId)
        binding.drawerLayout.closeDrawer(8388611)
        return true
    }

    /**
     * Builds the tag the same way as showDialog, so a dialog shown for a given inverter is found
     * again. Runs on the UI thread, and the pending transactions are executed so the dismissal
     * takes effect before the block returns.
     */
    override fun dismissDialogByTag(tag: String, inverter: InverterSlot?) {
        val tagWithGen = appendGeneratorToTag(tag, inverter)
        Logger.broadcaster.debug("dismiss dialog: $tagWithGen")
        runOnUiThread {
            val dialog = supportFragmentManager.findFragmentByTag(tagWithGen) as? DialogFragment
            dialog?.dismiss()
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Uses the tags exactly as given, with no generator suffix. Tags with no matching
     * DialogFragment are skipped.
     */
    override fun dismissAllDialogs(tags: List<String>) {
        Logger.broadcaster.debug("dismiss all dialogs: $tags")
        runOnUiThread {
            tags.map { supportFragmentManager.findFragmentByTag(it) as? DialogFragment }.forEach { it?.dismiss() }
        }
    }

    /**
     * An open drawer consumes the first back press. Only a later press reaches the default back
     * handling and pops the fragment stack.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(8388611)) {
            binding.drawerLayout.closeDrawer(8388611)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The toolbar home button behaves exactly like the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Listeners are cleared before the presenter detaches, so alert callbacks stop reaching this
     * activity while it is paused. onResume re-registers them after attaching.
     */
    override fun onPause() {
        navHeaderViewModel.setActive(false)
        inverterWarnings.setListener(null)
        connectionAlerts.setListener(null)
        model.detach()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        model.attach(this)
        connectionAlerts.setListener(this@MainActivity)
        inverterWarnings.setListener(this@MainActivity)
        navHeaderViewModel.setActive(true)
        onNavigationChanged()
        model.onResume()
    }

    /**
     * Asks for a BLE reconnect each time the activity becomes visible, before onResume attaches
     * the presenter.
     */
    override fun onStart() {
        super.onStart()
        model.reconnectBle()
    }

    /**
     * A when expression over every DashboardState subtype. showFragment with true pushes onto the
     * back stack. With false it first clears the stack, so the fragment becomes the new root
     * screen. The branches starting with finishAndStartActivity also close this activity.
     */
    private fun navigate(state: DashboardState) = when (state) {
        is RemoteUrlModeState -> showFragment(WebFragment.newInstance(state.url), true)
        is AutoModeState -> {
            // The update dialog opens only when a network is available. Otherwise a network dialog
            // is shown.
            if (isNetworkAvailable(this)) {
                showDialogReplacing(this, UpdateFragment(), "Update_Dialog_Fragment")
            } else {
                showNetworkDialog()
            }
        }
        is WarmupModeState -> showFragment(OperatorsManualFragment(), true)
        is ReverseModeState -> startActivity(Intent(this, UpdateSoftwareActivity::class.java))
        is GeneratorFlagState -> replaceFragment(
            this,
            if (workModeManager.isParallelReady() && !state.flag) IdentifyFragment() else GeneratorFragment.newInstance(state.generator),
            true
        )
        is IdModeState -> {
            // In parallel mode one timer screen covers all generators. Otherwise identifier 0 maps
            // to FIRST, 1 maps to SECOND, and any other value (for example 2 or -1) falls back to
            // the presenter's active slot.
            if (workModeManager.parallelFlag.get()) {
                showFragment(ShutdownTimerFragment.Factory.newInstance(), true)
            } else {
                val slot = when (state.identifier) {
                    0 -> TimerSlot.FIRST
                    1 -> TimerSlot.SECOND
                    else -> model.getActiveSlot()
                }
                showFragment(ShutdownTimerContainerFragment.newInstance(slot), true)
            }
        }
        is PowerSourceModeState -> showFragment(ShutdownTimerFragment.Factory.newInstance(), false)
        is DeviceTypeModeState -> showFragment(LightSettingsFragment.newInstance(LightSettingsType.LCD_BACK_LIGHT), true)
        is RetryModeState -> showFragment(UnpairGeneratorFragment(), true)
        is SwitchingModeState -> showFragment(LightSettingsFragment.newInstance(LightSettingsType.TASK_LIGHT), true)
        is IdleState -> {
            // The idle state gets the primary dashboard fragment as root, with an empty back
            // stack.
            onNavigationChanged()
            showFragment(dashboardFactory.primaryFragment(), false)
        }
        is PreciseDeviceModeState -> {
            selectDeviceInfoItem()
            showFragment(dashboardFactory.fragmentForType(state.preciseDeviceType), false)
        }
        is DoubleModeState -> {
            selectDeviceInfoItem()
            showFragment(GeneratorTabsFragment(), false)
        }
        is ParallelModeState -> {
            selectDeviceInfoItem()
            showFragment(dashboardFactory.fragmentForDevice(), false)
        }
        is HoldModeState -> showFragment(HelpFragment(), false)
        is FallbackModeState -> showFragment(ModelFragment(), false)
        is ShutdownModeState -> showFragment(TotalRunFragment(), false)
        is ManualModeState -> showFragment(DrawerSettingsFragment(), false)
        is ShutdownState -> showFragment(AddSecondGenFragment(), false)
        is SleepModeState -> showSwitchModeDialog(switchToParallel = false)
        is ChargingModeState -> showSwitchModeDialog(switchToParallel = true)
        is SelectedModeState -> showDialogReplacing(this, ShutdownTimerDialog.newWithMode(state.mode), "DialogFragmentEngineShutdown")
        is InverterGeneratorModeState -> showDialogReplacing(this, ShutdownTimerDialog.newWithStartEngine(true, state.generator), "DialogFragmentEngineShutdown")
        is GeneratorSelectedModeState -> showGeneratorSettings(true, state.generator)
        is GeneratorModeState -> showGeneratorSettings(false, state.generator)
        is BatteryModeState -> onBackPressed()
        is GeneratorSelectedState -> showFragment(GenSelectionFragment.newInstance(GenSelection(state.gen)), true)
        is IndexedGeneratorState -> showFragment(GenSelectionFragment.newInstance(GenSelection(state.gen, true, state.index)), true)
        is ConfigModeState -> requestBluetoothEnable()
        is LimitModeState -> requestLocationSettings()
        is StandbyModeState -> showDialog(AlertKind.BLUETOOTH_OFF)
        is IdleModeState -> showGpsDialog { navigationReductor.reduce(ReloadAction()) }
        is ControlModeState -> finishAndStartActivity(WelcomeActivity::class)
        is PendingModeState -> finishAndStartActivity(PairingActivity::class)
        is ConfirmModeState -> finishAndStartActivity(SplashActivity::class)
        is ErrorState -> finishAndStartActivity(PoisonWarningActivity::class)
        is OffModeState -> finishAndStartActivity(AddSecondGeneratorActivity::class)
        is ParkedModeState -> startActivity(Intent(this, OnlyOneWorkingAlertActivity::class.java))
        is CalibratingModeState -> {
            // Opens the system app-details settings page for this app's own package.
            val i = Intent()
            i.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            i.data = Uri.fromParts("package", packageName, null)
            startActivity(i)
        }
        is StartingModeState -> showDialogReplacing(this, InverterFragment(), "Advert_Dialog_Fragment")
        is UrlModeState -> showFragment(WebFragment.newInstance(state.url), true)
        is UrlState -> {
            // When the flag is set, the top fragment is popped and the keyboard hidden before the
            // URL opens.
            if (state.flag) {
                popBackStackAndHideKeyboard()
            }
            openUrl(state.url)
        }
        is ProtectedModeState -> openAppSettings()
        is IslandModeState -> {
            // A paired generator needs confirmation through the unpair alert first. With no
            // pairing the unpair screen opens directly.
            if (workModeManager.hasPairedGenerator()) {
                showDialog(AlertKind.UNPAIR_GENERATOR)
            } else {
                showFragment(UnpairGeneratorFragment(), true)
            }
        }
        is GridModeState -> replaceFragment(this, IdentifyFragment(), true)
        is SyncModeState -> showDialog(AlertKind.OUTLET_OVERLOAD)
    }

    private fun selectDeviceInfoItem() {
        binding.navigationView.setCheckedItem(R.id.nav_device_info)
        onNavigationChanged()
    }

    /**
     * Dialog tags combine the alert code with the inverter suffix, and a missing inverter defaults
     * to PRIMARY for the dialog content. Overload, low fuel and lost connection each log an
     * analytics event before anything is shown. The dialog is added on the UI thread, and the
     * transaction is executed immediately so later tag lookups can see it.
     */
    override fun showDialog(type: AlertType, inverter: InverterSlot?) {
        val tagWithGen = appendGeneratorToTag(type.getCode(), inverter)
        val generator = inverter ?: InverterSlot.PRIMARY

        if (type == AlertKind.OVERLOAD) {
            eventLogger.logEvent("AM01", "AM01 - Overload Alert", "0")
        } else if (type == AlertKind.LOW_FUEL) {
            eventLogger.logEvent("AM02", "AM02 - Low Fuel Alert", "0")
        } else if (type == AlertKind.LOST_CONNECTION) {
            eventLogger.logEvent("AM03", "AM03 - Lost Connection Alert", "0")
        }

        Logger.broadcaster.debug("show dialog: $tagWithGen")
        runOnUiThread {
            when {
                type == AlertKind.CO_WARNING -> showDialogReplacing(this, NextPrevFragment(), tagWithGen)
                type == AlertKind.CO_SHUTDOWN -> showDialogReplacing(this, OkButtonFragment(), tagWithGen)
                type == AlertKind.OVERLOAD -> {
                    // CO alerts take precedence over the overload alert
                    if (!hasAnyFragmentByTag(listOf(AlertKind.CO_WARNING, AlertKind.CO_SHUTDOWN))) {
                        showDialogReplacing(this, AlertDialogFragment.newInstance(type, generator), tagWithGen)
                    }
                }
                else -> showDialogReplacing(this, AlertDialogFragment.newInstance(type, generator), tagWithGen)
            }
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * True if any fragment is tagged with the enum name of one of the given kinds. An empty list
     * gives false.
     */
    private fun hasAnyFragmentByTag(tags: List<AlertKind>): Boolean {
        return tags.any { supportFragmentManager.findFragmentByTag(it.name) != null }
    }

    /**
     * In parallel mode the tag is returned unchanged, so one dialog per alert code is shown.
     * Otherwise the inverter's string form is appended, and a null inverter adds nothing: tag "X"
     * with null stays "X".
     */
    private fun appendGeneratorToTag(tag: String, inverter: InverterSlot?): String {
        return if (workModeManager.parallelFlag.get()) {
            tag
        } else {
            tag + (inverter?.toString() ?: "")
        }
    }

    /**
     * Root screens (addToBackStack false) clear the whole stack first, so back from them does not
     * return to earlier screens.
     */
    private fun showFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        if (!addToBackStack) popAllFragments()
        Logger.broadcaster.debug("ShowFragment " + fragment.javaClass.canonicalName)
        replaceFragment(this, fragment, addToBackStack)
    }

    /**
     * Pops synchronously until the count is zero. Each pop notifies onBackStackChanged, so a
     * pending dashboard reset can fire during this loop.
     */
    private fun popAllFragments() {
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Switching to parallel while the device is silent adds a note about timers being cancelled.
     * Cancel only closes the dialog.
     */
    private fun showSwitchModeDialog(switchToParallel: Boolean) {
        val builder = AlertDialog.Builder(this, R.style.DialogStyle)
        builder.setTitle(R.string.switch_mode_alert_title)
        val message = if (switchToParallel && model.isDeviceSilent()) {
            getString(R.string.switch_to_parallel_info) + "\n" + getString(R.string.cancel_timers_info)
        } else if (switchToParallel) {
            getString(R.string.switch_to_parallel_info)
        } else {
            getString(R.string.switch_to_single_info)
        }
        builder.setMessage(message)
        // Before switching to parallel, the shutdown timer is stopped, and in power bank mode a
        // command is sent for each generator. The work mode changes and the view returns to device
        // info on both paths.
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            if (switchToParallel) {
                model.stopShutdownTimer()
                if (model.isPowerBankMode()) {
                    forEachGenerator { model.sendCommand(it) }
                }
            }
            workModeManager.setWorkMode(
                if (switchToParallel) WorkMode.PARALLEL else WorkMode.SINGLE,
            )
            showDeviceInfoScreen()
        }
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }

    /**
     * The summary goes on the back stack, and the reset flag makes the device-info screen appear
     * once the stack is emptied again.
     */
    private fun showGeneratorSettings(parallelOff: Boolean, generator: InverterSlot) {
        val args = ShutdownSummaryArgs(parallelOff, generator)
        showFragment(ShutdownSummaryFragment.newInstance(args), true)
        pendingDashboardReset = true
    }

    /**
     * The new activity starts before this one finishes, and the target class is logged.
     */
    private fun finishAndStartActivity(clazz: KClass<out Activity>) {
        Logger.broadcaster.debug("finishing main activity to start ${clazz.java.simpleName}")
        startActivity(Intent(this, clazz.java))
        finish()
    }

    /**
     * Clears the back stack, runs the menu action for the device-info item and then marks that
     * item checked.
     */
    private fun showDeviceInfoScreen() {
        popAllFragments()
        binding.navigationView.menu.performIdentifierAction(R.id.nav_device_info, 0)
        selectDeviceInfoItem()
    }
}
