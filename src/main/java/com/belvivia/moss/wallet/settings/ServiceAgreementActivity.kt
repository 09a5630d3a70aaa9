/*
 * Shows a list of service agreements, lets the user open each one in
 * ServiceAgreementDetailActivity, and submits their ids through ServiceAgreementViewModel. The
 * agreements come either from the injected serviceList or from viewModel.loadAgreements(). Each
 * non-null emission of the view model's agreements flow replaces serviceList and rebuilds the
 * adapter models as one header followed by the agreements. A result from the detail screen updates
 * that agreement's confirmedAt, redraws the rows and enables the agree button once the confirmed
 * count equals serviceList's size.
 */
package com.belvivia.moss.wallet.settings

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.BaseVmBindingActivity
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.getString as errorString
import com.belvivia.moss.wallet.R
import com.belvivia.moss.wallet.model.WalletServiceAgreementData
import com.belvivia.moss.wallet.model.WalletServiceHeader
import com.belvivia.moss.wallet.settings.vm.ServiceAgreementViewModel
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import databinding.ItemWalletServiceAgreementBinding
import databinding.ItemWalletServiceHeaderBinding
import databinding.ServiceAgreementBinding
import dialog.LoadingDialog
import kotlinx.coroutines.launch
import relay.RelayCatalog
import viewmodel.ViewModelLazyHelper

