package base

import android.os.Bundle
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

/** An activity whose content is the root of the binding that [createBinding] makes. */
abstract class BaseBindingActivity<B : ViewBinding> : BaseActivity() {
    @get:JvmName("binding")
    val binding: B by lazy { createBinding() }

    fun getBinding(): B = binding

    protected abstract fun createBinding(): B

    /** The padding that the content keeps from the system bars. */
    protected open fun adjustInsets(insets: Insets): Insets = insets

    protected open fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectAttrs(this)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = adjustInsets(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            windowInsets
        }
        initViews()
    }
}
