/*
 * Holds the account view of a beneficiary account row, looked up once by id from the root. bind
 * casts the given view to FrameLayout, so a root of any other type throws.
 */
package walletbinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R
import walletui.AccountView

/** The views of `recycler_item_beneficiary_account`. */
class RecyclerItemBeneficiaryAccountBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val accountView: AccountView = rootView.findViewById(R.id.account_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemBeneficiaryAccountBinding(view as FrameLayout)
    }
}
