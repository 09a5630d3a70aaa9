/*
 * Lists a group's admins in a RecyclerView built in code, loaded once in onCreate from
 * MemberRepository.
 */
package com.belvivia.moss.contact.group.admins

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.repo.normal.MemberRepository
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import contact.group.adapters.GroupAdminsArgs
import contact.group.adapters.GroupAdminsSetup
import io.mosavi.android.R
import nostr.Nostr

/** The admins of the group `groupId`, and a row to add one; only admins change them. */
class GroupAdminsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing groupId is looked up as an empty id.
        val groupId = intent.getStringExtra("groupId")
        val list = RecyclerView(this).apply { id = R.id.groupAdminList }
        setContentView(list)
        val admins = MemberRepository.instance.admins(groupId.orEmpty())
        // True only when the current user's pubkey equals some admin's pubkey; the flag goes to
        // GroupAdminsSetup together with the rows.
        val isAdmin = admins.any { it.pubkey == AccountManager.currentUser()?.pubkey }
        // Each admin's picture comes from the user's metadata and may be null; EmptyItem(0) is
        // appended after all admins, so it is always the last row.
        list.linear().setup(GroupAdminsSetup(GroupAdminsArgs(this, groupId), isAdmin)).models =
            admins.map { GroupMemberDto(it.pubkey, Nostr.getUserMetadata(it.pubkey)?.picture, it.name) } + EmptyItem(0)
    }
}
