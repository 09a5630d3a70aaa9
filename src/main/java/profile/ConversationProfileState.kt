/*
 * Shows a conversation's profile and members in a RecyclerView through one adapter that holds two
 * pieces of state. bind sets the header text and the group flag, and submitMembers replaces the
 * member list; each call then redraws the whole list. The header row exists only while a non-null
 * profile is bound, so member positions shift by one when it is present.
 */
package profile

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.home.conversation.ConversationProfileActivity
import com.belvivia.moss.home.conversation.vm.ConversationProfile
import com.belvivia.moss.sdk.repo.normal.Member
import io.mosavi.android.R

/** Shows a conversation's profile in [recyclerView]: a header row, then one row per member. */
class ConversationProfileState(
    private val activity: ConversationProfileActivity,
    private val pubkey: String?,
    recyclerView: RecyclerView
) {
    /** Whether the latest bound profile is a group's. */
    var isGroup = false
        private set
    private var header: String? = null
    private var members: List<Member> = emptyList()
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // For example, a bound profile with 3 members gives 4 rows, while no profile with 3
        // members gives 3.
        override fun getItemCount() = (if (header != null) 1 else 0) + members.size

        // Type 0 is the header and type 1 is a member row; the view type also decides which id the
        // row's TextView gets.
        override fun getItemViewType(position: Int) = if (header != null && position == 0) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                id = if (viewType == 0) R.id.profileName else R.id.memberName
                setPadding(32, 24, 32, 24)
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // With a header, position 0 gives getOrNull(-1), which is null, so the header text is
            // shown; position 2 shows members[1].
            val member = if (header != null) members.getOrNull(position - 1) else members[position]
            (holder.itemView as TextView).text = if (member == null) header else member.name ?: member.pubkey
        }
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    fun bind(profile: ConversationProfile?) {
        isGroup = profile?.isGroup == true
        // A profile named "Ann" that is pinned but not muted gives "Ann · " followed by the pinned
        // label. A missing name falls back to the constructor's pubkey, and a null profile clears
        // the header.
        header = profile?.let {
            listOfNotNull(
                it.name ?: pubkey,
                activity.getString(R.string.profile_pinned).takeIf { _ -> it.pinned },
                activity.getString(R.string.profile_muted).takeIf { _ -> it.muted }
            ).joinToString(" · ")
        }
        // A null profile hides the activity's actions; the blocked flag counts only when it is
        // true.
        activity.setActionsVisible(profile != null, profile?.blocked == true)
        adapter.notifyDataSetChanged()
    }

    fun submitMembers(members: List<Member>) {
        this.members = members
        adapter.notifyDataSetChanged()
    }
}
