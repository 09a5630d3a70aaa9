/*
 * Sets up a BRV BindingAdapter for the CryptoFinanceData rows of a WalletServiceActivity and
 * routes taps on them, with kind choosing each instance's role. Kind 0 registers the row layout,
 * WalletItemBindFunction as the bind step and a click handler on item_discover_ad. That handler is
 * a new kind-1 instance on the same activity. A tap opens the item's url once a flag stored under
 * its discoverId is true, and otherwise shows FinanceAdFragment.
 */
package app.ui.dispatch

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.toolkit.web.WebActivity
import com.belvivia.moss.wallet.WalletItemBindFunction
import com.belvivia.moss.wallet.WalletServiceActivity
import com.belvivia.moss.wallet.model.CryptoFinanceData
import com.belvivia.moss.wallet.model.CryptoFinanceMethod
import finance.FinanceAdFragment
import io.mosavi.android.R
import links.UrlOpener
import storage.KeyValueStore
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

// kind 0 sets up the service list, any other kind handles a click on a service item
class WalletServiceListBinder(val activity: WalletServiceActivity, val kind: Int) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                // interface models are registered in the interface pool
                if (Modifier.isInterface(CryptoFinanceData::class.java.modifiers)) {
                    // Interface models go in interfacePool and other types in typePool, decided at
                    // runtime from the class modifiers.
                    adapter.interfacePool[typeOf<CryptoFinanceData>()] = CryptoFinanceItemA(2)
                } else {
                    adapter.typePool[typeOf<CryptoFinanceData>()] = CryptoFinanceItemB(2)
                }
                adapter.onBind(WalletItemBindFunction(activity, 1))
                adapter.onClick(R.id.item_discover_ad, block = WalletServiceListBinder(activity, 1))
            }
            else -> {
                p2 as Int
                val data = (p1 as BindingAdapter.BindingViewHolder).getModel<CryptoFinanceData>()
                // WEB items open in WebActivity and every other method goes through UrlOpener; in
                // both cases a null or blank url makes the tap do nothing.
                if (data.method == CryptoFinanceMethod.WEB.value) {
                    if (!data.url.isNullOrBlank()) {
                        // Example: if getBoolean(discoverId, false) returns false,
                        // FinanceAdFragment is shown with the id, url and method instead of the
                        // page.
                        if (KeyValueStore.getInstance().getBoolean(data.discoverId,false)) {
                            activity.startActivity(WebActivity.createIntent(activity, data.url))
                        } else {
                            val ad = FinanceAdFragment.newInstance(data.discoverId,data.url,data.method)
                            ad.show(activity.supportFragmentManager, "FinanceAdFragment")
                        }
                    }
                } else {
                    if (!data.url.isNullOrBlank()) {
                        if (KeyValueStore.getInstance().getBoolean(data.discoverId,false)) {
                            UrlOpener.openUrl(activity,data.url)
                        }else {
                            val ad = FinanceAdFragment.newInstance(data.discoverId,data.url,data.method)
                            ad.show(activity.supportFragmentManager, "FinanceAdFragment")
                        }
                    }
                }
            }
        }
    }
}
