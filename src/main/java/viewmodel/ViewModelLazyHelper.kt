package viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

object ViewModelLazyHelper {
    /** The view model of [clazz] kept in the store that [storeProducer] gives, made by [owner]'s default factory. */
    @JvmStatic
    fun <VM : ViewModel> lazyViewModel(
        owner: HasDefaultViewModelProviderFactory,
        clazz: KClass<VM>,
        storeProducer: () -> ViewModelStore
    ): Lazy<VM> = lazy { ViewModelProvider(storeProducer(), owner.defaultViewModelProviderFactory).get(clazz.java) }
}
