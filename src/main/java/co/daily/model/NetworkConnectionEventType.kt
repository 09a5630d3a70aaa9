/*
 * Serializable network connection event kinds, encoded by their constant names.
 */
package co.daily.model

import kotlinx.serialization.Serializable

@Serializable
enum class NetworkConnectionEventType {
  connected, interrupted
}
