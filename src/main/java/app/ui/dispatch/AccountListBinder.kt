/*
 * Sets up a BRV BindingAdapter for WalletAccount rows and handles taps on them, with kind picking
 * each instance's role. Kind 0 registers the row layout, a bind step and a click handler on
 * beneficiary_account_item. That handler is a new kind-1 instance with the same selectOnly and
 * resultLauncher. A tap either returns the model as an activity result or sends it to
 * AccountActivity.
 */
package app.ui.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.util.ActivityNavigator
import com.belvivia.moss.toolkit.qr.ItemBindFunction
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.settings.account.AccountActivity
import com.belvivia.moss.wallet.settings.account.SelectAccountActivity
import io.mosavi.android.R
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

// kind 0 sets up the account list, any other kind handles a click on an account item
class AccountListBinder(val selectOnly: Boolean, val resultLauncher: ActivityResultLauncher<Intent>?, val kind: Int) : (Any, Any) -> Unit {

    /**
     * Each branch casts the Any arguments and throws ClassCastException when they don't fit its
     * kind.
     */
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                // interface models are registered in the interface pool
                if (Modifier.isInterface(WalletAccount::class.java.modifiers)) {
                    // The pool is chosen at runtime from WalletAccount's class modifiers; A and B
                    // return the same layout, so only the pool differs.
                    adapter.interfacePool[typeOf<WalletAccount>()] = BeneficiaryAccountItemA(2)
                } else {
                    adapter.typePool[typeOf<WalletAccount>()] = BeneficiaryAccountItemB(2)
                }
                adapter.onBind(ItemBindFunction(11)::invoke)
                adapter.onClick(R.id.beneficiary_account_item, block = AccountListBinder(selectOnly, resultLauncher, 1))
            }
            else -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                p2 as Int
                val context: Context = holder.context
                // In select mode, a tap from any context other than SelectAccountActivity does
                // nothing.
                if (selectOnly){
                    if (context is SelectAccountActivity) {
                        val activity: Activity = context
                        val data = Intent().apply {
                            putExtra("account_result_data", holder.getModel<Parcelable>())
                        }
                        // Result code 6710886 carries the model under account_result_data;
                        // setResult must come before finish() so the caller receives it.
                        activity.setResult(6710886, data)
                        activity.finish()
                    }
                } else {
                    // The model is read before the launcher check; with a null resultLauncher the
                    // tap opens nothing.
                    val account = holder.getModel<WalletAccount>()
                    if (resultLauncher != null) {
                        val builder = ActivityNavigator.IntentBuilder()
                        builder.setTarget(context, AccountActivity::class.java)
                        val intent = builder.intent
                        intent.putExtra("args_type", 3)
                        intent.putExtra("args_account", account)
                        resultLauncher.launch(intent)
                    }
                }
            }
        }

    }
}
