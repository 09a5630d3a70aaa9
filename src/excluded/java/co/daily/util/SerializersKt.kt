/*
 * Decodes participant JSON into a Participants value, and defines the shared Json configuration
 * and map serializers keyed by participant id or subscription profile. The Json instance writes
 * default values and skips unknown keys, so extra fields don't fail decoding.
 */
package co.daily.util

import co.daily.model.Participant
import co.daily.model.ParticipantId
import co.daily.model.Participants
import co.daily.settings.subscription.MediaSubscriptionSettingsUpdate
import co.daily.settings.subscription.SubscriptionProfile
import co.daily.settings.subscription.SubscriptionSettingsUpdate

import java.util.UUID

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import org.json.JSONObject

private val json = Json {
    encodeDefaults = true
    ignoreUnknownKeys = true
}
internal val subscriptionSettingsUpdatesByIdSerializer = MapSerializer(
    ParticipantId.serializer(), UpdateSerializer(SubscriptionSettingsUpdate.serializer())
)
internal val subscriptionSettingsUpdatesByProfileSerializer = MapSerializer(
    SubscriptionProfile.serializer(), UpdateSerializer(SubscriptionSettingsUpdate.serializer())
)
internal val subscriptionProfileSettingsUpdatesByProfileSerializer = MapSerializer(
    SubscriptionProfile.serializer(), UpdateSerializer(MediaSubscriptionSettingsUpdate.serializer())
)

internal fun String.toParticipants(): Participants {
    val jsonObj = JSONObject(this)
    // The input must contain a "local" key, or reading local at the return throws because it was
    // never set.
    lateinit var local: Participant
    val others = mutableMapOf<ParticipantId, Participant>()
    jsonObj.keys().forEach {
        val value = jsonObj.get(it)
        if (it == "local") {
            local =
                json.decodeFromString<Participant>(value.toString())
            // The local participant is also stored under its own id, so the map covers everyone.
            others[local.id] = local
        } else {
            // Every other key must be a UUID string; UUID.fromString throws on anything else.
            val participantId = ParticipantId(UUID.fromString(it))
            others[participantId] =
                json.decodeFromString<Participant>(value.toString())
        }
    }
    return Participants(local, others)
}
