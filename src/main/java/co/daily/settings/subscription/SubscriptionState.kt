/*
 * Serializable subscription state; each constant serializes as its lowercase name.
 */
package co.daily.settings.subscription

import kotlinx.serialization.Serializable

@Serializable
internal enum class SubscriptionState {
    subscribed,
    staged,
    unsubscribed,
}
