/*
 * A RecyclerView that sets itself up, while it is being constructed, with a linear layout and a
 * BindingAdapter. The adapter maps four model classes to row types. Setting models passes the list
 * straight to that adapter. Every row binds through one shared bind function, and two row ids get
 * click handlers tied to the hosting activity. formatCount builds the bold-count labels.
 */
package walletui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.ui.dispatch.EmptyItemLayoutTwo
import app.ui.dispatch.RedPacketDetailReceiveUserItem
import app.ui.dispatch.RedPacketHistoryTotalLayoutTwo
import app.ui.dispatch.RedPacketHistoryYearItemB
import app.ui.dispatch.WalletTransactionClickHandler
import base.BaseActivity
import com.belvivia.moss.base.model.StatusErrorItem
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.toolkit.qr.ItemBindFunction
import com.belvivia.moss.wallet.model.RedPacketHistoryTotal
import com.belvivia.moss.wallet.model.RedPacketHistoryYear
import com.belvivia.moss.wallet.model.RedPacketUser
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R

/** A red packet history in a [BaseActivity]: its year, its totals and its packets, as [models]. */
class RedPacketHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    /**
     * The setup runs in a property initializer, so the context casts below happen during
     * construction; the view must be created with a BaseActivity as its context.
     */
    private val rows: BindingAdapter = linear().setup {
        addType<RedPacketHistoryYear>(RedPacketHistoryYearItemB(2))
        addType<RedPacketHistoryTotal>(RedPacketHistoryTotalLayoutTwo(2))
        addType<RedPacketUser>(RedPacketDetailReceiveUserItem(2))
        addType<StatusErrorItem>(EmptyItemLayoutTwo(2))
        // Every row's binding, of any type, is passed to one ItemBindFunction that holds this
        // view.
        onBind(ItemBindFunction(this@RedPacketHistoryView)::invoke)
        // Year rows use handler index 0 and receiver rows use index 1; a context that merely wraps
        // a BaseActivity fails the cast.
        onClick(R.id.red_packet_history_year, block = WalletTransactionClickHandler(context as BaseActivity, 0))
        onClick(R.id.red_packet_user_item, block = WalletTransactionClickHandler(context as BaseActivity, 1))
    }

    /**
     * Reads and writes go straight to the adapter, which redraws according to its own rules.
     */
    var models: List<Any?>?
        get() = rows.models
        set(value) {
            rows.models = value
        }

    companion object {
        /** [count] in bold, then the label [labelRes]. */
        @JvmStatic
        fun formatCount(count: Int, labelRes: Int): CharSequence = SpannableStringBuilder()
            .append(count.toString(), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(' ').append(labelRes.getStr())
    }
}
