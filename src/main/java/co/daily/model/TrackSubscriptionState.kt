/*
 * Serializable track subscription states, each encoded under its constant name.
 */
package co.daily.model

import kotlinx.serialization.Serializable

@Serializable
enum class TrackSubscriptionState {
  subscribed, staged, unsubscribed
}
