/*
 * Wraps an inflated ResultNoView as a view binding; bind casts the given view, so a view of
 * another type throws.
 */
package basebinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.widget.ResultNoView

/** The views of `recycler_item_result_no`. */
class RecyclerItemResultNoBinding private constructor(private val rootView: ResultNoView) : ViewBinding {
    override fun getRoot(): ResultNoView = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemResultNoBinding(view as ResultNoView)
    }
}
