package co.daily.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Selects a video codec in a settings update.
 */
@Serializable
enum class CodecNameUpdate : Update<CodecNameUpdate> {
    /** The VP8 video codec. */
    @SerialName("VP8") vp8,
    /** The H.264 video codec. */
    @SerialName("H264") h264,
}
