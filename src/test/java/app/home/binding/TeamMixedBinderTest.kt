/*
 * Robolectric test of TeamMixedBinder in the three roles its constructor arguments select. First
 * it binds one text row and two image rows through a BRV list, then checks the link span and the
 * image frame sizes. After that it drives the binder as a call listener adapter, and finally as an
 * event handler with a callback. The list part needs a set-up activity so the rows are laid out
 * before any view is read.
 */
package app.home.binding

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import co.daily.CallClientListener
import co.daily.model.ParticipantId
import com.belvivia.moss.base.util.DpUtil
import com.belvivia.moss.home.adapter.TeamMixedBinderConfig
import com.belvivia.moss.home.model.TeamMixedImageData
import com.belvivia.moss.home.model.TeamMixedTextData
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.repo.normal.ConversationRepository
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.spannable.span.HighlightSpan
import io.mosavi.android.R
import io.mosavi.android.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class TeamMixedBinderTest {
    @Test
    fun textAndImageItemsBindAndEventsAreHandledBeforeTheCallback() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val list = RecyclerView(activity).linear()
        activity.setContentView(list)
        list.setup {
            addType<TeamMixedTextData>(R.layout.item_team_mixed_text)
            addType<TeamMixedImageData>(R.layout.item_team_mixed_image)
            // The binder is built once, and its invoke is registered as the bind step for both row
            // types.
            onBind(TeamMixedBinder(false, 2, TeamMixedBinderConfig(activity, LinkMovementMethod.getInstance()))::invoke)
        }.models = listOf(TeamMixedTextData("see https://a.example now"), TeamMixedImageData(2000, 1000, null), TeamMixedImageData(100, 80, null))
        // Reading children before all three rows are laid out would index rows that do not exist.
        assertTrue(await { list.childCount == 3 })
        val text = list.getChildAt(0).findViewById<TextView>(R.id.tv_text).text as Spanned
        // single() fails if the URL got no span or got more than one; the range check below also
        // proves the surrounding words stay unspanned.
        val link = text.getSpans(0, text.length, HighlightSpan::class.java).single()
        assertEquals("https://a.example", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        val big = list.getChildAt(1).findViewById<android.view.View>(R.id.image_frame).layoutParams
        // The 2000x1000 image is wider than the cap, so its frame is 160dp wide and half that
        // high, keeping the 2:1 ratio.
        assertEquals(DpUtil.dp2px(160) to DpUtil.dp2px(160) / 2, big.width to big.height)
        val small = list.getChildAt(2).findViewById<android.view.View>(R.id.image_frame).layoutParams
        // The 100x80 image fits under the cap, so its frame keeps the raw pixel size.
        assertEquals(100 to 80, small.width to small.height)

        val stopped = mutableListOf<Pair<ParticipantId, Boolean>>()
        val who = ParticipantId(UUID.randomUUID())
        // Invoked on a listener, this form of the binder reports the given participant as stopped
        // by the local side, and the list below proves it does so exactly once.
        TeamMixedBinder(true, 0, who)(object : CallClientListener {
            override fun onTranscriptionStopped(participantId: ParticipantId, byLocal: Boolean) { stopped += participantId to byLocal }
        })
        assertEquals(listOf(who to true), stopped)

        var opened: Any? = null
        // The callback reads the conversation back, so "ab12" can only appear if the events were
        // stored before the callback ran.
        TeamMixedBinder({ opened = ConversationRepository.instance.get("ab12")?.id }, true)(listOf(Event("e1", "ab12", 1, 4, emptyList(), "hi", "00")))
        assertEquals("ab12", opened)
    }
}
