/*
 * Serializable media states; the serialized text equals each constant's exact name.
 */
package co.daily.model

import kotlinx.serialization.Serializable

@Serializable
enum class MediaState {
  blocked, off, receivable, loading, playable, interrupted
}
