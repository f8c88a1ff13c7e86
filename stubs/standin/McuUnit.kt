/*
 * Part of the hardware stand-in (see StandInUnit.kt): family B: ControlService / InverterControlService + McuHandshake, InverterCommandSender + HandshakeManager.
 */
package standin

import java.util.UUID

class McuUnit(private val unit: StandInUnit) : UnitProtocol {

    override val services: Map<UUID, List<UUID>> get() = TODO("family McuUnit")

    override fun onConnected(link: UnitLink) = TODO("family McuUnit")

    override fun onWrite(characteristic: UUID, value: ByteArray) = TODO("family McuUnit")

    override fun tick() = TODO("family McuUnit")
}
