/*
 * Shows a bottom sheet with a notice and a single continue button. The arguments that newInstance
 * stores carry the service id, the address and the opening method, and the button's click handler
 * reads them. A tap records the service as seen, opens the address in the way the method selects,
 * and then closes the sheet.
 */
package finance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.belvivia.moss.toolkit.web.WebActivity
import com.belvivia.moss.wallet.model.CryptoFinanceMethod
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.mosavi.android.R
import links.UrlOpener
import storage.KeyValueStore

/**
 * The notice shown before a wallet service opens the first time: continuing remembers it for the
 * service (`discoverId`) and opens its `url` as its `method` says.
 */
class FinanceAdFragment : BottomSheetDialogFragment() {
    /**
     * requireArguments throws if no arguments were set, so create the sheet through newInstance;
     * the click listener keeps the bundle it reads here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { setText(R.string.finance_ad_notice) })
            addView(Button(context).apply {
                id = R.id.financeAdContinue
                setText(R.string.finance_ad_continue)
                setOnClickListener {
                    val url = args.getString("url").orEmpty()
                    // The flag is stored under the service id itself as the key, and it is written
                    // before the address opens, so it is kept even if opening throws.
                    KeyValueStore.getInstance().putBoolean(args.getString("discoverId").orEmpty(), true)
                    // Only a method equal to CryptoFinanceMethod.WEB's value opens the in-app web
                    // screen; every other value hands the address to UrlOpener.
                    if (args.getInt("method") == CryptoFinanceMethod.WEB.value) startActivity(WebActivity.createIntent(context, url))
                    else UrlOpener.openUrl(context, url)
                    dismiss()
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(discoverId: String, url: String, method: Int) = FinanceAdFragment().apply {
            arguments = bundleOf("discoverId" to discoverId, "url" to url, "method" to method)
        }
    }
}
