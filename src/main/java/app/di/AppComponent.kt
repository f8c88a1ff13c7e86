/*
 * Declares the app-wide Dagger graph: one singleton scope built from AppModule, BleModule and
 * DashboardModule. Its provision functions and properties hand shared objects (event logger,
 * reconnector, Bluetooth and foreground flags, state receiver, navigation view model) to code that
 * is not injected. Its inject overloads fill the @Inject members of activities, fragments and a
 * dialog. Bindings marked @Singleton in the modules are built once per component instance, so
 * every screen injected through the same component sees the same objects.
 */
package app.di

import android.content.BroadcastReceiver

import androidx.databinding.ObservableBoolean

import app.wizard.SelectDeviceFragment
import app.alerts2.InverterFragment
import app.dashboard.DashboardViewModel
import app.gen.screen.GeneratorFragment as ScreenGeneratorFragment
import app.logging.EventLogger
import ui.HelpFragment
import ui.ModelFragment
import ui.drawer.TotalRunFragment
import app.ui.BaseFragment
import app.update.UpdateFragment
import ui.OperatorsManualFragment

import app.device.AutoReconnector

import app.widgets.WizardStepFragment

import app.shutdown.ShutdownTimerDialog
import app.shutdown.timer.ShutdownTimerContainerFragment
import app.shutdown.timer.ShutdownTimerFragment

import app.wizard.SelectGeneratorTypeFragment

import app.lightsettings.LightSettingsFragment

import app.shutdown.ShutdownSummaryFragment

import app.lightsettings.DrawerSettingsFragment

import app.gen.screen.IdentifyFragment

import app.alerts2.AlertDialogFragment

import telemetry.GenSelectionFragment

import com.vallerix.gencontrol.update.UpdateSoftwareActivity

import app.lightsettings.UnpairGeneratorFragment
import app.model.GeneratorTabsFragment
import app.ui2.DashboardFragment
import app.ui2.GeneratorControlFragment
import app.ui2.GeneratorFragment as DashboardGeneratorFragment
import app.generator2.GeneratorFragment as GenControlDashboardFragment
import app.generator2.GeneratorDashboardFragment
import app.ui2.PairedGeneratorFragment
import app.ui2.PowerBankFragment
import app.ui2.PowerBankFragment2
import com.vallerix.gencontrol.SplashActivity
import com.vallerix.gencontrol.main.MainActivity
import com.vallerix.gencontrol.pairing.PairingActivity
import com.vallerix.gencontrol.secondgenerator.AddSecondGeneratorActivity
import com.vallerix.gencontrol.welcome.PoisonWarningActivity
import com.vallerix.gencontrol.welcome.WelcomeActivity

import dagger.Component

import javax.inject.Named
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, BleModule::class, DashboardModule::class])
interface AppComponent {

    fun eventLogger(): EventLogger

    fun inject(target: UpdateFragment)

    fun getInverterMonitor(): AutoReconnector

    /**
     * The qualifier picks the BleModule flag seeded from the adapter state, not the separate
     * bluetoothOnDefault flag that starts false.
     */
    @Named("bluetoothOn")
    fun getBluetoothOn(): ObservableBoolean

    /**
     * Returns the singleton receiver that BleModule wires to the same bluetoothOn flag returned
     * above.
     */
    fun getBroadcastReceiver(): BroadcastReceiver

    fun inject(target: BaseFragment)

    fun inject(target: TotalRunFragment)

    /**
     * Three different GeneratorFragment classes are imported under aliases; the overload is chosen
     * by the static type of the argument.
     */
    fun inject(target: ScreenGeneratorFragment)

    /**
     * Exposed as a property; it returns the one DashboardViewModel that createNavigationReducer
     * scopes to this component.
     */
    val navigationReducer: DashboardViewModel

    @get:Named("appInFront")
    val foregroundState: ObservableBoolean

    fun inject(target: OperatorsManualFragment)

    fun inject(target: InverterFragment)

    fun inject(target: HelpFragment)

    fun inject(target: ModelFragment)

    fun inject(target: SelectDeviceFragment)

    fun inject(target: WizardStepFragment)

    fun inject(shutdownTimerDialog: ShutdownTimerDialog)

    fun inject(target: SelectGeneratorTypeFragment)

    fun inject(target: LightSettingsFragment)

    fun inject(target: ShutdownSummaryFragment)

    fun inject(target: DrawerSettingsFragment)

    fun inject(target: IdentifyFragment)

    fun inject(target: ShutdownTimerContainerFragment)

    fun inject(target: ShutdownTimerFragment)

    fun inject(target: GenSelectionFragment)

    fun inject(target: AlertDialogFragment)

    fun inject(target: UpdateSoftwareActivity)

    fun inject(target: SplashActivity)

    fun inject(target: WelcomeActivity)

    fun inject(target: PoisonWarningActivity)

    fun inject(target: PairingActivity)

    fun inject(target: AddSecondGeneratorActivity)

    fun inject(target: MainActivity)

    fun inject(target: UnpairGeneratorFragment)

    fun inject(target: GeneratorTabsFragment)

    fun inject(target: DashboardFragment)

    fun inject(target: GeneratorControlFragment)

    fun inject(target: DashboardGeneratorFragment)

    fun inject(target: PairedGeneratorFragment)

    fun inject(target: PowerBankFragment)

    fun inject(target: PowerBankFragment2)

    fun inject(target: GenControlDashboardFragment)

    fun inject(target: GeneratorDashboardFragment)

}
