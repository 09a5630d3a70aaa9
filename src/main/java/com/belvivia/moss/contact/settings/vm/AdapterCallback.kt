/*
 * Fills a member row when the BindingAdapter binds it: avatar, display name, and the remove button
 * shown or hidden by isAdmin.
 */
package com.belvivia.moss.contact.settings.vm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvivia.moss.base.util.ivAvatar
import com.belvivia.moss.base.util.visibleIf
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.drake.brv.BindingAdapter
import io.mosavi.android.R
import nostr.Nostr

/** Binds a group's member rows ([kind] 2: its admins); "remove" shows only to an admin ([isAdmin]). */
class AdapterCallback(val isAdmin: Boolean, val kind: Int) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Returns without binding anything when no GroupMemberDto model is available.
        val member = holder.getModelOrNull<GroupMemberDto>() ?: return
        holder.itemView.findViewById<ImageView>(R.id.group_manager_avatar).ivAvatar(member.pubkey, member.picture)
        // The name is the metadata name, else the member's own name, else the short form of the
        // pubkey.
        holder.itemView.findViewById<TextView>(R.id.group_manager_name).text =
            Nostr.getUserMetadata(member.pubkey)?.name ?: member.name ?: EncodingUtils.pubkeyShortKey(member.pubkey)
        // Set both ways on every bind, so a recycled row never keeps the previous row's button
        // state.
        holder.itemView.findViewById<View>(R.id.tv_group_manager_remove).visibleIf(isAdmin)
    }
}
