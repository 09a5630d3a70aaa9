/*
 * Lists the join requests for one group. They are loaded once from the API on the IO dispatcher
 * into the lower RecyclerView. A second list above them holds the picked requests. Rows of the
 * lower list are bound by joinRequestHandler. The strip starts empty, and nothing in onCreate adds
 * to it, so its models come through selectedAdapter.
 */
package contact.group.adapters

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.belvivia.moss.sdk.model.res.JoinRequestData
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.toolkit.qr.ItemBindFunction
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.apiList

/** The requests to join the group `groupId`, as the API lists them; the picked ones gather in a strip above. */
class JoinRequestScreen : BaseActivity() {
    val activity get() = this
    /**
     * Null until onCreate sets it up. It drives the strip of picked requests.
     */
    var selectedAdapter: BindingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selected = RecyclerView(this).apply { id = R.id.joinRequestSelected }
        val list = RecyclerView(this).apply { id = R.id.joinRequestList }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(selected)
            addView(list)
        })
        selectedAdapter = selected.linear().setup {
            addType<JoinRequestData>(R.layout.recycler_item_join_request_selected)
            onBind {
                val item = getModel<JoinRequestData>()
                // A request without a name shows the short form of the applicant's pubkey instead.
                itemView.findViewById<TextView>(R.id.selected_name).text = item.name ?: EncodingUtils.pubkeyShortKey(item.applicantPubkey)
            }
        }
        val adapter = list.linear().setup(joinRequestHandler())
        // A missing groupId gives an empty query value; the request is still sent.
        val path = "/group/join_requests?groupId=" + intent.getStringExtra("groupId").orEmpty()
        lifecycleScope.launch {
            adapter.models = withContext(Dispatchers.IO) {
                runCatching {
                    // ifEmpty turns an empty name or picture into null, so the strip's pubkey
                    // fallback applies. Any failure leaves the list empty.
                    apiList(path) { JoinRequestData(it.getString("applicantPubkey"), it.optString("name").ifEmpty { null }, it.optString("picture").ifEmpty { null }) }
                }.getOrDefault(emptyList())
            }
        }
    }
}

/** Binds a join request's row. */
fun BindingAdapter.BindingViewHolder.bindJoinRequestItem() {
    // Passes 21 to the shared ItemBindFunction; ContactState's rows pass 20 to the same function.
    ItemBindFunction(21)(this)
}
