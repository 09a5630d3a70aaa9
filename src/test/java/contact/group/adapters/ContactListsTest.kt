/*
 * Exercises contact list adapters and screens under Robolectric on a tall h3000dp screen, so every
 * row is laid out as a child view. contacts() binds a RecyclerView in a plain BaseActivity through
 * contactSetupHandler, with a ContactState for room "room1" whose pick callback records into picks
 * and a launcher that only records intents. Tests click rows and read the started intents from the
 * activity's shadow. The group admin and join request tests instead build GroupAdminsActivity from
 * rows inserted into the local member table, and JoinRequestScreen from a MockWebServer reply.
 */
package contact.group.adapters

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.Footer
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.contact.group.admins.GroupAdminsActivity
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.repo.LocalDatabase
import com.belvivia.moss.search.SearchActivity
import com.belvivia.moss.search.model.SearchItem
import com.belvivia.moss.search.model.TitleItem
import com.belvivia.moss.sdk.repo.normal.MemberRepository
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.PUBKEY
import io.mosavi.android.R
import io.mosavi.android.await
import io.mosavi.android.recordingLauncher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class ContactListsTest {
    /**
     * Built once per test instance, this activity is the context for every list and the source of
     * the intents that started() reads.
     */
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    private val launched = mutableListOf<Intent>()
    /**
     * Launches through this launcher start nothing and only land in launched, which tells them
     * apart from startActivity calls seen through the shadow.
     */
    private val launcher = recordingLauncher(launched)
    private val picks = mutableListOf<Pair<String?, Any?>>()
    /**
     * The callback gets the select action and the picked item, and the test keeps both as a pair.
     */
    private val state = ContactState(activity, "room1") { action, item -> picks += action to item }

    /**
     * Each call replaces the activity's content with a fresh list, so one test can bind several
     * lists in turn; it waits until there is one child per model.
     */
    private fun contacts(action: Int, selectAction: String?, vararg models: Any): RecyclerView {
        val list = RecyclerView(activity).linear()
        activity.setContentView(list)
        list.setup(contactSetupHandler(state, action, selectAction, "src1", launcher)).models = models.toList()
        assertTrue(await { list.childCount == models.size })
        return list
    }

    /**
     * Reads contact_item_text of the child at row, so it is only called for rows whose layout has
     * that view.
     */
    private fun RecyclerView.text(row: Int) = getChildAt(row).findViewById<TextView>(R.id.contact_item_text).text.toString()
    /**
     * Each call takes the next started intent off the shadow's queue, so reads must follow the
     * order of starts; it gives null once none are left.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun contactListRowsAndTheirTaps() {
        // Nine models, one of each row type; children 2, 5 and 7 are left out of the text check
        // that follows, and the index row is checked on its own.
        val list = contacts(0, "forward", HeaderItem("search", "New group"), TitleItem("Contacts"), IndexHover("A"),
            ContactItemDto("ann", PUBKEY, "Ann"), ContactItemDto("zoe", "ab12", "Zoe"), Divider(1), Footer("2 contacts"),
            EmptyItem(R.string.moments_empty), GroupMetadataDto("g1", "Team", null))
        assertEquals(listOf("New group", "Contacts", "Ann", "Zoe", "2 contacts", "Team"), listOf(0, 1, 3, 4, 6, 8).map { list.text(it) })
        assertEquals("A", list.getChildAt(2).findViewById<TextView>(R.id.index_view).text)
        // The search bar shows on the header row but stays hidden on the group row, which has the
        // same view id.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.contact_search).visibility)
        assertEquals(View.GONE, list.getChildAt(8).findViewById<View>(R.id.contact_search).visibility)

        // Tapping the time view of the title row is expected to reverse the order of the contacts,
        // putting Zoe at child 3 and Ann at child 4.
        list.getChildAt(1).findViewById<View>(R.id.contact_item_time).performClick()
        assertTrue(await { list.text(3) == "Zoe" && list.text(4) == "Ann" })
        // Child 4 is now Ann, so the profile that opens carries her pubkey.
        list.getChildAt(4).performClick()
        val profile = started()
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(PUBKEY, profile.getStringExtra("pubkey"))
        // The header of a list with the forward select action starts a pick with group scope and
        // the same select action.
        list.getChildAt(0).findViewById<View>(R.id.contact_header_item).performClick()
        assertEquals("group forward", started().let { "${it.getStringExtra("scope")} ${it.getStringExtra("selectAction")}" })
    }

    @Test
    fun theSearchBarOpensTheSearchOfEachActionAndPicksGoToTheState() {
        // Each pair is an action code and a select action. Actions 2, 4 and 0 open block, group
        // and all searches with no source key, while action 1 opens a contact search carrying
        // source key "src1" and only the select actions it recognises; "other" comes out as null.
        val opened = listOf(2 to null, 4 to null, 0 to null, 1 to "contact_card_share", 1 to "group_member_share", 1 to "other").map { (action, select) ->
            contacts(action, select, HeaderItem("search")).getChildAt(0).findViewById<View>(R.id.contact_search).performClick()
            started().let { "${it.getStringExtra("scope")} ${it.getStringExtra("selectAction")} ${it.getStringExtra("sourceKey")}" }
        }
        assertEquals(listOf("block null null", "group null null", "all null null", "contact contact_card_share src1",
            "contact group_member_share src1", "contact null src1"), opened)
        // With action 1, wallet_account and group_transfer go through the launcher instead: the
        // first with wallet_account scope, the second with room scope and the state's room id.
        for (select in listOf("wallet_account", "group_transfer")) {
            contacts(1, select, HeaderItem("search")).getChildAt(0).findViewById<View>(R.id.contact_search).performClick()
        }
        assertEquals(listOf("wallet_account null", "room room1"), launched.map { "${it.getStringExtra("scope")} ${it.getStringExtra("roomId")}" })
        // Neither of those two went through startActivity, so the shadow's queue is empty.
        assertNull(started())

        // Action 3 with a select action hands the pick straight to the state with a null item
        // instead of starting a search, which makes the first entry of picks.
        contacts(3, "pick", HeaderItem("search")).getChildAt(0).findViewById<View>(R.id.contact_search).performClick()
        val item = SelectContactItem(ContactItemDto("bo", "ab12", "Bo"))
        // A SelectContactItem row shows a name and an avatar; clicking it passes the item to the
        // state and marks it selected, and the row's select_view follows once the list rebinds.
        val list = contacts(1, "pick", item)
        assertEquals("Bo", list.getChildAt(0).findViewById<TextView>(R.id.name_view).text)
        assertNotNull(list.getChildAt(0).findViewById<ImageView>(R.id.avatar_view).drawable)
        list.getChildAt(0).performClick()
        assertEquals(listOf("pick" to null, "pick" to item), picks)
        assertTrue(item.isSelected)
        assertTrue(await { list.getChildAt(0).findViewById<View>(R.id.select_view).isSelected })
    }

    @Test
    fun groupAdminsOpenProfilesAndOnlyAdminsAddOrRemove() {
        // Signs in as PUBKEY, which is one of the two admins inserted below.
        AccountManager.saveUser(User(PUBKEY, "03"))
        val db = LocalDatabase.db()
        // Three members of group g1: PUBKEY named "Me", ab12 with no name, and cd34 as the only
        // non-admin (admin 0).
        for (pubkey in listOf(PUBKEY, "ab12", "cd34")) db.execSQL("INSERT INTO member (group_id, pubkey, name, admin) VALUES ('g1', ?, ?, ?)", arrayOf(pubkey, if (pubkey == PUBKEY) "Me" else null, if (pubkey == "cd34") 0 else 1))
        val screen = Robolectric.buildActivity(GroupAdminsActivity::class.java, Intent().putExtra("groupId", "g1")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.groupAdminList)
        // Three children for two admins: rows 0 and 1 are the admins, with ab12 shown by its
        // pubkey since it has no name, and row 2 is an extra row that opens the picker.
        assertTrue(await { list.childCount == 3 })
        assertEquals(listOf("Me", "ab12"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.group_manager_name).text })

        list.getChildAt(1).performClick()
        assertEquals("ab12", shadowOf(screen).nextStartedActivity.getStringExtra("pubkey"))
        // The last row starts the contact selector for change_group_admin in g1, with the current
        // admins' pubkeys passed as already selected.
        list.getChildAt(2).performClick()
        val picker = shadowOf(screen).nextStartedActivity
        assertEquals("router://contact/select change_group_admin g1", "${picker.dataString} ${picker.getStringExtra("selectAction")} ${picker.getStringExtra("groupId")}")
        assertEquals(listOf(PUBKEY, "ab12"), picker.getStringArrayExtra("selectedPubkeys")!!.toList())

        // Removing ab12 should update both the list and the member table, leaving PUBKEY as the
        // only admin.
        list.getChildAt(1).findViewById<View>(R.id.tv_group_manager_remove).performClick()
        assertTrue(await { list.childCount == 2 })
        assertEquals(listOf(PUBKEY), MemberRepository.instance.admins("g1").map { it.pubkey })

        // Signed in as cd34, a non-admin: the screen shows the one remaining admin plus the extra
        // row, no remove button, and a tap on the last row starts nothing.
        AccountManager.saveUser(User("cd34", "05"))
        val member = Robolectric.buildActivity(GroupAdminsActivity::class.java, Intent().putExtra("groupId", "g1")).setup().get()
        val rows = member.findViewById<RecyclerView>(R.id.groupAdminList)
        assertTrue(await { rows.childCount == 2 })
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.tv_group_manager_remove).visibility)
        rows.getChildAt(1).performClick()
        assertNull(shadowOf(member).nextStartedActivity)
    }

    @Test
    fun joinRequestsArePickedIntoTheStripAndOpenTheApplicant() {
        // The server is started and stopped inside this test because it is the only one here that
        // calls the API.
        val api = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
        // The second applicant has no name, so its pubkey is shown by its first and last six
        // characters around an ellipsis.
        api.enqueue(MockResponse().setBody("""[{"applicantPubkey":"$PUBKEY","name":"Ann"},{"applicantPubkey":"ab12cd34ef56ab12cd34"}]"""))
        AppContextHolder.app.getSharedPreferences("settings", 0).edit().putString("base_url", api.url("/api").toString()).commit()
        val screen = Robolectric.buildActivity(JoinRequestScreen::class.java, Intent().putExtra("groupId", "g1")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.joinRequestList)
        val strip = screen.findViewById<RecyclerView>(R.id.joinRequestSelected)
        assertTrue(await { list.childCount == 2 })
        assertEquals("/api/group/join_requests?groupId=g1", api.takeRequest().path)
        assertEquals(listOf("Ann", "ab12cd…12cd34"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.name_view).text.toString() })

        // Tapping row 1 and then row 0 puts both into the strip of selected applicants; tapping
        // row 1 again takes it out, leaving Ann.
        list.getChildAt(1).performClick()
        list.getChildAt(0).performClick()
        assertTrue(await { strip.childCount == 2 && list.getChildAt(0).findViewById<View>(R.id.select_view).isSelected })
        list.getChildAt(1).performClick()
        assertTrue(await { strip.childCount == 1 })
        assertEquals("Ann", strip.getChildAt(0).findViewById<TextView>(R.id.selected_name).text)

        // The time view of an applicant row opens that applicant's profile.
        list.getChildAt(0).findViewById<View>(R.id.contact_item_time).performClick()
        assertEquals(PUBKEY, shadowOf(screen).nextStartedActivity.getStringExtra("pubkey"))
        api.shutdown()
    }
}
