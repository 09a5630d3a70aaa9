package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.observer.RepositoryObserver
import com.belvivia.moss.home.conversation.ConversationProfileActivity
import com.belvivia.moss.sdk.repo.normal.ContactRepository

/** A change of the contact [pubkey] shows or hides the screen's actions and reloads it. */
class ContactObserver(
    private val pubkey: String,
    private val viewModel: ConversationProfileViewModel,
    private val activity: ConversationProfileActivity
) : RepositoryObserver {
    override fun onChanged(key: String) {
        if (key != pubkey) return
        val contact = ContactRepository.instance.get(pubkey)
        activity.runOnUiThread { activity.setActionsVisible(contact != null, contact?.blocked == true) }
        viewModel.loadConversation(pubkey)
    }
}

/** Profiles change for every user the app sees; this screen holds nothing that follows them. */
class ProfileObserver : RepositoryObserver {
    override fun onChanged(key: String) {}
}

/** A change of the members of group [pubkey] reloads it. */
class MemberObserver(private val pubkey: String, private val viewModel: ConversationProfileViewModel) :
    RepositoryObserver {
    override fun onChanged(key: String) {
        if (key == pubkey) viewModel.loadConversation(pubkey)
    }
}

/** A change of the pinned or muted state of [pubkey] reloads it. */
class StatusObserver(private val pubkey: String, private val viewModel: ConversationProfileViewModel) :
    RepositoryObserver {
    override fun onChanged(key: String) {
        if (key == pubkey) viewModel.loadConversation(pubkey)
    }
}
