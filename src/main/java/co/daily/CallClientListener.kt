package co.daily

import co.daily.model.ParticipantId

/** Hears what happens in a call. */
interface CallClientListener {
    /** [participantId] stopped the call's transcription; [byLocal] when it was this user. */
    fun onTranscriptionStopped(participantId: ParticipantId, byLocal: Boolean)
}
