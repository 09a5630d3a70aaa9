/*
 * Builds the setup block for a list adapter on a contact screen. It registers a row layout for
 * each model type and hands every bind to the shared ContactState. It also routes clicks on the
 * search bar, header, sort control and contact rows. The action number and selectAction string,
 * captured when the block is built, decide what each search-bar click opens; ContactState holds
 * the activity, room id and callbacks that these handlers use.
 */
package contact.group.adapters

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.Footer
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.search.SearchActivity
import com.belvivia.moss.search.model.SearchItem
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.search.model.TitleItem
import io.mosavi.android.R

/**
 * The returned lambda runs with the adapter as receiver, so addType, onBind and onClick below
 * register on that adapter; resultLauncher may be null, and then the launcher-based searches do
 * nothing.
 */
fun contactSetupHandler(
    contactState: ContactState,
    action: Int,
    selectAction: String?,
    sourceKey: String?,
    resultLauncher: ActivityResultLauncher<Intent>?
): BindingAdapter.(RecyclerView) -> Unit = contactSetup@{
    addType<TitleItem>(R.layout.item_sticky_unique_combined)
    addType<IndexHover>(R.layout.item_index_hover)
    addType<ContactItemDto>(R.layout.item_simple_contact)
    addType<GroupMetadataDto>(R.layout.item_simple_conversation)
    addType<SelectContactItem>(R.layout.recycler_item_multi_select_contact)
    addType<Divider>(R.layout.recycler_item_contact_divider)
    addType<Footer>(R.layout.recycler_item_contact_footer)
    addType<EmptyItem>(R.layout.recycler_item_result_no)
    addType<SearchItem>(R.layout.recycler_item_result_search_contact)
    // HeaderItem gets its layout from a lambda rather than a fixed id, yet it returns the same
    // layout that GroupMetadataDto rows use.
    addType<HeaderItem> { R.layout.item_simple_conversation }
    addType<SelectConversationRoomItem>(R.layout.item_simple_select_conversation_room)
    // Every bound row, whatever its type, goes through updateDispatch, so per-type binding lives
    // in ContactState.
    onBind {
        contactState.updateDispatch(this)
    }
    // The search bar opens a different search screen depending on the list's action
    onClick(R.id.contact_search) {
        val activity = contactState.activity
        // Action codes 1 to 4 pick a search mode; any other value, including 0, opens the plain
        // search screen.
        when (action) {
            1 -> {
                // Wallet and room searches go through resultLauncher so the chosen result comes
                // back to this screen; each branch returns so it can't fall through to the default
                // below.
                if (selectAction == "wallet_account") {
                    resultLauncher?.launch(SearchActivity.SearchIntentFactory.createForWallet(activity))
                    return@onClick
                }
                // These three actions build the same room-scoped intent and differ only in the
                // selectAction they pass on.
                if (selectAction == "group_transfer") {
                    resultLauncher?.launch(SearchActivity.SearchIntentFactory.createForRoom(activity, contactState.roomId, selectAction))
                    return@onClick
                }
                if (selectAction == "group_member_mention") {
                    resultLauncher?.launch(SearchActivity.SearchIntentFactory.createForRoom(activity, contactState.roomId, selectAction))
                    return@onClick
                }
                if (selectAction == "wallet_group_transfer") {
                    resultLauncher?.launch(SearchActivity.SearchIntentFactory.createForRoom(activity, contactState.roomId, selectAction))
                    return@onClick
                }
                // Sharing flows start the search screen directly, without waiting for a result,
                // and forward sourceKey.
                if (selectAction == "contact_card_share") {
                    activity.startActivity(SearchActivity.SearchIntentFactory.createWithSource(activity, sourceKey, contactState.roomId, selectAction))
                    return@onClick
                }
                if (selectAction == "group_member_share") {
                    activity.startActivity(SearchActivity.SearchIntentFactory.createWithShareKey(activity, sourceKey = sourceKey, selectContact = false, selectAction = "group_member_share", roomId = contactState.roomId))
                    return@onClick
                }
                // Any other selectAction under action 1, null included, opens source-based search
                // with no selectAction.
                activity.startActivity(SearchActivity.SearchIntentFactory.createWithSource(activity, sourceKey, contactState.roomId, null))
            }

            2 -> {
                activity.startActivity(
                    SearchActivity.SearchIntentFactory.createForBlockContact(activity)
                )
            }

            // Action 3 opens no screen; it reports the click through selectCallback with a null
            // second argument, and nothing happens if no callback is set.
            3 -> {
                contactState.selectCallback?.onSelected(selectAction, null)
            }

            4 -> {
                activity.startActivity(SearchActivity.SearchIntentFactory.createGroup(activity))
            }

            else -> {
                activity.startActivity(
                    SearchActivity.SearchIntentFactory.create(activity)
                )
            }
        }
    }
    // Header, sort-time and contact-row clicks are all delegated to ContactState.
    onClick(R.id.contact_header_item) { _ ->
        contactState.onHeaderClick(selectAction)
    }
    onClick(R.id.contact_item_time) { _ ->
        contactState.setSortBy()
    }
    // Both the clicked view holder (this) and the adapter (this@contactSetup) are passed so the
    // state can read the row's model and change the list.
    onClick(R.id.contact_item) { _ ->
        contactState.onContactItemClick(this, this@contactSetup, selectAction, action, sourceKey)
    }
    // A new ContactHoverListener is attached each time this setup block runs.
    onHoverAttachListener = ContactHoverListener()
}
