/*
 * Routes log calls from anywhere in the app to a set of Tree back ends. Callers use the Logger
 * functions, which all forward to one BroadcastTree. That tree replays each call on every element
 * of treeArray as it stands at the moment of the call. Tree defines the level-based calls each
 * back end implements and adds short aliases on top of them.
 */
package app.log

object Logger {
    /**
     * Volatile, so every thread sees a replaced array without locking. Each broadcast reads the
     * field once and iterates that array to the end, even if it is swapped meanwhile.
     */
    @Volatile
    var treeArray = arrayOf<Tree>()
        private set
    /**
     * Single target of the top-level functions. It must not itself be an element of treeArray, or
     * every call would forward to itself without end.
     */
    val broadcaster = BroadcastTree()
    private val trees = mutableListOf<Tree>()

    // Short and other-named forms the callers use, forwarded to the broadcaster.
    fun v(message: String?, vararg args: Any) = broadcaster.verbose(message, *args)
    fun verbose(message: String?, vararg args: Any) = broadcaster.verbose(message, *args)
    fun d(message: String?, vararg args: Any) = broadcaster.debug(message, *args)
    fun debugThrowableMessage(throwable: Throwable?, message: String?, vararg args: Any) = broadcaster.debugThrowableMessage(throwable, message, *args)
    /**
     * Logs at the debug level, the same as d.
     */
    fun log(message: String?, vararg args: Any) = broadcaster.debug(message, *args)
    fun i(message: String?, vararg args: Any) = broadcaster.info(message, *args)
    fun info(message: String?, vararg args: Any) = broadcaster.info(message, *args)
    fun w(message: String?, vararg args: Any) = broadcaster.warn(message, *args)
    fun warn(message: String?, vararg args: Any) = broadcaster.warn(message, *args)

    /**
     * Contract for a back end: every level has its own abstract method, and the short forms below
     * only forward to them. A subclass implements the abstract set and gets the aliases with no
     * extra code.
     */
    abstract class Tree {
        private val explicitTag = ThreadLocal<String>()

        abstract fun verbose(message: String?, vararg args: Any)
        abstract fun verboseThrowable(throwable: Throwable?)
        abstract fun verboseThrowableMessage(throwable: Throwable?, message: String?, vararg args: Any)

        abstract fun debug(message: String?, vararg args: Any)
        abstract fun debugThrowable(throwable: Throwable?)
        abstract fun debugThrowableMessage(throwable: Throwable?, message: String?, vararg args: Any)

        abstract fun info(message: String?, vararg args: Any)
        abstract fun warn(message: String?, vararg args: Any)
        abstract fun error(message: String?, vararg args: Any)
        abstract fun errorThrowableMessage(throwable: Throwable?, message: String?, vararg args: Any)

        // Unlike Logger.d, this alias takes the throwable first and maps to debugThrowableMessage.
        fun d(throwable: Throwable?, message: String?, vararg args: Any) = debugThrowableMessage(throwable, message, *args)
        fun log(message: String?, vararg args: Any) = debug(message, *args)
        fun i(message: String?, vararg args: Any) = info(message, *args)
        fun e(message: String?, vararg args: Any) = error(message, *args)
    }

    // Forwards every call to all trees in treeArray.
    class BroadcastTree : Tree() {
        override fun verbose(message: String?, vararg args: Any) {
            treeArray.forEach { it.verbose(message, *args) }
        }

        override fun verboseThrowable(throwable: Throwable?) {
            treeArray.forEach { it.verboseThrowable(throwable) }
        }

        override fun verboseThrowableMessage(throwable: Throwable?, message: String?, vararg args: Any) {
            treeArray.forEach { it.verboseThrowableMessage(throwable, message, *args) }
        }

        override fun debug(message: String?, vararg args: Any) {
            treeArray.forEach { it.debug(message, *args) }
        }

        override fun debugThrowable(throwable: Throwable?) {
            treeArray.forEach { it.debugThrowable(throwable) }
        }

        override fun debugThrowableMessage(throwable: Throwable?, message: String?, vararg args: Any) {
            treeArray.forEach { it.debugThrowableMessage(throwable, message, *args) }
        }

        override fun info(message: String?, vararg args: Any) {
            treeArray.forEach { it.info(message, *args) }
        }

        override fun warn(message: String?, vararg args: Any) {
            treeArray.forEach { it.warn(message, *args) }
        }

        override fun error(message: String?, vararg args: Any) {
            treeArray.forEach { it.error(message, *args) }
        }

        override fun errorThrowableMessage(throwable: Throwable?, message: String?, vararg args: Any) {
            treeArray.forEach { it.errorThrowableMessage(throwable, message, *args) }
        }
    }
}

/**
 * Makes app.logging.EventLogger usable under the app.log package.
 */
typealias EventLogger = app.logging.EventLogger
