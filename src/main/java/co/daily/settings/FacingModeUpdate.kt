/*
 * Serializable camera facing update; unlike FacingMode it offers only user and environment.
 */
package co.daily.settings

import kotlinx.serialization.Serializable

@Serializable
enum class FacingModeUpdate : Update<FacingModeUpdate> {
    user,
    environment;
}
