package contact.group.adapters

import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.repo.normal.MemberRepository
import com.drake.brv.BindingAdapter

/** The screen of a group's admins: the group is [groupId]. */
class GroupAdminsArgs(val activity: com.belvivia.moss.contact.group.admins.GroupAdminsActivity, val groupId: String?)

/** "Remove" on an admin's row: the member stops being an admin of the group and leaves the list. */
class RemoveAdminClickHandler(val holder: GroupAdminsArgs) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(row: BindingAdapter.BindingViewHolder, viewId: Int) {
        val member = row.getModelOrNull<GroupMemberDto>() ?: return
        MemberRepository.instance.setAdmin(holder.groupId.orEmpty(), member.pubkey, false)
        row.adapter.mutable.remove(member)
        row.adapter.notifyItemRemoved(row.layoutPosition)
    }
}
