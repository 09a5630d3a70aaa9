/*
 * Serializable audio send quality choice, speech or music, typed as an Update of itself.
 */
package co.daily.settings

import kotlinx.serialization.Serializable

@Serializable
enum class AudioSendQuality : Update<AudioSendQuality> {
    speech,
    music;
}
