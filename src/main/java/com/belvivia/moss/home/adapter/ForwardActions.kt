package com.belvivia.moss.home.adapter

import com.belvivia.moss.home.model.ShareMessage
import com.belvivia.moss.home.model.ShareRoomInfo
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.drake.brv.BindingAdapter
import com.hjq.toast.Toaster
import io.mosavi.android.R

/** A chat that can be acted on: the user it is with. */
interface ChatTarget {
    val targetPubkey: String?
}

/** The chat banner's "add friend" button of the chat [fragment]: sends the friend request. */
class AddFriendClickAction(val fragment: ChatTarget?) : () -> Unit {
    override fun invoke() {
        ForwardMessageBindAction(this, 1)(null)
    }
}

/** Clicks in the forward list; [kind] 9 is a room tap: the list's messages are sent to that room. */
class ItemClickAction(val kind: Int) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        if (kind != 9) return
        val room = holder.getModel<Any?>() as? ShareRoomInfo ?: return
        val messages = holder.adapter.models.orEmpty().filterIsInstance<ShareMessage>()
        if (room.id != null && messages.all { NostrClient.sendMessage(room.id, it.content.orEmpty()) }) {
            Toaster.show(R.string.universal_sent_toast)
        }
    }
}
