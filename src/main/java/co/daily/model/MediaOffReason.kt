/*
 * Serializable reasons media is off, encoded as the constant names verbatim.
 */
package co.daily.model

import kotlinx.serialization.Serializable

@Serializable
enum class MediaOffReason {
  user, remoteMute, bandwidth, sendPermission, receivePermission
}
