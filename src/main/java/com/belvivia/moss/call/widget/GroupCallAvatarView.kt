/*
 * Shows a group call member's avatar through ImageLoaderUtil, by pubkey and picture, and dims it
 * while the member is not active.
 */
package com.belvivia.moss.call.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.belvivia.moss.base.util.ImageLoaderUtil
import com.belvivia.moss.call.model.GroupMemberCall

/** A callee's avatar, dimmed until the callee is [active] in the call. */
class GroupCallAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    fun update(active: Boolean, member: GroupMemberCall) {
        ImageLoaderUtil.load(this, member.dto.pubkey, picture = member.dto.picture)
        // Full opacity when active and half (0.5) otherwise; each update call also loads the image
        // again.
        alpha = if (active) 1f else 0.5f
    }
}
