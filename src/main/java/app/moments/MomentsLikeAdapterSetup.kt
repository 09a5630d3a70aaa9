/*
 * Kind 0 configures a likes adapter. It registers the details-like item layout for
 * MomentsRealLikeData, attaches a bind handler, and wires clicks on the like icon to a second
 * instance of this class with kind 1. That instance reads the clicked holder's model and routes to
 * the contact profile page with the liker's pubkey.
 */
package app.moments

import androidx.appcompat.app.AppCompatActivity
import aws.smithy.kotlin.runtime.client.SelectorFunction
import com.drake.brv.BindingAdapter
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.xiaojinzi.component.impl.Router
import io.mosavi.android.R
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/** [kind] 0 sets up the likes list adapter, any other value opens the liker's profile on click. */
class MomentsLikeAdapterSetup(val activity: AppCompatActivity, val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(arg1: Any?, arg2: Any?) {
        when (kind) {
            0 -> {
                val adapter = arg1 as BindingAdapter
                // The adapter keeps separate pools for interface and concrete types, so the model
                // class's modifiers decide which pool gets the layout; both layouts resolve to the
                // same resource.
                if (Modifier.isInterface(MomentsRealLikeData::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<MomentsRealLikeData>()] = MomentsDetailsLikeLayout(2)
                } else {
                    adapter.typePool[typeOf<MomentsRealLikeData>()] = MomentsDetailsLikeLayoutAlt(2)
                }
                adapter.onBind { SelectorFunction(28)(this) }
                // The click handler shares this activity, so navigation starts from the same
                // screen that set up the adapter.
                adapter.onClick(R.id.iv_moments_like, block = MomentsLikeAdapterSetup(activity, 1))
            }
            else -> {
                val holder = arg1 as BindingAdapter.BindingViewHolder
                val data = holder.getModel<MomentsRealLikeData>()
                // Navigates to the contact host's profile path, passing the liker's pubkey under
                // the "pubkey" key.
                Router.with(activity).host("contact").path("/profile")
                    .putString("pubkey", data.authorPubkey).forward()
            }
        }
    }
}
