package co.daily.model

import java.util.UUID

/** Who a call participant is. */
data class ParticipantId(val uuid: UUID)
