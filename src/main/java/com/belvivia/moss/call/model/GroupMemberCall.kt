package com.belvivia.moss.call.model

import com.belvivia.moss.sdk.model.dto.GroupMemberDto

/** A member in a group call. */
class GroupMemberCall(val dto: GroupMemberDto)
