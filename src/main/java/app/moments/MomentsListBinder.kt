/*
 * Prepares a RecyclerView for the moments list in three steps. It gives the list a linear layout,
 * adds a divider decoration drawn with bg_moments_interactive_divider, and then hands adapter
 * setup to RecyclerBindingDispatcher(2). The adapter created by that setup is kept in
 * bindingAdapter.
 */
package app.moments

import androidx.core.content.ContextCompat

import androidx.recyclerview.widget.RecyclerView

import chat.recycler.RecyclerBindingDispatcher

import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

import io.mosavi.android.R

class MomentsListBinder(recyclerView: RecyclerView) {

    val bindingAdapter: BindingAdapter

    init {
        recyclerView.linear()
        val context = recyclerView.context

        val spaceDecoration = DefaultDecoration(context)
        // A missing drawable throws here, before any adapter is attached, so construction fails at
        // once instead of showing an undecorated list.
        val drawable =
            ContextCompat.getDrawable(context, R.drawable.bg_moments_interactive_divider)
                ?: throw IllegalArgumentException("Drawable cannot be find")
        spaceDecoration.setDrawable(drawable)
        recyclerView.addItemDecoration(spaceDecoration)

        bindingAdapter = recyclerView.setup { RecyclerBindingDispatcher(2)(this, it) }
    }
}
