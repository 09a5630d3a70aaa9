/*
 * Sets up a BindingAdapter for the group admins screen. GroupMemberDto items use the manager row
 * layout and EmptyItem the add row, and binding goes through AdapterCallback with the isAdmin
 * flag. Taps on the row are handled here, and taps on its remove button go to
 * RemoveAdminClickHandler; both take the activity or the group id from holder.
 */
package contact.group.adapters

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.contact.group.admins.GroupAdminsActivity
import com.belvivia.moss.contact.settings.vm.AdapterCallback
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.xiaojinzi.component.impl.Navigator
import com.xiaojinzi.component.impl.Router
import io.mosavi.android.R

class GroupAdminsSetup(
    val holder: GroupAdminsArgs,
    val isAdmin: Boolean
) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(mutable: BindingAdapter, it: RecyclerView) {
        mutable.addType<GroupMemberDto>(R.layout.recycler_item_group_manager)
        mutable.addType<EmptyItem>(R.layout.recycler_item_add_group_manager)
        mutable.onBind(AdapterCallback(isAdmin, 2))
        // A member opens its profile; the add item opens the contact picker with current admins preselected
        mutable.onClick(R.id.group_manager_item) {
            val activity: GroupAdminsActivity = holder.activity
            val model = getModel<Any?>()
            if (model is GroupMemberDto) {
                Router.with(activity).host("contact").path("/profile")
                    .putString("pubkey", model.pubkey).forward()
            } else if (model is EmptyItem && isAdmin) {
                val navigator: Navigator = Router.with(activity).host("contact").path("/select").putInt("type", 3)
                    .putString("selectAction", "change_group_admin").putString("groupId", holder.groupId)
                // A null model list yields an empty array, and members without a pubkey are
                // dropped, so models [member "a", member with null pubkey, EmptyItem] send ["a"].
                val selectedPubkeys = adapter.models
                    ?.filterIsInstance<GroupMemberDto>()
                    ?.mapNotNull { dto -> dto.pubkey }
                navigator.putStringArray("selectedPubkeys", (selectedPubkeys ?: emptyList()).toTypedArray())
                    .forward()
            }
        }
        mutable.onClick(R.id.tv_group_manager_remove, block = RemoveAdminClickHandler(holder))
    }
}
