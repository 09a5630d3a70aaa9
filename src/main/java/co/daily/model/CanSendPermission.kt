/*
 * Serializable kinds of sendable media, each encoded by its constant name.
 */
package co.daily.model

import kotlinx.serialization.Serializable

@Serializable
enum class CanSendPermission {
    camera,
    microphone,
    screenVideo,
    screenAudio,
    customVideo,
    customAudio
}
