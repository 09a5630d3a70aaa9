package co.daily.model.streaming

import kotlinx.serialization.Serializable

/** Specifies the portrait variant used for streaming. */
@Serializable
enum class PortraitVariant {
    /** Vertical orientation. */
    vertical,
    /** Inset layout. */
    inset,
}
