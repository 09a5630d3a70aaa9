package com.belvivia.moss.moments.model

/** A post's text; long texts show collapsed until [isExpanded]. */
class MomentsContentData(val content: String, var isExpanded: Boolean = false, val postId: String? = null)

/** The sending state of the user's post [postId] (a TaskStatus). */
class MomentsPostStateData(val postId: String, var status: Int)
