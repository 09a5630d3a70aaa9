/*
 * Sets up a list of join requests as multi-select rows. Tapping a row flips its selection and
 * mirrors it into the activity's selected-items adapter. Tapping the time area opens the
 * applicant's profile.
 */
package contact.group.adapters

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.sdk.model.res.JoinRequestData
import com.xiaojinzi.component.impl.Router
import io.mosavi.android.R

fun JoinRequestScreen.joinRequestHandler(): BindingAdapter.(RecyclerView) -> Unit = {
    addType<JoinRequestData>(R.layout.recycler_item_multi_select_contact)
    onBind {
        bindJoinRequestItem()
    }
    onClick(R.id.contact_item) {
        val activity = this@joinRequestHandler.activity
        val item = getModelOrNull<Any>()
        if (item is JoinRequestData) {
            // The flag is flipped on the model itself, so the redraw below shows the new state.
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(modelPosition)
            if (item.isSelected) {
                // Selected items are added to the second list, and deselected ones are removed
                // from it.
                activity.selectedAdapter?.addModels(listOf(item))
            } else {
                activity.selectedAdapter?.mutable?.let { list ->
                    val index = list.indexOf(item)
                    // The index is read before removal because the item can't be found afterwards.
                    list.remove(item)
                    activity.selectedAdapter?.notifyItemRemoved(index)
                }
            }
        }
    }
    onClick(R.id.contact_item_time) {
        val item = getModelOrNull<Any>()
        if (item is JoinRequestData) {
            // Opens the contact profile route, passing applicantPubkey under the "pubkey" key.
            Router.with(this@joinRequestHandler.activity).host("contact").path("/profile")
                .putString("pubkey", item.applicantPubkey)
                .forward()
        }
    }
}
