// Stand-in for the BRV RecyclerView adapter library (not served here): a RecyclerView adapter
// whose models pick their layout by type and are bound through a ViewBinding's static bind(View).
package com.drake.brv

import com.drake.brv.listener.OnHoverAttachListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    /** Layouts by the exact model type. */
    val typePool = LinkedHashMap<KType, Any.(Int) -> Int>()

    /** Layouts by a supertype of the model: an interface or open class. */
    val interfacePool = LinkedHashMap<KType, Any.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clicks = HashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val longClicks = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    var models: List<Any?>? = null
        set(value) {
            field = if (value is ArrayList<*>) value else value?.toMutableList()
            notifyDataSetChanged()
        }

    /** The models, as the list that the adapter shows (changes need a notify). */
    @Suppress("UNCHECKED_CAST")
    val mutable: MutableList<Any?> get() = models as? MutableList<Any?> ?: ArrayList<Any?>().also { models = it }

    /** Told when a sticky row starts or stops hovering over the list. */
    var onHoverAttachListener: OnHoverAttachListener? = null

    fun addModels(list: List<Any?>) {
        val start = mutable.size
        mutable.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        val pool = if (M::class.java.isInterface) interfacePool else typePool
        pool[typeOf<M>()] = block as Any.(Int) -> Int
    }

    inline fun <reified M> addType(layout: Int) = addType<M> { layout }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** Runs [block] with the view's id when a view with one of [ids] in a row is tapped. */
    fun onClick(vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Unit) = ids.forEach { clicks[it] = block }

    /** Runs [block] with the view's id when a view with one of [ids] in a row is long-pressed. */
    fun onLongClick(vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Unit) = ids.forEach { longClicks[it] = block }

    fun getModel(position: Int): Any? = models?.get(position)

    override fun getItemCount() = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = getModel(position) ?: error("No model at $position")
        val block = typePool.entries.firstOrNull { (it.key.classifier as KClass<*>) == model::class }?.value
            ?: interfacePool.entries.firstOrNull { (it.key.classifier as KClass<*>).isInstance(model) }?.value
            ?: error("No layout for ${model::class.qualifiedName}")
        return model.block(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clicks.forEach { (id, block) -> holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) } }
        longClicks.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnLongClickListener {
                holder.block(id)
                true
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.model = getModel(position)
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var model: Any? = null
        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter
        @PublishedApi internal var rowBinding: ViewBinding? = null

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        inline fun <reified M> getModelOrNull(): M? = getModel<Any?>() as? M

        val modelPosition: Int get() = layoutPosition

        /** The row's binding of type [B], made once by `B.bind(itemView)`. */
        inline fun <reified B : ViewBinding> getBinding(): B =
            rowBinding as? B ?: (B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B)
                .also { rowBinding = it }
    }
}
