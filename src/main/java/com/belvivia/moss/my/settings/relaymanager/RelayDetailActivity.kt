/*
 * Shows the details of one relay whose URL comes in the launching intent. createBinding inflates
 * the layout and checks every required child view. initViews then reads the URL, sets up the
 * toolbar and action button, and starts collecting the view model's loading and relayInfo flows
 * before asking it to load the relay. The loading flow drives a single LoadingDialog that the
 * activity owns and dismisses on destroy. Each non-null info object is written into the text
 * fields by showInfo.
 */
package com.belvivia.moss.my.settings.relaymanager

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import base.BaseVmBindingActivity
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.base.widget.BaseToolbar
import com.belvivia.moss.my.settings.relaymanager.vm.RelayDetailViewModel
import databinding.RelayDetailBinding
import dialog.LoadingDialog
import kotlinx.coroutines.launch
import listener.ClickListener
import org.json.JSONObject
import relay.RECOMMEND_RELAYS
import viewmodel.ViewModelLazyHelper

class RelayDetailActivity : BaseVmBindingActivity<RelayDetailViewModel, RelayDetailBinding>() {
    var relayUrl: String? = null
    var loadingDialog: LoadingDialog? = null

    /**
     * Passes the left, top and right insets through unchanged and replaces the bottom inset with
     * 0.
     */
    override fun adjustInsets(insets: Insets): Insets {
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }

    override fun createBinding(): RelayDetailBinding {
        val view = layoutInflater.inflate(2131558486, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported.
        var id = 2131362668
        // A failed lookup leaves this block early with id still holding the missing view, so the
        // code after the block can name it in the exception; when every lookup succeeds, the
        // binding is returned from inside the block.
        run {
            val icon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362731
            // These two layouts are only checked for presence; the binding does not keep them.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362734
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            val root = view as ConstraintLayout
            id = 2131363370
            val toolbar = ViewBindings.findChildViewById<BaseToolbar>(view, id) ?: return@run
            val textViews = ArrayList<TextView>()
            // The order of these ids decides which text view fills which binding slot, because the
            // list is passed to the constructor by index; reordering the ids would put text into
            // the wrong views.
            for (textId in intArrayOf(
                2131363516, 2131363517, 2131363518, 2131363519, 2131363520,
                2131363521, 2131363522, 2131363523, 2131363524, 2131363525,
                2131363526, 2131363527, 2131363528, 2131363529, 2131363530,
                2131363531, 2131363532, 2131363533, 2131363534, 2131363535,
                2131363536, 2131363537, 2131363538, 2131363539, 2131363541
            )) {
                id = textId
                textViews.add(ViewBindings.findChildViewById<TextView>(view, id) ?: return@run)
            }
            return RelayDetailBinding(
                root, icon, toolbar,
                textViews[0], textViews[1], textViews[2], textViews[3], textViews[4],
                textViews[5], textViews[6], textViews[7], textViews[8], textViews[9],
                textViews[10], textViews[11], textViews[12], textViews[13], textViews[14],
                textViews[15], textViews[16], textViews[17], textViews[18], textViews[19],
                textViews[20], textViews[21], textViews[22], textViews[23], textViews[24]
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Dismissed before super so the dialog does not outlive the activity's window.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    override fun initViews() {
        loadingDialog = LoadingDialog(this)
        relayUrl = intent.getStringExtra("RelayDetailActivityUrlKey")
        getBinding().toolbar.setup(2132018397, RelayActionListener(this, 0), true)
        // The action button is hidden for URLs in RECOMMEND_RELAYS and shown for every other URL.
        setVisible(
            getBinding().tvAction,
            !RECOMMEND_RELAYS.contains(relayUrl)
        )
        getBinding().tvAction.setOnClickListener(ClickListener(this, 15))

        getBinding().tvUrl.text = relayUrl
        // Each flow gets its own coroutine because collect suspends for as long as the scope
        // lives, so a second collect inside the same launch would never start.
        lifecycleScope.launch {
            getViewModel().loading.collect { loading ->
                if (loading) {
                    loadingDialog?.show()
                } else {
                    loadingDialog?.dismiss()
                }
            }
        }
        lifecycleScope.launch {
            // Null values are skipped, so the fields keep their previous text until real info
            // arrives.
            getViewModel().relayInfo.collect { info -> info?.let { showInfo(it) } }
        }
        // The URL passed here may be null if the intent had no such extra.
        getViewModel().loadRelay(relayUrl)
    }

    /** Shows the relay's information document (NIP-11) in its fields. */
    private fun showInfo(info: JSONObject) = with(getBinding()) {
        // Joins an array's items with commas; for example, supported_nips [1, 11] gives "1, 11". A
        // missing or non-array key gives an empty string.
        fun list(key: String) = info.optJSONArray(key)?.let { a -> List(a.length()) { a.get(it) }.joinToString(", ") }.orEmpty()
        val limitation = info.optJSONObject("limitation")
        tvName.text = info.optString("name")
        tvDescription.text = info.optString("description")
        tvPubkey.text = info.optString("pubkey")
        tvContact.text = info.optString("contact")
        tvSoftware.text = info.optString("software")
        tvVersion.text = info.optString("version")
        tvNips.text = list("supported_nips")
        tvCountry.text = list("relay_countries")
        tvLanguage.text = list("language_tags")
        // Read from the nested limitation object; if that object or the key is absent the text is
        // empty, otherwise it is the value's string form, such as "true".
        tvPayment.text = limitation?.opt("payment_required")?.toString().orEmpty()
        tvAuth.text = limitation?.opt("auth_required")?.toString().orEmpty()
    }

    override fun createViewModel(): RelayDetailViewModel {
        // Reading value creates or fetches the view model at once instead of leaving it lazy.
        return ViewModelLazyHelper.lazyViewModel(
            this,
            RelayDetailViewModel::class,
            StoreProvider(OwnerProvider(this))
        ).value
    }
}
