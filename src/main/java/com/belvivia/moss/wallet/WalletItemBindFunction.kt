/*
 * Binds a wallet list row from its CryptoFinanceData model when kind is 1, filling the name text
 * and loading the icon.
 */
package com.belvivia.moss.wallet

import android.widget.ImageView
import android.widget.TextView
import com.belvivia.moss.base.util.ImageLoaderUtil
import com.belvivia.moss.wallet.model.CryptoFinanceData
import com.drake.brv.BindingAdapter
import io.mosavi.android.R

/** Binds the rows of the wallet screens; [kind] 1 is a service: its name and icon. */
class WalletItemBindFunction(private val activity: WalletServiceActivity, private val kind: Int) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Any other kind leaves the row as it was inflated.
        if (kind != 1) return
        // The row's model must be a CryptoFinanceData for this to work.
        val data = holder.getModel<CryptoFinanceData>()
        holder.itemView.findViewById<TextView>(R.id.tv_discover_name).text = data.name
        ImageLoaderUtil.loadUrl(holder.itemView.findViewById<ImageView>(R.id.iv_discover_icon), data.icon)
    }
}
