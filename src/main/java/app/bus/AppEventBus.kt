package app.bus

import android.os.Handler
import android.os.Looper
import com.squareup.otto.Bus

/**
 * The app's Otto bus. Otto delivers on the main thread only, so a post from another thread (the
 * BLE scan and notify threads) is handed to the main thread first.
 */
class AppEventBus : Bus() {
    private val mainThread = Handler(Looper.getMainLooper())

    override fun post(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.post(event) else mainThread.post { super.post(event) }
    }
}

typealias EventBus = Bus
