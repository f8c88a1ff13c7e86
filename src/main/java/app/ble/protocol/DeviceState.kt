package app.ble.protocol

import app.alerts.TimeFormat.formatLap
import app.ble.model.PropertyIds
import app.log.Logger

class DeviceState : GeneratorState() {

    var acColdOverload by observeProperty(false, PropertyIds.acColdOverload)
    var hibernateTimerAutoOffMin by observeProperty(0, PropertyIds.hibernateTimerAutoOffMin)
    var sessionTimeSec by observeProperty(0, PropertyIds.sessionTimeSec)
    var usbPower by observeProperty(0, PropertyIds.usbPower)
    var outputPower by observeProperty(0, PropertyIds.outputPower)
    override val autoIdle: Boolean by observeProperty(false, PropertyIds.autoIdle)
    var lowBatteriesAlarm by observeProperty(false, PropertyIds.lowBatteriesAlarm)
    var hibernateTimerOn by observeProperty(false, PropertyIds.hibernateTimerOn)
    var hibernateModeAlert by observeProperty(false, PropertyIds.hibernateModeAlert)
    var inputPower by observeProperty(0, PropertyIds.inputPower)
    // The name the dashboard and alert checks read it by.
    val acColdOverload2 get() = acColdOverload
    private var initialized = false

    // Overload flag from the main telemetry page, combined with the per-config flags
    private var outputOverloaded = false

    private val config0 = ConfigPageState(1)
    private val config1 = ConfigPageState(2)
    private val config2 = ConfigPageState(3)
    private val config3 = ConfigPageState(4)
    private val config4 = ConfigPageState(5)
    private val config5 = ConfigPageState(6)
    private val config6 = ConfigPageState(7)
    private val config7 = ConfigPageState(8)
    val configs = listOf(config0, config1, config2, config3, config4, config5, config6, config7)
    // The name the alert and dashboard code reads the eight battery ports by.
    val inputPowerPorts get() = configs

    // Page id (packet class simple name) -> whether that page was read since the last disconnect
    private val subPacketStatuses: MutableMap<String, Boolean> = listOf(
        ConfigPage::class.java,
        ConfigPacket::class.java,
        ReservedPage::class.java,
        ErrorPacket::class.java,
        PortsAPacket::class.java,
        ExtendedStatusPacket::class.java,
        TimingPacket::class.java,
        CounterPacket::class.java
    ).associate { it.simpleName to false }.toMutableMap()

    private fun applyPortsA(response: PortsAPacket) {
        this.config0.applyStatus(response.port1Status())
        this.config1.applyStatus(response.port2Status())
        this.config2.applyStatus(response.port3Status())
        this.config3.applyStatus(response.port4Status())
        this.config4.applyStatus(response.port5Status())
        this.config5.applyStatus(response.port6Status())
        this.config6.applyStatus(response.port7Status())
        this.config7.applyStatus(response.port8Status())
        this.config0.applyV1(response.port1V1())
        this.config0.applyV2(response.port1V2())
        this.config1.applyV1(response.port2V1())
        this.config1.applyV2(response.port2V2())
        this.config2.applyV1(response.port3V1())
        this.config2.applyV2(response.port3V2())
        this.config3.applyV1(response.port4V1())
        this.config3.applyV2(response.port4V2())
        this.config4.applyV1(response.port5V1())
        this.config4.applyV2(response.port5V2())
        this.config5.applyV1(response.port6V1())
        this.updateReadyFlag()
    }

    private fun applyPortsB(response: ExtendedStatusPacket) {
        this.config5.applyV2(response.group1)
        this.config6.applyV1(response.group2)
        this.config6.applyV2(response.group3)
        this.config7.applyV1(response.group4)
        this.config7.applyV2(response.group5)
        this.config0.applyReading(response.valueAt14)
        this.config1.applyReading(response.valueAt15)
        this.config2.applyReading(response.valueAt16)
        this.config3.applyReading(response.valueAt17)
        this.config4.applyReading(response.valueAt18)
        this.config5.applyReading(response.valueAt19)
        this.updateReadyFlag()
    }

    private fun applyEnergyPacket(values: TimingPacket) {
        this.config6.applyReading(values.valueAt1)
        this.config7.applyReading(values.valueAt2)
        this.usbPower = values.valueAt17
        this.inputPower = values.counter
        this.publishState()
    }

    private fun applySummaryPacket(statusSummary: CounterPacket) {
        this.outputPower = statusSummary.value
        this.publishState()
    }

    private fun allTelemetryRead(): Boolean {
        return if (this.subPacketStatuses.isEmpty()) true else !this.subPacketStatuses.containsValue(false)
    }

    private fun totalPower(): Int {
        if (this.acOutputSwitchOn) {
            val value = this.outputPower + this.usbPower
            return value
        } else {
            return this.usbPower
        }
    }

    private fun updateReadyFlag() {
        val flag = outputOverloaded || configs.any { it.isOverCurrent() }
        this.overloaded = flag
    }

    private fun publishState() {
        this.totalOutputPower = this.totalPower()
        this.powerLevel = PowerScale.toPowerLevel(this.totalOutputPower)
        this.powerLevelPercent =
            (if (this.chargerConnected) 0f else (this.powerLevel * 10f))
        this.powerLevelBlink = this.totalOutputPower >= 1620
    }

