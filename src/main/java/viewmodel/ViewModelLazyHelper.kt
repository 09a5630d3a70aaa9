package viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

object ViewModelLazyHelper {
    /** The view model of [clazz] kept by the owner that [ownerProducer] gives, made by [owner]'s default factory. */
    @JvmStatic
    fun <VM : ViewModel> lazyViewModel(
        owner: HasDefaultViewModelProviderFactory,
        clazz: KClass<VM>,
        ownerProducer: () -> ViewModelStoreOwner
    ): Lazy<VM> = lazy { ViewModelProvider(ownerProducer().viewModelStore, owner.defaultViewModelProviderFactory).get(clazz.java) }
}

/** The fragment's view model of [clazz], made by the factory that [factoryProducer] gives. */
fun <VM : ViewModel> Fragment.getViewModelLazy(
    clazz: KClass<VM>,
    factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = lazy { ViewModelProvider(this, factoryProducer()).get(clazz.java) }

/** The activity's view model of [clazz], made by the factory that [factoryProducer] gives. */
fun <VM : ViewModel> ComponentActivity.getActivityViewModelLazy(
    clazz: KClass<VM>,
    factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = lazy { ViewModelProvider(this, factoryProducer()).get(clazz.java) }
