package app.ble.protocol

/**
 * Pages 1 and 2 of characteristic FF04. They are parsed so that their pages count as read; no
 * field of them is used.
 */
class PayloadFrameOne(data: ByteArray) : Packet()

class PayloadFrameTwo(data: ByteArray) : Packet()

/**
 * The flag bytes of ConfigPage that no reader names yet.
 */
class ExtendedStatusFlags(data: ByteArray)