    private fun updateHibernateTimer5Min() {
        this.hibernateModeAlert = (this.initialized && this.hibernateTimerOn && this.hibernateTimerAutoOffMin <= 5 && this.hibernateTimerAutoOffMin > 0)
        Logger.warn("reloadHibernateTimer5MinState | hibernateModeAlert: ${this.hibernateModeAlert}, hibernateTimerOn: ${this.hibernateTimerOn}, hibernateAutoOffMin: ${this.hibernateTimerAutoOffMin}")
    }

    private fun updateHibernateAlert() {
        this.shutdownIn10Minutes = allTelemetryRead() && isLocked && batteryLevel <= 10
    }

    private fun applyMainTelemetry(response: ConfigPage) {
        this.shutdownFailure = response.shutdown().failure()
        this.acOutputSwitchOn = response.output().switchOn()
        this.outputOverloaded = response.output().overloaded()
        this.acHeatOverloaded =
            response.output().heatOverloaded() || response.alarms().heatOverload()
        this.acColdOverload = response.alarms().coldOverload()
        this.hibernateMode = response.modes().hibernateMode()
        if (isLocked && !response.modes().shutdownTimerActive()) {
            this.lastUpdateTime = System.currentTimeMillis()
        }
        this.shutdownTimerActive = response.modes().shutdownTimerActive()
        val factory = LedMode.factory
        this.workLight = factory.resolve(
            response.modes().workLightOn(),
            response.modes().workLightHigh(),
            response.modes().workLightFlash(),
            response.modes().workLightSos()
        )
        this.lcdBacklight = factory.resolve(
            response.modes().backlightOn(),
            response.modes().backlightHigh(),
            false,
            false
        )
        this.totalRunTimeString = formatLap(response.runTimeHours(), response.runTimeMinutes())
        this.chargerConnected = response.chargerConnected()
        this.lowBatteriesAlarm = response.alarms().lowBatteries()
        val hibernateLow = this.hibernateTimerOn
        this.hibernateTimerOn = response.modes().hibernateTimerOn()
        if (hibernateLow != this.hibernateTimerOn) this.initialized = false
        this.updateHibernateTimer5Min()
        this.updateReadyFlag()
    }

    private fun applyConfigPacket(response: ConfigPacket) {
        this.sessionTimeSec = response.sessionTimeSec()
        this.shutdownTimer = response.shutdownTimer()
        this.hibernateTimerAutoOffMin = response.hibernateTimerAutoOffMin()
        this.initialized = true
        this.updateHibernateAlert()
        this.updateHibernateTimer5Min()
    }

    private fun handleAckPacket(
        ack: ReservedPage
    ) {
    }

    private fun handleErrorPacket(
        error: ErrorPacket
    ) {
    }

    override val isError: Boolean
        get() = super.isError || this.chargerConnected && this.isLocked

    override fun onDataReceived(
        payload: ByteArray,
        characteristicUuid: String
    ) {
        val response: Packet = Packet.parse(payload, characteristicUuid)
        when (response) {
            is ConfigPage -> applyMainTelemetry(response)
            is ConfigPacket -> applyConfigPacket(response)
            is ReservedPage -> handleAckPacket(response)
            is ErrorPacket -> handleErrorPacket(response)
            is PortsAPacket -> applyPortsA(response)
            is ExtendedStatusPacket -> applyPortsB(response)
            is TimingPacket -> applyEnergyPacket(response)
            is CounterPacket -> applySummaryPacket(response)
            is PayloadFrameOne, is PayloadFrameTwo, is SummaryPage -> {}
        }
        this.subPacketStatuses[response.typeName()] = true;
        Logger.warn("TelemetryDataRYI818BGObs | PageId: ${response.typeName()}, allTelemetryRead: ${allTelemetryRead()}");
    }

    override fun onDisconnected() {
        super.onDisconnected()
        hibernateTimerAutoOffMin = 0x0
        usbPower = 0x0
        outputPower = 0x0
        inputPower = 0x0
        sessionTimeSec = 0
        lowBatteriesAlarm = false
        hibernateTimerOn = false
        hibernateModeAlert = false
        initialized = false
        outputOverloaded = false
        acColdOverload = false
        configs.forEach { it.reset() }
        subPacketStatuses.forEach { subPacketStatuses[it.key] = false }
    }

    override val isSupported: Boolean
        get() = !isRecording && this.acOutputSwitchOn && !this.chargerConnected

    companion object PowerScale {

        fun toLevelFromWatts(watts: Int): Int {
            val halfWatts = watts / 2
            val level = toPowerLevel(halfWatts)
            return level
        }

        fun isOverLimit(watts: Int): Boolean {
            val result = watts >= 3240
            return result
        }

        fun toPowerScaled(watts: Int): Int {
            val level = toLevelFromWatts(watts)
            return level * 10
        }

        fun toPowerLevel(
            halfWatts: Int
        ): Int {
            return when (halfWatts) {
                in 0..50 -> 0
                in 51..180 -> 1
                in 181..360 -> 2
                in 361..540 -> 3
                in 541..720 -> 4
                in 721..900 -> 5
                in 901..1080 -> 6
                in 1081..1260 -> 7
                in 1261..1440 -> 8
                in 1441..1620 -> 9
                else -> 10
            }
        }
    }

}
