package app.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.databinding.ObservableBoolean

import app.bus.AppEventBus
import app.checksum.PayloadValidator
import app.bus.EventBus
import app.workmode.WorkModeManager

import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import com.vallerix.gencontrol.update.UpdateApi
import app.device.ControlMode
import app.device.PairedDevices
import app.device.deviceControlMode

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * When no preferences are given, the app's default SharedPreferences are used.
 */
@Module
internal open class AppModule internal constructor(private val app: GenControlApp, val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)) {


    @Provides
    @Singleton
    fun isWizardShown(sharedPrefs: SharedPreferences): Boolean {
        return sharedPrefs.getBoolean("pref_wizard_already_shown", true)
    }

    @Provides
    @Singleton
    fun createEventBus(): EventBus {
        return AppEventBus()
    }


    @Provides
    @Singleton
    fun createSelectedState(): ObservableBoolean{
        return ObservableBoolean(false)
    }
    @Provides
    @Singleton
    fun createWorkModeManager(prefs : SharedPreferences, inverters: PairedDevices): WorkModeManager{
        return WorkModeManager(prefs, inverters)
    }


    /**
     * Unscoped, so every injection builds a new OkHttpClient and Retrofit instance.
     */
    @Provides
    fun createUpdateApi(): UpdateApi {
        val apiHost = "https://s3.amazonaws.com"

        // AnnotationStrategy lets Simple XML apply @Convert annotations on the model classes.
        val strategy = AnnotationStrategy()
        val serializer = Persister(strategy);

        val okHttpListener = okhttp3.OkHttpClient.Builder().build()
        return Retrofit.Builder()
            .baseUrl(apiHost)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(serializer)) // XML simple parser
            .client(okHttpListener)
            .build()
            .create(UpdateApi::class.java)
    }

    @Provides
    fun createDeviceMatcher(): PayloadValidator {
        return PayloadValidator()
    }

    /**
     * Resolved on each injection from the given context's resources.
     */
    @Provides
    fun getLowFuelMessage(context: Context): String {
        return context.getString(R.string.low_fuel)
    }

    @Provides
    fun getContext(): Context {
        return app
    }

    @Provides
    @Singleton
    @Named("bluetoothOnDefault")
    fun createBluetoothOn(): ObservableBoolean {
        return ObservableBoolean(false)
    }

    /**
     * Unscoped, so the mode is read from the slot at injection time and never cached.
     */
    @Provides
    internal fun createPrimaryInverterSettings(inverters: PairedDevices): ControlMode? {
        return inverters.primarySlot.deviceControlMode
    }

    @Provides
    internal fun createSecondaryInverterSettings(inverters: PairedDevices): ControlMode? {
        return inverters.secondarySlot.deviceControlMode
    }


    /**
     * Open so a subclass module can supply its own instance.
     */
    @Provides
    @Singleton
    @Named("dfuActive")
    open fun createDfuActive(): ObservableBoolean {
        return ObservableBoolean(false)
    }

    @Provides
    @Singleton
    @Named("appInFront")
    open fun createAppInFront(): ObservableBoolean {
        return ObservableBoolean(false)
    }

}
