/*
 * Shows a bottom sheet that reports the pubkey and type given in its arguments. The confirm button
 * passes both values, either of which may be null, to the view model's submit. Cancel closes the
 * sheet, and so does any emission of the reported flow.
 */
package com.belvivia.moss.home.conversation

import androidx.lifecycle.lifecycleScope
import base.BaseBindingBottomSheetFragment
import com.belvivia.moss.home.conversation.vm.ReportViewModel
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.ReportBottomSheetBinding
import kotlinx.coroutines.launch
import viewmodel.getViewModelLazy

class ReportBottomSheetFragment : BaseBindingBottomSheetFragment<ReportViewModel, ReportBottomSheetBinding>() {

    override fun createViewModel(): ReportViewModel {
        val factory = ReportViewModelFactory(this)
        return getViewModelLazy(ReportViewModel::class, ReportViewModelFactoryProducer(factory)).value
    }

    override fun createBinding(): ReportBottomSheetBinding = ReportBottomSheetBinding.inflate(layoutInflater)

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    @AttrValueAutowiredAnno
    var type: String? = null

    override fun initViews() {
        // Collecting in lifecycleScope ends the loop with the fragment's lifecycle; the emitted
        // value is ignored.
        lifecycleScope.launch { viewModel.reported.collect { dismissAllowingStateLoss() } }
        // type and pubkey are read when the button is clicked, not when the views are set up, and
        // they go to submit in that order.
        binding.confirmButton.setOnClickListener { viewModel.submit(type, pubkey) }
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object
}
