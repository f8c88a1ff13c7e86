package app.ble.protocol

/**
 * Page 0 of characteristic FF03, the first of the eight battery ports' records. Bytes 1 to 8 hold
 * the status byte of ports 1 to 8; bytes 9 to 19 then hold each port's alarm byte (V1) and flags
 * byte (V2) in turn, port 1 first, up to port 6's alarm byte. ExtendedStatusPacket (page 1)
 * carries on with port 6's flags byte.
 */
class PortsAPacket(private val d: ByteArray) : Packet() {
    fun port1Status() = FaultFlags(d[1])
    fun port2Status() = FaultFlags(d[2])
    fun port3Status() = FaultFlags(d[3])
    fun port4Status() = FaultFlags(d[4])
    fun port5Status() = FaultFlags(d[5])
    fun port6Status() = FaultFlags(d[6])
    fun port7Status() = FaultFlags(d[7])
    fun port8Status() = FaultFlags(d[8])
    fun port1V1() = BitFlags8(d[9])
    fun port1V2() = BitFlags2(d[10])
    fun port2V1() = BitFlags8(d[11])
    fun port2V2() = BitFlags2(d[12])
    fun port3V1() = BitFlags8(d[13])
    fun port3V2() = BitFlags2(d[14])
    fun port4V1() = BitFlags8(d[15])
    fun port4V2() = BitFlags2(d[16])
    fun port5V1() = BitFlags8(d[17])
    fun port5V2() = BitFlags2(d[18])
    fun port6V1() = BitFlags8(d[19])
}
