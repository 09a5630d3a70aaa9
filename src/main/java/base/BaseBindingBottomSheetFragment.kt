package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet whose content is the binding that [createBinding] makes, with one view model. */
abstract class BaseBindingBottomSheetFragment<VM : ViewModel, B : ViewBinding> : BottomSheetDialogFragment() {
    private var currentBinding: B? = null

    @get:JvmName("binding")
    val binding: B
        get() = currentBinding ?: createBinding().also { currentBinding = it }

    @get:JvmName("viewModel")
    val viewModel: VM by lazy { createViewModel() }

    protected abstract fun createBinding(): B

    protected abstract fun createViewModel(): VM

    protected open fun initViews() {}

    /** Drops the binding, so the views are not kept after the sheet is gone. */
    fun releaseBinding() {
        currentBinding = null
    }

    inline fun <reified T : ViewModel> viewBy(): Lazy<T> = lazy { ViewModelProvider(this).get(T::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectAttrs(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
