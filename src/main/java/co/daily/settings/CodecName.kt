package co.daily.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Selects a video codec.
 */
@Serializable
enum class CodecName {
    /** The VP8 video codec. */
    @SerialName("VP8") vp8,
    /** The H.264 video codec. */
    @SerialName("H264") h264,
}
