/*
 * Serializable quality update; its constant names are its JSON values.
 */
package co.daily.settings

import kotlinx.serialization.Serializable

@Serializable
internal enum class VideoMaxQualityUpdate : Update<VideoMaxQualityUpdate> {
    low,
    medium,
    high,
}
