/*
 * Stands for page 2 of characteristic 0000FF02 and reads no payload fields.
 */
package app.ble.protocol

class ReservedPage(data: ByteArray) : Packet()
