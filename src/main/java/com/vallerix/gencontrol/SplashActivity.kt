/*
 * Splash screen that waits for the dashboard view model to report a real navigation state and then
 * hands over to the matching screen. onCreate injects dependencies, asks the BLE manager to
 * reconnect and starts observing state. onStart schedules a SyncStatus reduction one second later
 * on the io scheduler. The states that result choose the welcome screen, the poison warning, or a
 * restart of the main activity, while ConfirmModeState keeps the splash screen showing. The timer
 * subscription is disposed in onDestroy.
 */
package com.vallerix.gencontrol

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding2.DataBindingHelper
import app.dashboard.ConfirmModeState
import app.dashboard.DashboardState
import app.dashboard.DashboardViewModel
import app.dashboard.ErrorState
import app.dashboard.LockedModeState
import app.dashboard.SyncStatus
import app.databinding.ToolbarImageBinding
import app.device.BleConnectionManager
import app.log.Logger
import app.ui.restartMainActivity
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.vallerix.gencontrol.welcome.PoisonWarningActivity
import com.vallerix.gencontrol.welcome.WelcomeActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashActivity : AppCompatActivity() {
    @Inject
    lateinit var navigationReductor: DashboardViewModel

    @Inject
    lateinit var bleManager: BleConnectionManager

    /**
     * Holds the one-second timer started in onStart.
     */
    private var disposable: Disposable? = null

    /**
     * LiveData delivers its current value as soon as it is observed, and this flag skips that
     * first delivery so that only later states can navigate.
     */
    private var ignoreFirstState = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GenControlApp.component.inject(this)
        val binding = DataBindingHelper.setContentView(this, R.layout.activity_splash) as ToolbarImageBinding
        binding.mToolbar.logo.visibility = View.GONE
        bleManager.reconnectDisconnected()
        // The observer is lifecycle-aware, so states arrive only while this activity is at least
        // started.
        navigationReductor.state.observe(this) { handleNavState(it) }
    }

    private fun handleNavState(state: DashboardState?) {
        if (ignoreFirstState) {
            ignoreFirstState = false
            Logger.d("splash nav - ignore state: ${state?.javaClass?.canonicalName}")
        } else {
            // A null state and any state not matched below take the last branch and restart the
            // main activity. Once handed over, later states (the new screen's) must not act here.
            if (state !is ConfirmModeState) navigationReductor.state.removeObservers(this)
            when (state) {
                // stay on the splash screen
                is ConfirmModeState -> Unit

                is LockedModeState -> {
                    // Finishing the splash screen keeps Back from returning to it.
                    val intent = Intent(this, WelcomeActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                is ErrorState -> {
                    val intent = Intent(this, PoisonWarningActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                else -> {
                    Logger.i("Unexpected state, fallback to main activity")
                    restartMainActivity()
                }
            }
        }
    }

    override fun onDestroy() {
        this.disposable?.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Example: if onStart runs at time t, reduce(SyncStatus()) runs on an io thread at about t
        // plus one second, unless onDestroy disposes the timer first.
        disposable =
            Completable.timer(1L, TimeUnit.SECONDS, Schedulers.io())
                .subscribe {
                    navigationReductor.reduce(
                        SyncStatus()
                    )
                }
    }
}
