package start

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.StandInUnits
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap
import java.util.WeakHashMap
import kotlin.system.exitProcess

/**
 * The start: runs the app as its users do, under Robolectric set up as the tests are (robolectric.properties,
 * test_config.properties), with native graphics. It plays the host: starts the manifest's launcher activity, starts
 * the activities and services the app starts, answers permission requests, lets time pass with the main looper
 * running, and feeds a user's steps from a steps file; after each step it prints what the screen shows.
 *
 * Not a test: Surefire's patterns do not match it; `main` runs it through JUnitCore with Robolectric's runner.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val app = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private val services = LinkedHashMap<Class<*>, ServiceController<out Service>>()
    private val startIds = HashMap<Class<*>, Int>()
    private val seen = Collections.newSetFromMap(IdentityHashMap<Notification, Boolean>())
    private val posted = ArrayList<Notification>()
    private val events = ArrayList<String>()
    private var toasts = 0
    private var starts = 0
    private var clock = System.nanoTime()
    private var lastFrame = 0L
    private val screens = WeakHashMap<View, Bitmap>()
    private var home = false
    private var deny: List<String>? = null
    private var unheard = emptyList<standin.StandInUnit>()
    private val adapter get() = app.getSystemService(BluetoothManager::class.java)!!.adapter
    private val launcher by lazy { app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("the manifest names no launcher") }

    private val top get() = activities.lastOrNull()?.takeUnless { home }?.get()

    @Test
    fun run() {
        val steps = File(System.getProperty(STEPS)).readLines()
        // The phone: Bluetooth LE, switched on.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
        dfuTargets()
        pump(0)
        launch(launcher)
        pump(SETTLE_MS)
        report("start")
        for ((n, line) in steps.withIndex()) {
            val step = line.trim()
            if (step.isEmpty() || step.startsWith("#")) continue
            try {
                perform(step)
                pump(SETTLE_MS)
            } catch (e: Throwable) {
                runCatching { report("$step: failed") }
                throw IllegalStateException("step ${n + 1} `$step` failed", e)
            }
            report(step)
        }
    }

    /** One step of the steps file, as the README lists them. */
    private fun perform(step: String) {
        val word = step.substringBefore(' ')
        val rest = step.substringAfter(' ', "").trim()
        when (word) {
            "tap" -> tap(find(rest))
            "hold" -> hold(find(rest.substringBeforeLast(' ')), seconds(rest.substringAfterLast(' ')))
            "swipe" -> swipe(find(rest))
            "type" -> (find(rest.substringBefore(' ')) as? EditText ?: error("$rest: no text field")).run {
                requestFocus()
                setText(rest.substringAfter(' ', ""))
                onEditorAction(EditorInfo.IME_ACTION_DONE)
            }
            "back" -> back()
            "home" -> activities.lastOrNull()?.takeUnless { home }?.pause()?.saveInstanceState(Bundle())?.stop().also { home = true }
            "launch" -> if (activities.isEmpty()) launch(launcher).also { home = false }
                else if (home) activities.last().also { home = false }.restart().resume().windowFocusChanged(true)
            "bluetooth" -> bluetooth(rest == "on")
            "deny" -> deny = rest.split(' ')
            "wait" -> pump(seconds(rest))
            "unit" -> unit(rest.split(Regex("\\s+")))
            "png" -> png(path(rest))
            else -> error("unknown step: $word")
        }
    }

    private fun seconds(text: String) = (text.toDouble() * 1000).toLong()

    /** Lets [ms] of real time pass; the main looper's clock follows real time, and the host answers the app. */
    private fun pump(ms: Long) {
        val end = System.nanoTime() + ms * 1_000_000
        do {
            val now = System.nanoTime()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock))
            clock = now
            host()
            frame()
            Thread.sleep(5)
        } while (System.nanoTime() < end)
    }

    /**
     * Each unit's DFU target (standin.DfuTarget) answers a GATT connect to the unit through Android's Bluetooth (the DFU
     * library's; the app's own go through the stand-in): it connects, offers its service and disconnects after activate.
     */
    private fun dfuTargets() {
        System.getProperty("gencontrol.units")?.let { standin.StandInUnits.load(File(it)) }
        for (unit in standin.StandInUnits.all()) {
            val device = adapter.getRemoteDevice(unit.mac.uppercase())
            shadowOf(device).setGattConnectionInterceptor { gatt ->
                val shadow = shadowOf(gatt)
                val target = standin.DfuTarget(unit.mac) { shadow.notifyDisconnection(device.address) }
                shadow.addDiscoverableService(target.service)
                shadow.allowCharacteristicNotification(target.controlPoint)
                shadow.gattCallback = target.link(gatt, shadow.gattCallback)
                shadow.notifyConnection(device.address)
            }
        }
    }

    /** The display: every [FRAME_MS] the windows whose views changed draw again, which runs their scroll animations. */
    private fun frame() {
        if (System.nanoTime() - lastFrame < FRAME_MS * 1_000_000) return
        lastFrame = System.nanoTime()
        val windows = listOfNotNull(top?.window?.decorView) + dialogs().map { it.window!!.decorView }
        for (window in windows.filter { it.isDirty && it.width > 0 && it.height > 0 }) {
            val bitmap = screens[window]?.takeIf { it.width == window.width && it.height == window.height }
                ?: Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { screens[window] = it }
            window.draw(Canvas(bitmap))
        }
    }

    /** What Android does for the app: its activities, services, permission requests, notifications and toasts. */
    private fun host() {
        val shadowApp = shadowOf(app)
        while (true) {
            val started = shadowApp.nextStartedActivityForResult ?: break
            shadowApp.nextStartedActivity
            if (started.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) answer(started.intent)
            else launch(started.intent)
        }
        activities.toList().filter { it.get().isFinishing }.forEach { finished ->
            val wasTop = finished === activities.last()
            if (wasTop && !home) finished.pause()
            activities.remove(finished)
            if (wasTop && !home) activities.lastOrNull()?.restart()?.resume()
            finished.stop().destroy()
        }
        while (true) {
            val intent = shadowApp.nextStartedService ?: break
            val type = Class.forName(intent.component?.className ?: error("implicit service intent $intent"))
            services.getOrPut(type) { Robolectric.buildService(type.asSubclass(Service::class.java), intent).create() }
                .withIntent(intent).startCommand(0, (++starts).also { startIds[type] = it })
        }
        while (true) {
            val intent = shadowApp.nextStoppedService ?: break
            services.remove(Class.forName(intent.component!!.className))?.destroy()
        }
        // As on Android, stopSelf(id) stops a service only with the id of its latest start.
        services.entries.removeAll { (type, service) ->
            val stopped = shadowOf(service.get()).run { isStoppedBySelf && stopSelfId in setOf(0, startIds[type]) }
            stopped.also { if (it) service.destroy() }
        }
        val manager = app.getSystemService(NotificationManager::class.java)
        shadowOf(manager).allNotifications.filter { seen.add(it) }.forEach { posted += it }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            events += "toast: \"${ShadowToast.getTextOfLatestToast()}\""
        }
    }

    /**
     * A permission request of the foreground activity: the user allows it, or refuses it after a `deny` step (`deny
     * always`: and don't ask again; `deny [always] <permission>`: the next request asking for that one).
     */
    private fun answer(request: Intent) {
        val permissions = request.getStringArrayExtra("$PERMISSIONS_EXTRA.REQUEST_PERMISSIONS_NAMES") ?: return
        val names = permissions.map { it.substringAfterLast('.') }
        val refused = deny?.let { words -> words.none { it.isNotEmpty() && it != "always" && it !in names } } == true
        if (refused) {
            permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, "always" !in deny!!) }
            deny = null
        } else shadowOf(app).grantPermissions(*permissions)
        events += "permission asked and ${if (refused) "refused" else "allowed"}: ${names.joinToString()}"
        val result = Intent().putExtra("$PERMISSIONS_EXTRA.REQUEST_PERMISSIONS_NAMES", permissions).putExtra("$PERMISSIONS_EXTRA.REQUEST_PERMISSIONS_RESULTS",
            IntArray(permissions.size) { if (refused) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED })
        shadowOf(top ?: return).receiveResult(request, Activity.RESULT_OK, result)
    }

    /** Starts the activity [intent] names, on top of the current one, as Android would; asked to, the user switches Bluetooth on. */
    private fun launch(intent: Intent) {
        if (intent.action == BluetoothAdapter.ACTION_REQUEST_ENABLE) {
            events += "Bluetooth enable asked and allowed"
            bluetooth(true)
            top?.let { shadowOf(it).receiveResult(intent, Activity.RESULT_OK, null) }
            return
        }
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        val type = name?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (type == null || !Activity::class.java.isAssignableFrom(type)) {
            events += "the app opened ${intent.action ?: intent.component} ${intent.data ?: ""}: not on this host, cancelled"
            top?.let { runCatching { shadowOf(it).receiveResult(intent, Activity.RESULT_CANCELED, null) } }
            return
        }
        val below = activities.lastOrNull()
        below?.pause()
        // As on Android, what the app posted while it was created runs before its window first draws.
        val controller = Robolectric.buildActivity(type.asSubclass(Activity::class.java), intent)
        controller.create().start().postCreate(null).resume()
        shadowOf(Looper.getMainLooper()).idle()
        activities += controller.visible().windowFocusChanged(true)
        below?.stop()
    }

    /** The dialogs showing over the foreground activity, the topmost last. */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { dialog ->
        var context = dialog.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        dialog.isShowing && dialog.window?.decorView?.isAttachedToWindow == true && (context !is Activity || context === top)
    }

    /** The windows a user sees and can touch: the topmost dialog's if one shows, else the activity's. */
    private fun touchableRoots(): List<View> =
        dialogs().lastOrNull()?.let { listOf(it.window!!.decorView) }
            ?: listOfNotNull(top?.window?.decorView ?: error("no activity is in the foreground"))

    /** The view showing [target] (a text, or @id name), waiting up to [FIND_MS] of real time for it to show. */
    private fun find(target: String): View {
        val end = System.nanoTime() + FIND_MS * 1_000_000
        while (true) {
            runCatching { return findNow(target) }.onFailure { if (System.nanoTime() > end) throw it }
            pump(100)
        }
    }

    /**
     * The view showing [target] on screen (a switch or a clickable image without text: its class name); `<text|@id> #N`:
     * the N-th such view on screen (equal items of a list).
     */
    private fun findNow(target: String): View {
        val nth = Regex("(.*) #(\\d+)").matchEntire(target)
        val wanted = nth?.groupValues?.get(1) ?: target
        val all = touchableRoots().flatMap { views(it) }
        val matches = if (wanted.startsWith("@")) all.filter { idName(it) == wanted.drop(1) }
        else all.filter { text(it) == wanted || ((text(it).isEmpty() && (it is Checkable || it.isClickable) || it is NumberPicker) && it.javaClass.simpleName == wanted) }
            .ifEmpty { all.filter { text(it).equals(wanted, ignoreCase = true) } }
        return matches.filter { onScreen(it) }.getOrNull((nth?.groupValues?.get(2)?.toInt() ?: 1) - 1)
            ?: error("nothing on screen shows `$target`")
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun onScreen(view: View) = view.isShown && view.alpha > 0f && view.getGlobalVisibleRect(Rect())

    private fun text(view: View): String = ((view as? NumberPicker)?.run { displayedValues?.get(value - minValue) ?: "$value" }
        ?: (view as? TextView)?.text?.takeIf { it.isNotBlank() } ?: view.contentDescription ?: "").toString().trim()

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun hasTouchListener(view: View) =
        ReflectionHelpers.getField<Any?>(view, "mListenerInfo")?.let { ReflectionHelpers.getField<Any?>(it, "mOnTouchListener") } != null

    /** The view that takes a touch on [view]: itself or its nearest ancestor that listens. */
    private fun touchTarget(view: View): View? {
        var v: View? = view
        while (v != null && !(v.isClickable || v.isLongClickable || hasTouchListener(v))) v = v.parent as? View
        return v
    }

    private fun touch(view: View, action: Int, down: Long): Boolean {
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, view.width / 2f, view.height / 2f, 0)
        return view.dispatchTouchEvent(event).also { event.recycle() }
    }

    /** A finger's tap on [view]; a list item without a listener of its own is clicked through its list (a touch on the
     *  list itself would land on its middle item). */
    private fun tap(view: View) {
        val target = touchTarget(view)
        if (target == null || target is AdapterView<*> && target !== view) {
            var item = view
            while (item.parent !is AdapterView<*>) item = item.parent as? View ?: error("${text(view)} takes no tap")
            val list = item.parent as AdapterView<*>
            val position = list.getPositionForView(item)
            list.performItemClick(item, position, list.getItemIdAtPosition(position))
            return
        }
        val down = SystemClock.uptimeMillis()
        val handled = touch(target, MotionEvent.ACTION_DOWN, down)
        pump(TAP_MS)
        if (!(touch(target, MotionEvent.ACTION_UP, down) && handled)) target.performClick()
    }

    /** Press, hold for [ms] of real time, release. */
    private fun hold(view: View, ms: Long) {
        val target = touchTarget(view) ?: error("${text(view)} takes no touch")
        val down = SystemClock.uptimeMillis()
        touch(target, MotionEvent.ACTION_DOWN, down)
        pump(ms)
        touch(target, MotionEvent.ACTION_UP, down)
    }

    /** A finger's swipe up over [view]'s scrolling list (or view) by half its height, slow enough not to fling. */
    private fun swipe(view: View) {
        var list: View = view
        while (list !is NumberPicker && !list.canScrollVertically(1) && !list.canScrollVertically(-1)) list = list.parent as? View ?: error("${text(view)} is in no scrolling view")
        val down = SystemClock.uptimeMillis()
        val x = list.width / 2f
        val from = list.height * 3 / 4f
        fun send(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { list.dispatchTouchEvent(it) }.recycle()
        send(MotionEvent.ACTION_DOWN, from)
        for (i in 1..10) {
            pump(TAP_MS)
            send(MotionEvent.ACTION_MOVE, from - list.height / 2f * i / 10)
        }
        pump(TAP_MS * 4)
        send(MotionEvent.ACTION_MOVE, from - list.height / 2f)
        send(MotionEvent.ACTION_UP, from - list.height / 2f)
    }

    /** The back key, to the topmost dialog or else the foreground activity. */
    private fun back() {
        val window = dialogs().lastOrNull() ?: top ?: error("no activity is in the foreground")
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val event = KeyEvent(action, KeyEvent.KEYCODE_BACK)
            if (window is Dialog) window.dispatchKeyEvent(event) else (window as Activity).dispatchKeyEvent(event)
        }
    }

    /**
     * The user switches Bluetooth on or off: the adapter turns and Android broadcasts each state; while it is off no unit
     * can be heard (its connection drops, its advertising is not seen).
     */
    private fun bluetooth(on: Boolean) {
        if (adapter.isEnabled == on) return
        // Robolectric prints each broadcast's receivers to stderr: not what a user sees.
        fun broadcast(state: Int, previous: Int) = System.err.let { err ->
            System.setErr(PrintStream(OutputStream.nullOutputStream()))
            try { app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, state).putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous)) }
            finally { System.setErr(err) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        val (from, turning, to) = if (on) Triple(BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON)
            else Triple(BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF)
        broadcast(turning, from)
        if (on) unheard.forEach { it.inRange = true } else unheard = StandInUnits.all().filter { it.inRange }.onEach { it.inRange = false }
        shadowOf(adapter).setEnabled(on)
        broadcast(to, turning)
    }

    /** `unit <MAC> off|on|field=value...`: the stand-in unit's range or state. */
    private fun unit(words: List<String>) {
        val unit = StandInUnits.unit(words[0])
        for (word in words.drop(1)) when {
            word == "off" -> unit.inRange = false
            word == "on" -> unit.inRange = true
            "=" in word -> unit[word.substringBefore('=')] = word.substringAfter('=')
            else -> error("unit: $word is not off, on or field=value")
        }
    }

    /** A picture of the screen: the activity's window, each dialog's window centred over it on a dim. */
    private fun png(file: File) {
        val decor = top?.window?.decorView ?: error("no activity is in the foreground")
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        for (dialog in dialogs()) {
            val view = dialog.window!!.decorView
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        events += "picture: $file (${decor.width}x${decor.height})"
    }

    /** Prints the step, the foreground activity, what its screen and dialogs show, then the notifications posted. */
    private fun report(step: String) {
        println("> $step")
        println("  activity: ${top?.javaClass?.simpleName ?: "none (the app is in the background)"}")
        top?.let { screen("screen", it.window.decorView) }
        val fragments = (top as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().filterIsInstance<DialogFragment>()
        for (dialog in dialogs()) {
            val name = fragments.firstOrNull { it.dialog === dialog }?.javaClass ?: dialog.javaClass
            screen("dialog ${name.simpleName}", dialog.window!!.decorView)
        }
        events.forEach { println("  $it") }
        events.clear()
        for (notification in posted) {
            val extras = notification.extras
            println("  notification: \"${extras.getCharSequence(Notification.EXTRA_TITLE) ?: ""}\" " +
                "\"${extras.getCharSequence(Notification.EXTRA_TEXT) ?: ""}\"")
        }
        posted.clear()
        println()
        System.out.flush()
    }

    /** One line a view that shows a text or is a control, with the control's state. */
    private fun screen(title: String, root: View) {
        println("  $title:")
        for (view in views(root).filter { onScreen(it) }) {
            val control = view.isClickable || view is Checkable || view is EditText
            val progress = (view as? ProgressBar)?.takeIf { !it.isIndeterminate }
            val text = text(view)
            val named = view is Checkable || view is EditText || view is NumberPicker
            if (text.isEmpty() && !(control && idName(view) != null) && !named && progress == null) continue
            val line = StringBuilder("    ")
            if (text.isNotEmpty()) line.append('"').append(text.replace("\n", " / ")).append("\" ")
            if (named && (text.isEmpty() || view is NumberPicker)) line.append(view.javaClass.simpleName).append(' ')
            idName(view)?.let { line.append('@').append(it).append(' ') }
            if (view is Checkable) line.append(if (view.isChecked) "[checked] " else "[not checked] ")
            if (control) line.append(if (view.isEnabled) "[enabled] " else "[disabled] ")
            progress?.let { line.append("[${it.progress}/${it.max}] ") }
            println(line.trimEnd())
        }
    }

    companion object {
        private const val STEPS = "gencontrol.start.steps"
        private const val SETTLE_MS = 300L
        private const val TAP_MS = 50L
        private const val FIND_MS = 5000L
        private const val FRAME_MS = 20L
        private const val PERMISSIONS_EXTRA = "android.content.pm.extra"

        /** A path of the command line or a png step, from the folder the start was run in (its JVM runs in `/`, as an
         *  app's process does: the DFU library reads a ZIP's entries by their path from there). */
        private fun path(name: String) = File(System.getProperty("gencontrol.start.dir", "")).resolve(name).absoluteFile

        /**
         * `Start [--units <file>] [--firmware <folder>] <steps file>`: sets what the app and the run read (the firmware
         * server stand-in on the folder, see firmware.FirmwareServer), then runs [run].
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val options = args.iterator()
            while (options.hasNext()) when (val option = options.next()) {
                "--units" -> System.setProperty("gencontrol.units", path(options.next()).path)
                "--firmware" -> firmware.FirmwareServer(path(options.next())).useForUpdates()
                else -> System.setProperty(STEPS, path(option).path)
            }
            if (System.getProperty(STEPS) == null) {
                System.err.println("usage: Start [--units <units file>] [--firmware <folder>] <steps file>")
                exitProcess(2)
            }
            val result = JUnitCore().run(Request.method(Start::class.java, "run"))
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
