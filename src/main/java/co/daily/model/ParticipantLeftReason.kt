package co.daily.model

import kotlinx.serialization.Serializable

/**
 * Serializable reasons a participant left, encoded by their constant names.
 */
@Serializable
enum class ParticipantLeftReason {
    hidden, leftCall
}
