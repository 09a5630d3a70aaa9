package base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/** A binding activity with one view model, made by [createViewModel] when first asked for. */
abstract class BaseVmBindingActivity<VM : ViewModel, B : ViewBinding> : BaseBindingActivity<B>() {
    @get:JvmName("viewModel")
    val viewModel: VM by lazy { createViewModel() }

    fun getViewModel(): VM = viewModel

    protected abstract fun createViewModel(): VM
}
