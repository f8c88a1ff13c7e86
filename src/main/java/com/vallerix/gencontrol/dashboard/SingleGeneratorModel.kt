/*
 * Backs the screen for one generator by wiring it to its inverter handle and exposing a status
 * text for data binding. bindGenerator must run before attachView, since attachView reads the
 * lateinit inverter. attachView subscribes to the inverter's status through bindCallback, which
 * removes the callback on detach, and every status value is mapped to text. The remaining actions
 * either disconnect over BLE or post events to the bus for other screens to handle.
 */
package com.vallerix.gencontrol.dashboard

import android.content.SharedPreferences
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.squareup.otto.Bus
import com.velvaza.secretsauce.lifecycle.AttachableViewModelRx
import com.vallerix.generatorble.bluetooth.telemetry.gencontrol.Generator
import com.vallerix.generator.ble.BleManager
import com.vallerix.generator.ble.GeneratorCommands
import com.vallerix.generator.ble.GeneratorHandle
import com.vallerix.generator.ble.InverterManager
import com.vallerix.generator.model.BleDeviceId
import com.vallerix.generator.model.BleDeviceState
import com.vallerix.gencontrol.events.ShowAutoIdleFragmentEvent
import com.vallerix.gencontrol.events.ShowOverloadFragment
import com.vallerix.gencontrol.events.ShowShutDownEngineDialogEvent
import com.vallerix.gencontrol.events.ShowUnpairGeneratorFragmentEvent
import com.vallerix.gencontrol.shutdown.ShutdownTexts

import java.util.Arrays

class SingleGeneratorModel(
        private val bus: Bus,
        private val sharedPrefs: SharedPreferences,
        val inverters: InverterManager,
        private val blinkModel: BlinkModel,
        private val bleManager: BleManager<BleDeviceId, BleDeviceState>,
        val stopInform: ObservableBoolean
) : AttachableViewModelRx<Any>() {

    lateinit var generator : Generator
    lateinit var inverter : GeneratorHandle<BleDeviceId, BleDeviceState>
    /**
     * This is a snapshot taken in bindGenerator and is not updated if the connection changes
     * later.
     */
    var isInverterConnected :Boolean = false
        private set
    val statusText = ObservableField<String>("")
    val blinkingEnabled : ObservableBoolean = blinkModel.createBlinkingEnabled()

    override fun onAttach(view: Any) {
        // The cast means any attached view must be a SingleGeneratorView, or it throws.
        attachView(view as SingleGeneratorView)
    }

    fun bindGenerator(gen: Generator) {
        generator = gen
        // Replaces both references, so calling bindGenerator again switches the target for all
        // later actions.
        inverter = inverters.handleFor(generator)
        isInverterConnected = GeneratorCommands.isConnected(inverter)
    }

    fun attachView(view: SingleGeneratorView) {
        super.onAttach(view)
        bindCallback(inverter.state().status(), object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
               // Status changes are mapped to text only when the source is an ObservableInt; other
               // observables are ignored.
               if (observable is ObservableInt) {
                   statusText.set(ShutdownTexts.textFor(observable.get()))
               }
            }
        })

        // Sets the text once right away, because the callback fires only on later changes.
        statusText.set(ShutdownTexts.textFor(inverter.state().status().get()))
    }

    fun disconnectGenerator() {
        bleManager.disconnect(generator)
    }

    fun showUnpairScreen() {
        bus.post(ShowUnpairGeneratorFragmentEvent())
    }

    fun showAutoIdle() {
        bus.post(ShowAutoIdleFragmentEvent(generator))
    }

    fun showOverload() {
        bus.post(ShowOverloadFragment())
    }

    fun showShutdownDialog() {
        // Wraps the single generator in a fixed-size list, as the shutdown dialog event takes a
        // list of generators.
        val arrayListOf = Arrays.asList(generator)

        bus.post(ShowShutDownEngineDialogEvent(arrayListOf))
    }

    /**
     * When no view is attached, the safe call does nothing.
     */
    fun onBackPressed() {
        (view as SingleGeneratorView?)?.closeScreen()
    }


}
