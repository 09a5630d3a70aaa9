/*
 * Builds a contact row in code: a square avatar, then a vertical column with the name over a
 * message line. The three views are public; setContactApplyItem fills them from a contact request.
 */
package com.belvivia.moss.contact.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvivia.moss.base.util.DpUtil
import com.belvivia.moss.base.util.ivAvatar
import com.belvivia.moss.sdk.model.dto.ContactRelationshipItemDto
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils

/** A contact row: avatar, name and a line below it. */
class ContactUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val avatar = ImageView(context)
    val name = TextView(context)
    val message = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // 42 dp on each side, converted to pixels so the avatar keeps its size across screen
        // densities.
        addView(avatar, LayoutParams(DpUtil.dp2px(42), DpUtil.dp2px(42)))
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(name)
            addView(message)
        })
    }

    /** Shows who asked to become a contact, and what they wrote. */
    fun setContactApplyItem(item: ContactRelationshipItemDto) {
        avatar.ivAvatar(item.pubkey, item.picture)
        // Without a name, the short form of the pubkey is shown.
        name.text = item.name ?: EncodingUtils.pubkeyShortKey(item.pubkey)
        message.text = item.message
    }
}
