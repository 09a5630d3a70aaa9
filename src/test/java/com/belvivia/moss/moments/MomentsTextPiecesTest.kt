/*
 * Checks three text helpers used by moments and chat: the copy popup, the keyboard-following
 * insets callback and the link spans. They are hosted in a SearchActivity that is built for each
 * test instance. Each test drives a helper directly and reads the results through Robolectric
 * shadows of the toast, popup, clipboard and started intents.
 */
package com.belvivia.moss.moments

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.belvivia.moss.home.model.TextConversationMessage
import com.belvivia.moss.moments.util.ImeInsetsAnimationCallback
import com.belvivia.moss.moments.util.SpanMapperFunction
import com.belvivia.moss.search.SearchActivity
import com.drake.spannable.span.HighlightSpan
import io.mosavi.android.R
import keyboard.KeyboardState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.widget.CopyMenuPopup
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class MomentsTextPiecesTest {
    private val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    @Test
    fun copyMenuHighlightsTheTextCopiesItAndLetsGo() {
        val anchor = TextView(activity).apply { text = "hello" }
        activity.setContentView(FrameLayout(activity).apply { addView(anchor) })
        // While the copy menu is open, the anchor is tinted with the button background colour. The
        // copy item writes the text to the clipboard, shows the success toast, closes the popup
        // and removes the tint, leaving no background.
        CopyMenuPopup.showCopyMenu(activity, "hello", anchor, null)
        assertEquals(activity.getColor(R.color.bg_color_button_background), (anchor.background as ColorDrawable).color)
        val popup = shadowOf(activity.application).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.menuItem).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(activity.getString(R.string.toast_copy_success), ShadowToast.getTextOfLatestToast())
        assertFalse(popup.isShowing)
        assertNull(anchor.background)
    }

    @Test
    fun inputFollowsTheKeyboardCappedAtItsKnownHeight() {
        // The stored keyboard height of 300 caps every offset. The IntRef holds the opened height,
        // and the third lambda records each offset handed to the view.
        KeyboardState.height = 300
        val offsets = ArrayList<Float>()
        val opened = Ref.IntRef()
        var started = false
        val callback = ImeInsetsAnimationCallback({ started = true }, opened, { offsets += it }, View(activity), {})
        val ime = WindowInsetsAnimationCompat(WindowInsetsCompat.Type.ime(), null, 200).apply { fraction = 0.25f }
        val none = WindowInsetsCompat.Builder().build()
        callback.onPrepare(ime)
        // The IME animation runs at fraction 0.25 with empty insets. With opened at 0 the offset
        // is -0.25 × 300 = -75; after opened becomes 300 it is -(1 − 0.25) × 300 = -225.
        callback.onProgress(none, listOf(ime))
        opened.element = 300
        callback.onProgress(none, listOf(ime))
        // With no running animation the actual 400 IME inset is used, but it is cut to the known
        // 300, giving -300.
        callback.onProgress(WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 400)).build(), emptyList())
        assertEquals(listOf(-75f, -225f, -300f), offsets)
        // onStart calls the first lambda.
        callback.onStart(ime, WindowInsetsAnimationCompat.BoundsCompat(Insets.NONE, Insets.NONE))
        assertTrue(started)
    }

    @Test
    fun linksInMomentsAndChatTextOpenWhenTapped() {
        val match = Regex("https://\\S+").find("see https://example.org/a now")!!
        // SpanMapperFunction turns a regex match into a clickable HighlightSpan, and clicking it
        // starts an ACTION_VIEW intent. Chat's createSpan does the same, with the matched text as
        // the intent data.
        val span = SpanMapperFunction(WeakReference(activity), 0)(match) as HighlightSpan
        span.onClick(View(activity))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        (TextConversationMessage.createSpan(WeakReference(activity), match) as HighlightSpan).onClick(View(activity))
        assertEquals("https://example.org/a", shadowOf(activity).nextStartedActivity.dataString)
    }
}
