package com.belvivia.moss.base.model.eventbus

/** The post [postId] was deleted. */
class DeleteMomentsPost(val postId: String)
