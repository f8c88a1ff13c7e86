package app.di

import android.content.BroadcastReceiver

import androidx.databinding.ObservableBoolean

import app.alerts.AlertListener
import app.alerts.AlertsFragment
import app.alerts2.AlertDialogFragment
import app.alerts2.InverterFragment
import app.dashboard.DashboardViewModel
import app.gen.screen.IdentifyFragment
import app.generator2.GeneratorFragment
import app.generator2.StatusFragment
import app.lightsettings.DrawerSettingsFragment
import app.lightsettings.LightSettingsFragment
import app.lightsettings.UnpairGeneratorFragment
import app.logging.EventLogger
import app.model.GeneratorTabsFragment
import app.shutdown.ShutdownSummaryFragment
import app.shutdown.ShutdownTimerDialog
import app.shutdown.timer.ShutdownTimerContainerFragment
import app.shutdown.timer.ShutdownTimerFragment
import app.telemetry.WorkModeFragment
import app.ui.AccessDialog
import ui.HelpFragment
import ui.ModelFragment
import ui.drawer.TotalRunFragment
import app.ui.BaseFragment
import app.ui2.DashboardFragment
import app.ui2.GeneratorControlFragment
import app.ui2.PairedGeneratorFragment
import app.ui2.PowerBankFragment
import app.ui2.PowerBankFragment2
import app.update.UpdateFragment
import ui.OperatorsManualFragment
import app.widgets.WizardStepFragment
import app.settings.SettingsFragment

import com.vallerix.gencontrol.SplashActivity
import com.vallerix.gencontrol.main.MainActivity
import com.vallerix.gencontrol.pairing.PairingActivity
import com.vallerix.gencontrol.secondgenerator.AddSecondGeneratorActivity
import com.vallerix.gencontrol.update.UpdateSoftwareActivity
import com.vallerix.gencontrol.welcome.PoisonWarningActivity
import com.vallerix.gencontrol.welcome.WelcomeActivity
import app.device.AutoReconnector

import dagger.Component

import javax.inject.Singleton

/**
 * Singleton bindings from both modules live once per component instance, so one component must be
 * kept for the whole app for that state to be shared.
 */
@Singleton
@Component(modules = [AppModule::class, BleModule::class])
interface AppComponent {

    /**
     * Provision methods hand out bindings to code that Dagger does not inject.
     */
    fun getRouter(): EventLogger

    fun injectSetupFragment(target: WizardStepFragment)

    fun injectTimerFragment(target: UpdateFragment)

    /**
     * AutoReconnector is singleton-scoped, so every call returns the same instance.
     */
    fun getInverterMonitor(): AutoReconnector

    fun injectFirmwareViewModel(target: AlertsFragment)

    fun injectInverterViewModel(target: GeneratorControlFragment)

    fun getBluetoothOn(): ObservableBoolean

    /**
     * This is the singleton Bluetooth state receiver from BleModule. Each call returns that one
     * instance.
     */
    fun getBroadcastReceiver(): BroadcastReceiver

    fun injectWizardViewModel(target: BaseFragment)

    fun injectSettingsFragment(target: SettingsFragment)

    fun injectBluetoothService(target: TotalRunFragment)

    fun injectSensorFragment(target: DashboardFragment)

    fun injectStatusFragment(target: StatusFragment)

    fun getDatabase(): DashboardViewModel

    fun injectAlertFragment(target: DrawerSettingsFragment)

    fun injectHistoryFragment(target: LightSettingsFragment)

    fun injectMainFragment(target: GeneratorFragment)

    fun injectDeviceViewModel(target: PowerBankFragment)

    fun injectSplashActivity(target: SplashActivity)

    fun injectNotificationReceiver(shutdownTimerDialog: ShutdownTimerDialog)

    fun injectDiagnosticsFragment(target: IdentifyFragment)

    fun injectDeviceDetailsFragment(target: PairedGeneratorFragment)

    fun injectPairingActivity(target: PairingActivity)

    fun injectPoisonWarningActivity(target: PoisonWarningActivity)

    fun injectSecondGeneratorFragment(target: OperatorsManualFragment)

    fun injectSettingsDialog(target: PowerBankFragment2)

    fun injectAnalyticsFragment(target: InverterFragment)

    fun injectWelcomeActivity(target: WelcomeActivity)

    fun injectWorkModeFragment(target: WorkModeFragment)

    fun injectSecondGeneratorList(target: HelpFragment)

    fun injectAboutFragment(target: ShutdownSummaryFragment)

    fun injectAddSecondGeneratorActivity(target: AddSecondGeneratorActivity)

    fun injectMainActivity(target: MainActivity)

    fun injectSecondGeneratorDialog(target: ModelFragment)

    fun injectErrorFragment(target: UnpairGeneratorFragment)

    fun injectAccessDialog(target: AccessDialog)

    fun injectOnboardingFragment(target: AlertListener)

    fun injectBackupFragment(target: ShutdownTimerContainerFragment)

    fun injectSoftwareUpdateFragment(target: ShutdownTimerFragment)

    fun injectLogFragment(target: AlertDialogFragment)

    fun injectLanguageFragment(target: GeneratorTabsFragment)

    fun injectUpdateSoftwareActivity(target: UpdateSoftwareActivity)

}
