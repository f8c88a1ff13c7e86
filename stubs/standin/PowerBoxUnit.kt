/*
 * Part of the hardware stand-in (see StandInUnit.kt): family C: CommandSender + HandshakeManager2 / BleHandshake.
 */
package standin

import java.util.UUID

class PowerBoxUnit(private val unit: StandInUnit) : UnitProtocol {

    override val services: Map<UUID, List<UUID>> get() = TODO("family PowerBoxUnit")

    override fun onConnected(link: UnitLink) = TODO("family PowerBoxUnit")

    override fun onWrite(characteristic: UUID, value: ByteArray) = TODO("family PowerBoxUnit")

    override fun tick() = TODO("family PowerBoxUnit")
}
