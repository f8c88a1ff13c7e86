package app.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

/*
 * Responsible for determining if compatible devices are available
 */
object DeviceEnvironment {

fun hasBleFeature(context: Context):Boolean {
    return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
}

/**
 * Check if bluetooth is available and enabled
 */
@SuppressLint("MissingPermission")
fun isBluetoothEnabled(context: Context): Boolean {
    // Returns false when there is no BluetoothManager or no adapter.
    return (context.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled ?: false
}

/**
 * Checks whether the GPS or network location provider is enabled
 * context - used to retrieve LocationManager
 */
fun isLocationEnabled(context: Context): Boolean {
    // Below API 23, location is reported as enabled without checking providers.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return true
    }
    val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    val checks = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    // Either provider is enough; a missing LocationManager counts as disabled.
    return checks.any { locationManager?.isProviderEnabled(it) ?: false }
}

fun isAndroidVersionSupported():Boolean {
    val sdkVersion = Build.VERSION.SDK_INT
    // Inclusive range from API 23 (M) to API 30 (R).
    return sdkVersion >= Build.VERSION_CODES.M && sdkVersion <= Build.VERSION_CODES.R
}
}
