/*
 * Serializable streaming endpoint types, encoded as the strings "hls" or "rtmp".
 */
package co.daily.model

import kotlinx.serialization.Serializable

@Serializable
enum class StreamingEndpointType {
  hls, rtmp
}
