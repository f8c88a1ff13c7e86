/*
 * Part of the hardware stand-in (see StandInUnit.kt): family A: ShortCommandService + PayloadValidator.
 */
package standin

import java.util.UUID

class ShortCommandUnit(private val unit: StandInUnit) : UnitProtocol {

    override val services: Map<UUID, List<UUID>> get() = TODO("family ShortCommandUnit")

    override fun onConnected(link: UnitLink) = TODO("family ShortCommandUnit")

    override fun onWrite(characteristic: UUID, value: ByteArray) = TODO("family ShortCommandUnit")

    override fun tick() = TODO("family ShortCommandUnit")
}
