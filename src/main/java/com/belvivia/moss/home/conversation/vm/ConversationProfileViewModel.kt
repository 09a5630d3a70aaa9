/*
 * Loads one conversation's profile and members from local repositories on the IO dispatcher and
 * publishes them as two state flows. Each load replaces both values, and when loads overlap the
 * one that finishes last wins. The two values are set one after the other, so a collector can
 * briefly see a new profile with the old members.
 */
package com.belvivia.moss.home.conversation.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.repo.normal.ContactRepository
import com.belvivia.moss.sdk.repo.normal.ConversationRepository
import com.belvivia.moss.sdk.repo.normal.Member
import com.belvivia.moss.sdk.repo.normal.MemberRepository
import com.belvivia.moss.sdk.repo.normal.ProfileRepository
import com.belvivia.moss.sdk.repo.normal.StatusRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the conversation profile shows of one conversation. */
class ConversationProfile(
    val id: String,
    val name: String?,
    val isGroup: Boolean,
    val blocked: Boolean,
    val pinned: Boolean,
    val muted: Boolean
)

class ConversationProfileViewModel : ViewModel() {
    /**
     * Null until a load finds the conversation, and null again after a load finds none.
     */
    private val profileState = MutableStateFlow<ConversationProfile?>(null)
    val profile: StateFlow<ConversationProfile?> = profileState
    private val membersState = MutableStateFlow<List<Member>>(emptyList())
    val members: StateFlow<List<Member>> = membersState

    /** Loads the conversation with [pubkey] from the local database; nothing when there is none. */
    fun loadConversation(pubkey: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val conversation = ConversationRepository.instance.get(pubkey)
                if (conversation == null) {
                    profileState.value = null
                    membersState.value = emptyList()
                    return@withContext
                }
                // Only a private group counts as a group; any other type is named from the user's
                // profile and gets no members.
                val isGroup = conversation.type == ConversationRoomType.PRIVATE_GROUP.value
                val status = StatusRepository.instance.get(pubkey)
                // With profile name P and conversation name C, a non-group shows P, or C when
                // there is no profile; a group always shows C. Blocked is true only when a contact
                // exists and is blocked.
                profileState.value = ConversationProfile(
                    pubkey,
                    if (isGroup) conversation.name else ProfileRepository.instance.get(pubkey)?.name ?: conversation.name,
                    isGroup,
                    ContactRepository.instance.get(pubkey)?.blocked == true,
                    status.pinned,
                    status.muted
                )
                membersState.value = if (isGroup) MemberRepository.instance.members(pubkey) else emptyList()
            }
        }
    }
}
