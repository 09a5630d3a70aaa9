/*
 * Serializable admin permission kinds, written and read under their constant names.
 */
package co.daily.model

import kotlinx.serialization.Serializable

@Serializable
enum class CanAdminPermission {
    participants,
    streaming,
    transcription,
}
