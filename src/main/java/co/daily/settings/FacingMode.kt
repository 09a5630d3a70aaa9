package co.daily.settings

import kotlinx.serialization.Serializable

/** Specifies which camera to select. */
@Serializable
enum class FacingMode {
    /** The user-facing camera for mobile. */
    user,
    /** The camera which is facing the environment for mobile. */
    environment,
    /** The left camera. */
    left,
    /** The right camera. */
    right,
}
