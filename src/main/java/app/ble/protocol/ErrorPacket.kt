package app.ble.protocol

class ErrorPacket(d: ByteArray) : Packet()
