/*
 * Sets the RecyclerView up as a vertical list once, at construction; submit replaces every row
 * with the given rooms.
 */
package com.belvivia.moss.home.adapter

import androidx.recyclerview.widget.RecyclerView
import app.home.binding2.ShareRoomBinding
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/** Lists the rooms a share goes to, one `recycler_forward_room_item` row each. */
class ShareRoomAdapter(recyclerView: RecyclerView) {
    private val adapter = recyclerView.linear().setup {
        addType<SelectConversationRoom>(ForwardRoomItemBinder(2))
        onBind {
            val room = getModel<SelectConversationRoom>()
            val binding = getBinding<ShareRoomBinding>()
            // The name falls back to the room id when the room has none.
            binding.shareRoomName.text = room.name ?: room.id
            // The burn marker is hidden on every row of this list.
            setVisible(binding.shareRoomBurn, false)
        }
    }

    fun submit(rooms: List<SelectConversationRoom>) {
        adapter.models = rooms
    }
}
