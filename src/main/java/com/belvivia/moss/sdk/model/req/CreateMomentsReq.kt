package com.belvivia.moss.sdk.model.req

import com.belvivia.moss.sdk.nostr.model.Event

/** A new post to publish: its signed event and the addresses of its images. */
class CreateMomentsReq(var event: Event, val media: List<String>? = null)
