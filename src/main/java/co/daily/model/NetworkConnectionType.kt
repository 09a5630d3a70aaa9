package co.daily.model

import kotlinx.serialization.Serializable

/**
 * Serializable network connection kinds, each encoded as its constant name verbatim.
 */
@Serializable
enum class NetworkConnectionType {
  signalling, recvTransport, sendTransport
}