@RouterAnno(path = "/service_agreement")
class ServiceAgreementActivity :
    BaseVmBindingActivity<ServiceAgreementViewModel, ServiceAgreementBinding>() {

    /**
     * Picks the branch in syncAgreements: true calls confirmLocal, while the default false submits
     * the ids taken from serviceList.
     */
    @JvmField
    var isLocalOnly: Boolean = false

    /**
     * Assigned by rv.setup in initViews, so the safe calls in onAgreementResult and refreshList do
     * nothing before then.
     */
    @JvmField
    var adapter: BindingAdapter? = null
    
    /**
     * Filled from the "serviceList" extra by ServiceAgreementActivity_Inject and replaced on every
     * non-null emission of the agreements flow. If it is still null in initViews, the list is
     * loaded through the view model and the agree button is hidden.
     */
    @AttrValueAutowiredAnno
    var serviceList: ArrayList<WalletServiceAgreementData>? = null

    @AttrValueAutowiredAnno
    var isShowAgree: Boolean = true

    /**
     * The same key is written when launching the detail screen and read from its result, so both
     * sides always use one name.
     */
    @JvmField
    val agreementIdKey = "agreementId"

    companion object {
        /**
         * Runs when the toolbar's right icon is tapped; if serviceList is null, the null id list
         * is passed straight to submitAgreements.
         */
        fun syncAgreements(activity: ServiceAgreementActivity) {
            if (activity.isLocalOnly) {
                activity.viewModel.confirmLocal()
            } else {
                val agreementIds = activity.serviceList?.map { it.agreementId }?.let { ArrayList(it) }
                activity.viewModel.submitAgreements(agreementIds)
            }
        }

        /**
         * Only RESULT_OK is handled, so a cancelled detail screen leaves every row unchanged. For
         * example, a result with agreementId 7 and page_finished true stamps the item with id 7
         * with RelayCatalog.currentTime(), while page_finished false resets it to 0 and its row
         * shows the off icon again.
         */
        fun onAgreementResult(activity: ServiceAgreementActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val pageFinished = data?.getBooleanExtra("page_finished", false)
                val agreementId = data?.getIntExtra(activity.agreementIdKey, -1)

                activity.adapter?.models?.forEach { item ->
                    if (item is WalletServiceAgreementData) {
                        if (item.agreementId == agreementId) {
                            item.confirmedAt = if (pageFinished == true) RelayCatalog.currentTime() else 0
                        }
                    }
                }

                // Rebinds every row so that onBind picks each icon from the updated confirmedAt.
                activity.adapter?.notifyDataSetChanged()

                // Enable the agree button once every listed agreement has been confirmed.
                val confirmedCount = activity.adapter?.models?.filterIsInstance<WalletServiceAgreementData>()?.count { it.confirmedAt > 0 }
                // The count skips the header because it filters to WalletServiceAgreementData.
                // With 3 agreements, all 3 must have confirmedAt > 0 before the button is enabled,
                // and an empty list never enables it. Nothing in this method disables the button
                // again.
                if (confirmedCount == activity.serviceList?.size && activity.serviceList?.size != 0) {
                    activity.binding.agreeButton.isEnabled = true
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as registerForActivityResult requires.
     */
    @JvmField
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultCallback ->
            onAgreementResult(this, resultCallback)
        }

    override fun createBinding(): ServiceAgreementBinding = ServiceAgreementBinding.inflate(layoutInflater)

    override fun createViewModel(): ServiceAgreementViewModel {
        val ownerProducer = { this }
        // Reads value at once, so the view model is created with this activity as its owner as
        // soon as this method is called.
        return ViewModelLazyHelper.lazyViewModel(this, ServiceAgreementViewModel::class) { ownerProducer() }.value
    }

    override fun initViews() {
        binding.toolbar.setTitleText(errorString(R.string.service_agreement), false)
        binding.toolbar.showBackButton()
        binding.toolbar.setRightIcon(R.mipmap.sdk_has_no_agreement) {
            syncAgreements(this@ServiceAgreementActivity)
        }

        // Submits the ids of every agreement row in adapter order, or an empty list if the adapter
        // is not set up yet.
        binding.agreeButton.setOnClickListener {
            val serviceIds = adapter?.models
                ?.asSequence()
                ?.filterIsInstance<WalletServiceAgreementData>()
                ?.map { it.agreementId }
                ?.toList()
                ?: emptyList()

            viewModel.submitAgreements(serviceIds)
        }

        val rv = binding.recyclerView
        rv.linear()
        // The header type only gets its binding, while agreement rows are filled from the model. A
        // confirmedAt of 0 counts as unconfirmed.
        adapter = rv.setup {
            addType<WalletServiceHeader> { R.layout.item_wallet_service_header }
            addType<WalletServiceAgreementData> { R.layout.item_wallet_service_agreement }

            onBind {
                when (val item = getModel<Any>()) {

                    is WalletServiceHeader -> {
                        getBinding<ItemWalletServiceHeaderBinding>()
                    }

                    is WalletServiceAgreementData -> {
                        val itemBinding = getBinding<ItemWalletServiceAgreementBinding>()
                        itemBinding.tvItem.text = item.agreementName
                        itemBinding.imageView.setImageResource(
                            if(item.confirmedAt == 0L){
                                R.drawable.ic_svg_off_state
                            }else{
                                R.drawable.confirm
                            }
                        )
                        // The detail screen gets the id and title. Its result comes back through
                        // resultLauncher to onAgreementResult.
                        itemBinding.rlService.setOnClickListener {
                            resultLauncher.launch(
                                Intent(this@ServiceAgreementActivity, ServiceAgreementDetailActivity::class.java)
                                    .putExtra(agreementIdKey, item.agreementId)
                                    .putExtra("title", item.agreementName)
                            )
                        }
                    }
                }
            }
        }

        // Each collector gets its own coroutine because collect suspends while its flow stays
        // open. A single launch would keep the later collectors from starting.
        lifecycleScope.launch {
            observeAgreements()
        }
        lifecycleScope.launch {
            observeLoading()
        }
        lifecycleScope.launch {
            observeErrors()
        }

        // Without an injected list the button is hidden and the data is loaded; otherwise the
        // injected list is handed to the view model.
        if (serviceList == null) {
            ViewUtils.gone(binding.agreeButton)
            viewModel.loadAgreements()
        } else {
            viewModel.setAgreements(serviceList!!)
        }
    }

    private suspend fun observeAgreements() {
        viewModel.agreements.collect { agreements ->
            if (agreements != null) {
                // Stores a fresh copy, so the size check in onAgreementResult compares against the
                // latest emission.
                serviceList = ArrayList(agreements)
                refreshList()
            }
        }
    }

    private suspend fun observeLoading() {
        // One dialog is kept for this collector and is shown or dismissed each time loading
        // changes.
        val dialog = LoadingDialog(this)
        viewModel.loading.collect { if (it) dialog.show() else dialog.dismiss() }
    }

    private suspend fun observeErrors() {
        viewModel.errors.collect { Toast.makeText(this, errorString(it), Toast.LENGTH_SHORT).show() }
    }

    /**
     * Does nothing while serviceList is null. Otherwise the header sits at index 0, so 2
     * agreements give 3 models.
     */
    fun refreshList() {
        val list = serviceList ?: return
        val items = ArrayList<Any>().apply {
            add(WalletServiceHeader())
            addAll(list)
        }
        adapter?.models = items
    }
}
