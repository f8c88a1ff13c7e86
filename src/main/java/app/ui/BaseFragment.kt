package app.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.dashboard.BusyStatus
import app.dashboard.DashboardViewModel
import app.dashboard.EmptyStatus
import app.device.DeviceConnector
import app.device.DeviceEnvironment
import app.permission.requestBleAndLocation
import app.permission.showFragmentToast
import com.velvaza.secretsauce.lifecycle.AttachableViewModel
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

/**
 * Base fragment: injects its dependencies, forwards [screenTitle] to the host
 * [BaseActivity] on resume and runs [onBleReady] once Bluetooth, location and
 * permissions are confirmed (see [notifyBleReady]).
 */
open class BaseFragment : Fragment() {

    // ---------------------------------------------------------------------
    // Injected dependencies
    // ---------------------------------------------------------------------

    @Inject lateinit var navigationReducer: DashboardViewModel
    /**
     * These are injected in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var bleHelper: DeviceConnector

    /** The host activity. */
    val baseActivity: BaseActivity
        get() = activity as BaseActivity

    /** Lifecycle observer set by [attachLifecycle], detached in [onDetach]. */
    private var lifecycleObserver: AttachableViewModel<*>? = null

    // ---------------------------------------------------------------------
    // Hooks for subclasses
    // ---------------------------------------------------------------------

    /** Called once Bluetooth, location and permissions are confirmed. */
    open fun onBleReady() {}

    /** The fragment's title, forwarded by [updateActivityTitle]. */
    open val screenTitle: String get() = ""

    /**
     * A back press while this fragment is shown. By default it goes on to the activity's own
     * handling (the fragment back stack, then finishing).
     */
    open fun onBackPressed() {
        backPressedCallback.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
        backPressedCallback.isEnabled = true
    }

    /** Hands the activity's back presses to [onBackPressed] while this fragment is started. */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressed()
    }

    /**
     * Runs the Bluetooth and location request flow, then [onBleReady] if
     * everything is ready.
     */
    fun notifyBleReady() {
        runWhenBleReady { onBleReady() }
    }

    private fun runWhenBleReady(onReady: () -> Unit) {
        // This does nothing when the fragment has no context, e.g. when it is not attached.
        context?.let { ctx ->
            ctx.requestBleAndLocation {
                // Readiness is checked in the callback passed to requestBleAndLocation, not before
                // the request.
                if (checkBleReady()) {
                    onReady()
                }
            }
        }
    }

    /** Returns true if BLE + location + permissions are all ready. */
    private fun checkBleReady(): Boolean {
        // Order matters: only the first failing check reports, so Bluetooth comes before location
        // and permissions.
        return when {
            !bleHelper.hasBleFeature(requireContext()) -> {
                showFragmentToast(R.string.add_device_no_ble)
                false
            }
            !bleHelper.isBluetoothEnabled(requireContext()) -> {
                navigationReducer.reduce(EmptyStatus())
                false
            }
            // Location is checked only when isAndroidVersionSupported is true; otherwise it
            // counts as on.
            DeviceEnvironment.isAndroidVersionSupported() &&
                !bleHelper.isLocationEnabled(requireContext()) -> {
                navigationReducer.reduce(BusyStatus())
                false
            }
            else -> true
        }
    }

    // ---------------------------------------------------------------------
    // Fragment lifecycle
    // ---------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate; the lateinit members stay unset until then.
        GenControlApp.holder.component.inject(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The title is pushed on every resume so the toolbar follows the fragment being shown.
        updateActivityTitle()
    }

    override fun onDetach() {
        // Detach the observer set by [attachLifecycle].
        lifecycleObserver?.onDetach()
        super.onDetach()
    }

    /** Attaches this observer to [owner] and keeps it for detaching in [onDetach]. */
    fun <V> attachLifecycle(model: AttachableViewModel<V>, owner: V) {
        model.onAttach(owner)
        // Only the last attached observer is kept; an earlier one is not detached in onDetach.
        lifecycleObserver = model
    }

    /** Forwards [screenTitle] to the host activity. */
    open fun updateActivityTitle() {
        // An empty screenTitle shows the toolbar logo, as BaseActivity.updateEmptyState decides.
        baseActivity?.updateEmptyState(screenTitle)
    }
}
