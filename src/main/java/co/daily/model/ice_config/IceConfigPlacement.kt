package co.daily.model.ice_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Specifies whether the IceConfig should be added to the front, back of the list or simply replace the current list. */
@Serializable
enum class IceConfigPlacement {
    /// Join front of the list.
    @SerialName("front") Front,
    /// Join back of the list.
    @SerialName("back") Back,
    /// Replace the default settings.
    @SerialName("replace") Replace,
}
