package com.belvivia.moss.sdk.model.res

/** An image of a user's recent posts, as their profile previews it. */
class UserMomentsPreviewMedia(val url: String)
