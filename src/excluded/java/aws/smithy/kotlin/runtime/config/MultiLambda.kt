package aws.smithy.kotlin.runtime.config

import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.belvivia.moss.wallet.model.MoreItem

import io.mosavi.android.R

import java.lang.reflect.Modifier

import kotlin.reflect.typeOf

import kotlinx.serialization.ItemBindCallback

import ui.ItemBinder
import ui.ItemHolder

/**
 * Two-argument function shared by several lambdas, chosen by [id]:
 * 0 creates an [EnvironmentSetting] from a system property and an environment variable name,
 * 1 sets up a [BindingAdapter] for [MoreItem] rows,
 * any other id passes the clicked item's model to [function].
 */
public class MultiLambda(
    @JvmField public val id: Int,
    @JvmField public val function: Function1<Any?, Any?>,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> {
                val sysProp = first as String
                val envVar = second as String
                EnvironmentSetting(function, sysProp, envVar, null)
            }
            1 -> {
                val adapter = first as BindingAdapter
                second as RecyclerView
                // Interface types go in interfacePool and concrete classes in typePool, so
                // MoreItem is registered in whichever pool matches its kind.
                if (Modifier.isInterface(MoreItem::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<MoreItem>()] = ItemBinder(2)
                } else {
                    adapter.typePool[typeOf<MoreItem>()] = ItemHolder(2)
                }
                adapter.onBind(ItemBindCallback(5))
                @Suppress("UNCHECKED_CAST")
                adapter.onClick(
                    R.id.item_tool,
                    block = MultiLambda(2, function) as BindingAdapter.BindingViewHolder.(Int) -> Unit,
                )
                Unit
            }
            else -> {
                // A wrong argument type fails here with ClassCastException before function runs.
                val holder = first as BindingAdapter.BindingViewHolder
                second as Int
                function(holder.getModel<MoreItem>())
                Unit
            }
        }
    }
}
