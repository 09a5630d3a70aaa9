/*
 * Serializable receive quality cap; constant names are the serialized values.
 */
package co.daily.settings.subscription

import kotlinx.serialization.Serializable

@Serializable
internal enum class VideoReceiveSettingsMaxQuality {
    low,
    medium,
    high,
}
