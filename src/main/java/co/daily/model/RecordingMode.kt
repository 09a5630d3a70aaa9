/*
 * Serializable recording modes; only rawTracks is renamed, serializing as "raw-tracks".
 */
package co.daily.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecordingMode {
    cloud, @SerialName("raw-tracks") rawTracks, local, off
}
