/*
 * Serializable send quality cap; constants serialize as lowercase names.
 */
package co.daily.settings

import kotlinx.serialization.Serializable

@Serializable
internal enum class VideoSendSettingsMaxQuality {
    low,
    medium,
    high
}
