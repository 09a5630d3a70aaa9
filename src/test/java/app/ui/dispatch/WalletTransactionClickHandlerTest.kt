/*
 * Robolectric tests of the wallet list bindings for transaction history, red packet history and
 * red packet detail. Each test binds a model list, checks the text, color and visibility each row
 * gets, then taps rows to see which open a filter sheet, which open a detail screen and which do
 * nothing. The helpers share one activity: show replaces the content with the list and waits for
 * every row, and sheet flushes fragment transactions before looking a sheet up by its tag.
 */
package app.ui.dispatch

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.StatusErrorItem
import com.belvivia.moss.base.widget.StatePageView
import com.belvivia.moss.sdk.model.res.RedPacketType
import com.belvivia.moss.toolkit.qr.ItemBindFunction
import com.belvivia.moss.wallet.model.RedEnvelopeInfo
import com.belvivia.moss.wallet.model.RedPacketDetailReceiveAmount
import com.belvivia.moss.wallet.model.RedPacketDetailSender
import com.belvivia.moss.wallet.model.RedPacketHistoryTotal
import com.belvivia.moss.wallet.model.RedPacketHistoryType
import com.belvivia.moss.wallet.model.RedPacketHistoryYear
import com.belvivia.moss.wallet.model.RedPacketUser
import com.belvivia.moss.wallet.model.TransactionDate
import com.belvivia.moss.wallet.model.TransactionItemData
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import io.mosavi.android.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import walletui.RedPacketHistoryView

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class WalletTransactionClickHandlerTest {
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    /**
     * One epoch-millisecond time is used for every dated model, so header text and filter
     * arguments can be compared against it.
     */
    private val july = 1783000000000L

    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()

    /**
     * The list's adapter must already be a BindingAdapter, set up either by the caller or by the
     * view itself, or the cast fails.
     */
    private fun RecyclerView.show(models: List<Any>) = apply {
        activity.setContentView(this)
        (adapter as com.drake.brv.BindingAdapter).models = models
        // Waiting for one child per model keeps the row indexes used below valid.
        assertTrue(await { childCount == models.size })
    }

    private fun sheet(tag: String): DialogFragment {
        // A dialog's show is committed later, so pending transactions are flushed before the
        // lookup.
        activity.supportFragmentManager.executePendingTransactions()
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    @Test
    fun transactionsShowSignedAmountsAndStatusAndOpenTheirFilterAndDetail() {
        val list = RecyclerView(activity).linear()
        // The handler receives this adapter and the list, and registers the row types and click
        // handling itself.
        list.setup { WalletTransactionClickHandler(activity, 2)(this, list) }
        list.show(listOf(
            TransactionDate(july),
            TransactionItemData("o1", "USDT", 0, 2, "10.5", "0.5", july),
            TransactionItemData("o2", "USDT", 3, 4, "3", null, july),
            TransactionItemData(null, "USDT", 7, 5, "5", "0", july, RedEnvelopeInfo("2")),
            EmptyItem(R.string.wallet_transaction_type_send),
            StatusErrorItem(0, "Offline"),
            TransactionItemData(null, "USDT", 7, 3, "5", "0", july),
        ))
        assertEquals("2026-07", list.text(0, R.id.date_view))
        // The incoming row shows 10.5 and 0.5 summed as +11.0, with a plus sign and the brand
        // color.
        assertEquals("+11.0 Receive-Completed", list.text(1, R.id.wallet_history_amount) + " " + list.text(1, R.id.desc_view))
        assertEquals(activity.getColor(R.color.brand_7), list.getChildAt(1).findViewById<TextView>(R.id.wallet_history_amount).currentTextColor)
        // An outgoing transfer gets a minus sign, and the rejected status turns the status text to
        // the error color.
        assertEquals("-3 Transfer-Rejected", list.text(2, R.id.wallet_history_amount) + " " + list.text(2, R.id.desc_view))
        assertEquals(activity.getColor(R.color.error_5), list.getChildAt(2).findViewById<TextView>(R.id.desc_view).currentTextColor)
        // The count from RedEnvelopeInfo is appended in parentheses after the partly refunded
        // status.
        assertEquals("-5 Red packet-Partly refunded(2)", list.text(3, R.id.wallet_history_amount) + " " + list.text(3, R.id.desc_view))
        // EmptyItem shows its string resource and StatusErrorItem shows its message, both in the
        // same state view.
        assertEquals("Send", list.getChildAt(4).findViewById<StatePageView>(R.id.state_view).desc.text)
        assertEquals("Offline", list.getChildAt(5).findViewById<StatePageView>(R.id.state_view).desc.text)
        // The same red packet kind with another status code shows canceled instead, with no count.
        assertEquals("-5 Red packet-Canceled", list.text(6, R.id.wallet_history_amount) + " " + list.text(6, R.id.desc_view))

        list.getChildAt(0).performClick()
        // Tapping the date header opens the date filter, passing the header's own time as the
        // argument.
        assertEquals(july, sheet("TransactionDateFilterFragment").requireArguments().getLong("date"))
        list.getChildAt(3).performClick()
        // A row without an order id does not open anything.
        assertNull(shadowOf(activity).nextStartedActivity)
        list.getChildAt(1).performClick()
        // A row with an order id opens the detail screen, passing the id as an extra.
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(TransactionDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("o1", detail.getStringExtra("orderId"))
    }

    @Test
    fun redPacketHistoryShowsTotalsAndOpensTheYearFilterAndAPacket() {
        // RedPacketHistoryView is a RecyclerView that already carries a BindingAdapter, so show
        // can set its models directly.
        val history = RedPacketHistoryView(activity).show(listOf(
            RedPacketHistoryYear(july),
            RedPacketHistoryTotal(RedPacketHistoryType.SENT, "$", "12", 3, 0, 0),
            RedPacketUser(true, "p1", null, "Ann", "4", july, null, false, RedPacketType.RANDOM.value),
            RedPacketUser(false, null, null, "Bo", "1", july, "Expired", false, null),
        ))
        assertEquals("2026", history.text(0, R.id.year_view))
        // The total pairs the currency sign with the amount, and the count line names the
        // direction, which is sent here.
        assertEquals("≈$12 3 red packets sent", history.text(1, R.id.total_view) + " " + history.text(1, R.id.count_view))
        // The best-received line is hidden for a sent total.
        assertEquals(android.view.View.GONE, history.getChildAt(1).findViewById<TextView>(R.id.best_received_view).visibility)
        assertEquals(1, history.getChildAt(2).findViewById<android.view.View>(R.id.avatar_view).layoutParams.width)
        // A packet with no status text hides the status view, while the next row shows its text.
        assertEquals(android.view.View.GONE, history.getChildAt(2).findViewById<TextView>(R.id.status_view).visibility)
        assertEquals("Expired", history.text(3, R.id.status_view))

        history.getChildAt(0).performClick()
        // The year header opens the year filter with the same time value.
        assertEquals(july, sheet("PacketYearFilterFragment").requireArguments().getLong("year"))
        history.getChildAt(3).performClick()
        // The row without an order id opens nothing, while the row with p1 goes out through the
        // router link.
        assertNull(shadowOf(activity).nextStartedActivity)
        history.getChildAt(2).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals("router://wallet/red_packet_detail", detail.dataString)
        assertEquals("p1", detail.getStringExtra("orderId"))
    }

    @Test
    fun aPacketDetailShowsItsSenderAmountAndReceivers() {
        val list = RecyclerView(activity).linear()
        list.setup {
            // Each row type gets its own layout object, and ItemBindFunction then fills all three
            // kinds.
            addType<RedPacketDetailSender>(RedPacketDetailSenderItemB(2))
            addType<RedPacketDetailReceiveAmount>(RedPacketDetailReceiveAmountItemB(2))
            addType<RedPacketUser>(RedPacketReceiveUserLayout(2))
            onBind(ItemBindFunction(14)::invoke)
        }
        list.show(listOf(
            RedPacketDetailSender(null, null, "Ann", "Happy new year", RedPacketType.RANDOM),
            RedPacketDetailReceiveAmount("12.5", "USDT"),
            RedPacketUser(false, null, null, "Bo", "7.5", july, null, true, null),
        ))
        assertEquals("Red packet from Ann Happy new year", list.text(0, R.id.sender_view) + " " + list.text(0, R.id.remark_view))
        // The amount and the unit are joined with no space.
        assertEquals("12.5USDT", list.text(1, R.id.amount_view))
        assertEquals("Bo 7.5", list.text(2, R.id.name_view) + " " + list.text(2, R.id.amount_view))
        // The status text is null here, yet the view is shown; the receiver's eighth argument is
        // true, where the history row had false.
        assertEquals(android.view.View.VISIBLE, list.getChildAt(2).findViewById<TextView>(R.id.status_view).visibility)
    }
}
