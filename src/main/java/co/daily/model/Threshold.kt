/*
 * Serializable threshold levels; SerialName maps Good, Low, VeryLow to "good", "low", "very-low".
 */
package co.daily.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Threshold {
    @SerialName("good")
    Good,
    @SerialName("low")
    Low,
    @SerialName("very-low")
    VeryLow
}
