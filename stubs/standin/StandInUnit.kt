/*
 * Stand-in for the hardware the app controls (generators and power banks): no unit can be had on these machines.
 * One StandInUnit is one unit of the units file; its family's UnitProtocol is the unit's side of the BLE link, and
 * StandInBleClient hands both to the app as RxAndroidBle's client, devices and connections.
 */
package standin

import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.schedule

/**
 * One unit: the Bluetooth name of one of DeviceRegistry's profiles, its MAC, and the state its family's frames carry,
 * as field=value pairs (integers; flags 0 or 1). Common fields: fuel (%), watts, runTime (minutes), totalTime (hours),
 * battery, battery2 (%), ac, engine, hibernate (flags), timer (shutdown timer, minutes; 0 none), overload, coWarning,
 * coShutdown (flags), firmware (a.b.c). A family may read more; the README lists them.
 */
class StandInUnit(val name: String, val mac: String, fields: Map<String, String>) {

    private val state = LinkedHashMap(fields)

    /** False while the unit is out of range: it does not advertise and its connection is dropped. */
    @Volatile
    var inRange = true
        set(value) {
            field = value
            if (!value) outOfRange.forEach { it() }
        }

    /** What runs when the unit goes out of range: StandInBleClient drops the unit's connection. */
    internal val outOfRange = CopyOnWriteArrayList<() -> Unit>()

    /** The switch-offs [switchOff] scheduled. */
    private val switchOffs = CopyOnWriteArrayList<TimerTask>()

    /**
     * The unit switches itself off (a family A engine stopped, a power bank shut down) two seconds from now: it drops
     * its connection and stops advertising, as out of range, until `inRange` is set again.
     */
    fun switchOff() {
        switchOffs += Timer(true).schedule(2000) { inRange = false }
    }

    /** Cancels the switch-offs not done yet (the tests' rule, after each test) and forgets them. */
    fun cancelSwitchOffs() {
        switchOffs.forEach { it.cancel() }
        switchOffs.clear()
    }

    @Synchronized
    operator fun get(field: String): String? = state[field]

    fun int(field: String, default: Int = 0): Int = get(field)?.toIntOrNull() ?: default

    fun flag(field: String): Boolean = int(field) != 0

    @Synchronized
    operator fun set(field: String, value: String) {
        state[field] = value
    }

    operator fun set(field: String, value: Int) = set(field, value.toString())

    operator fun set(field: String, value: Boolean) = set(field, if (value) 1 else 0)

    @Synchronized
    fun fields(): Map<String, String> = LinkedHashMap(state)
}

/** The unit's side of the link for one protocol family. A new one is made for each connection. */
interface UnitProtocol {

    /** The GATT table the unit offers: each service's UUID and its characteristics' UUIDs. */
    val services: Map<UUID, List<UUID>>

    /** The app connected; what the unit sends goes out through [link]. */
    fun onConnected(link: UnitLink)

    /** The app wrote [value] to [characteristic]. */
    fun onWrite(characteristic: UUID, value: ByteArray)

    /** Called about once a second while connected: the unit sends its telemetry when it is due. */
    fun tick()
}

/** What a unit can do on its link. */
interface UnitLink {

    /** Sends a notification on [characteristic] to the app, if the app subscribed to it. */
    fun notify(characteristic: UUID, value: ByteArray)

    /** Prints one line of the unit's log (every write the unit applies is printed). */
    fun log(text: String)
}
