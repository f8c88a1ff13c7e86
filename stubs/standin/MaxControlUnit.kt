/*
 * Part of the hardware stand-in (see StandInUnit.kt): family D: MaxControlProfile, CharacteristicWrite + HandshakeResponseFactory.
 */
package standin

import java.util.UUID

class MaxControlUnit(private val unit: StandInUnit) : UnitProtocol {

    override val services: Map<UUID, List<UUID>> get() = TODO("family MaxControlUnit")

    override fun onConnected(link: UnitLink) = TODO("family MaxControlUnit")

    override fun onWrite(characteristic: UUID, value: ByteArray) = TODO("family MaxControlUnit")

    override fun tick() = TODO("family MaxControlUnit")
}
