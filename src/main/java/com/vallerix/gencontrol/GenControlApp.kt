/*
 * Sets up the process when the application starts. It applies the font override, runs the startup
 * initializer, turns on Crashlytics collection and sets the leak monitor from a debug flag. It
 * then builds the Dagger AppComponent and publishes it and the application in the companion
 * object, where activities read them statically. Finally it sends Rx errors to CrashLogger and
 * registers the component's receiver for Bluetooth adapter state changes. The order of these steps
 * matters, because both lateinit fields throw if they are read before they are assigned.
 */
package com.vallerix.gencontrol

import MemoryLeakMonitor
import android.content.Context
import android.content.IntentFilter
import app.ble.BleHelperProvider
import app.ble.model.RxErrorHandler
import app.di.AppComponent
import app.di.DaggerAppComponent
import app.di.AppModule
import app.di.BleModule
import app.monitor.DebugConfig
import app.nav.FragmentNavigator
import app.startup.Initializer
import app.ui3.FontOverrider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.multidex.MultiDexApplication

class GenControlApp : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        FontOverrider.overrideFont(this, "SANS", R.font.main_font)
        Initializer.initialize(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        val memoryLeakTest = DebugConfig.MEMORY_LEAK_TEST
        MemoryLeakMonitor.setEnabled(memoryLeakTest)
        // Must come before registerReceiver below, which reads component; reading an unassigned
        // lateinit throws UninitializedPropertyAccessException.
        initComponent()
        app = this
        RxErrorHandler.registerErrorHandler(CrashLogger)
        registerReceiver(
            component.getBroadcastReceiver(),
            IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
        )
    }

    fun initComponent() {
        val appModule = AppModule(this)
        val bleComponent = buildComponent(appModule)
        installComponent(bleComponent)
    }

    private fun buildComponent(appModule: AppModule): AppComponent {
        val builder = DaggerAppComponent.builder()
        // The BLE helper is created from this application and handed to BleModule, so every
        // binding from the component shares it.
        return builder.appModule(appModule).bleModule(BleModule(BleHelperProvider.createBleHelper(this))).build()
    }

    companion object holder {
        lateinit var app: GenControlApp

        lateinit var component: AppComponent

        /**
         * Unlike the instance method, this only returns the current component and builds nothing.
         */
        fun initComponent() = component

        fun appComponent() = component

        fun app() = app

        fun appContext(): Context = app

        val instance get() = app

        val polarHolder get() = this
    }

    /**
     * Locks on the application instance, and each call also runs FragmentNavigator.setup again.
     */
    @Synchronized
    fun installComponent(bleComponent: AppComponent) {
        component = bleComponent
        FragmentNavigator.setup(false, R.id.container, 96)
    }
}
