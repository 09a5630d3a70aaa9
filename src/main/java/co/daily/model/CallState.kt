/*
 * Serializable call states; each constant's name is its serialized string.
 */
package co.daily.model

import kotlinx.serialization.Serializable

@Serializable
enum class CallState {
    initialized,
    joining,
    joined,
    leaving,
    left
}
