package app.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    /** Dispatcher bound to the main looper, or null when it could not be created. */
    @JvmField
    val mainDispatcher: MainDispatcher? = runCatching {
        // Any exception while building the handler leaves mainDispatcher null instead of failing
        // initialization of this object.
        val handler = createHandler(Looper.getMainLooper(), async = true)
        HandlerDispatcher(handler)
    }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        } else if (Build.VERSION.SDK_INT >= 28) {
            // createAsync is static, so invoke receives null as its target.
            return (Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler)
        } else {
            // Below API 28 the async flag can only be passed through the three-argument constructor
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
            } catch (e: NoSuchMethodException) {
                // Without that constructor the handler is an ordinary synchronous one.
                return Handler(looper)
            }
            // Null callback; true marks the handler's messages asynchronous.
            return constructor.newInstance(looper, null, true)
        }
    }
}
