package app.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import com.vallerix.gencontrol.main.MainActivity

/** Whether an active network connection is available. */
fun isNetworkAvailable(activity: AppCompatActivity): Boolean {
    val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // False when the service is missing, no network is active, or the active one is not connected.
    return cm?.activeNetworkInfo?.isConnected == true
}

/**
 * Starts [MainActivity] without a transition animation and finishes this activity.
 */
fun AppCompatActivity.restartMainActivity() {
    val intent = Intent(this, MainActivity::class.java)
    startActivity(intent)
    // This comes right after startActivity with zero animations, so the switch shows no
    // transition.
    overridePendingTransition(0, 0)
    finish()
}
