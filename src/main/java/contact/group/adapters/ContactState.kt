package contact.group.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.model.Footer
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.DpUtil
import com.belvivia.moss.base.util.ivAvatar
import com.belvivia.moss.base.util.visibleIf
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.search.SearchActivity
import com.belvivia.moss.search.model.SearchItem
import com.belvivia.moss.search.model.TitleItem
import com.belvivia.moss.toolkit.qr.ItemBindFunction
import com.drake.brv.BindingAdapter
import com.drake.brv.listener.OnHoverAttachListener
import com.xiaojinzi.component.impl.Router
import io.mosavi.android.R

/**
 * A contact list shown in [activity]: the room its picks are for ([roomId]), who hears a pick
 * ([selectCallback]) and the order of its contacts.
 */
class ContactState(val activity: AppCompatActivity, val roomId: String? = null, val selectCallback: SelectCallback? = null) {
    fun interface SelectCallback {
        fun onSelected(selectAction: String?, item: Any?)
    }

    /** Contacts go from A to Z while true, else from Z to A. */
    var ascending = true
        private set
    private var adapter: BindingAdapter? = null

    /** Shows a row: its text, the avatar of a contact or group, and whether a pick is picked. */
    fun updateDispatch(holder: BindingAdapter.BindingViewHolder) {
        adapter = holder.adapter
        val model = holder.getModel<Any?>()
        ItemBindFunction(20)(holder)
        val view = holder.itemView
        // A picker row (`recycler_item_multi_select_contact`) holds its name and avatar as name_view and avatar_view.
        (view.findViewById<TextView>(R.id.contact_item_text) ?: view.findViewById<TextView?>(R.id.name_view))?.text = when (model) {
            is TitleItem -> model.title
            is ContactItemDto -> model.name ?: EncodingUtils.pubkeyShortKey(model.pubkey)
            is SelectContactItem -> model.contact.name ?: EncodingUtils.pubkeyShortKey(model.contact.pubkey)
            is GroupMetadataDto -> model.name
            is HeaderItem -> model.title
            is Footer -> model.content
            is SearchItem -> model.keyword
            is SelectConversationRoomItem -> model.name ?: model.id
            else -> null
        }
        view.findViewById<View>(R.id.contact_search)?.visibleIf(model is HeaderItem && model.headerType == "search")
        view.findViewById<View>(R.id.select_view)?.isSelected = model is SelectContactItem && model.isSelected
        val avatar = view.findViewById<ImageView>(R.id.contact_item_avatar) ?: view.findViewById<ImageView?>(R.id.avatar_view) ?: return
        when (model) {
            is ContactItemDto -> avatar.ivAvatar(model.pubkey, model.picture)
            is SelectContactItem -> avatar.ivAvatar(model.contact.pubkey, model.contact.picture)
            is GroupMetadataDto -> avatar.ivAvatar(null, model.picture)
        }
    }

    /** The header opens the search of the user's groups, to pick one when [selectAction] says so. */
    fun onHeaderClick(selectAction: String?) {
        activity.startActivity(SearchActivity.SearchIntentFactory.createGroup(activity).putExtra("selectAction", selectAction))
    }

    /** Turns the order of the contacts around, keeping the other rows where they are. */
    fun setSortBy() {
        ascending = !ascending
        val list = adapter?.mutable ?: return
        val slots = list.indices.filter { list[it] is ContactItemDto }
        val contacts = slots.map { list[it] as ContactItemDto }.sortedBy { it.nameLatin ?: it.name }
        (if (ascending) contacts else contacts.reversed()).forEachIndexed { i, contact -> list[slots[i]] = contact }
        adapter?.notifyDataSetChanged()
    }

    /**
     * A tapped pick is picked or dropped and told to [selectCallback]; in a picker ([action] 1) a
     * contact is told too, else it opens the contact's profile, as a searched key does.
     */
    fun onContactItemClick(holder: BindingAdapter.BindingViewHolder, adapter: BindingAdapter, selectAction: String?, action: Int, sourceKey: String?) {
        when (val model = holder.getModel<Any?>()) {
            is SelectContactItem -> {
                model.isSelected = !model.isSelected
                adapter.notifyItemChanged(holder.layoutPosition)
                selectCallback?.onSelected(selectAction, model)
            }
            is SelectConversationRoomItem -> selectCallback?.onSelected(selectAction, model)
            is ContactItemDto -> if (action == 1) selectCallback?.onSelected(selectAction, model) else openProfile(model.pubkey)
            is SearchItem -> openProfile(model.keyword)
        }
    }

    private fun openProfile(pubkey: String) = Router.with(activity).host("contact").path("/profile").putString("pubkey", pubkey).forward()
}

/** A hovering index row floats above the list. */
class ContactHoverListener : OnHoverAttachListener {
    override fun attachHover(v: View) {
        v.elevation = DpUtil.dp2px(4).toFloat()
    }

    override fun detachHover(v: View) {
        v.elevation = 0f
    }
}
