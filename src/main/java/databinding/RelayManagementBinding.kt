/*
 * Holds the relay management views passed in by whoever builds it, with separate layouts for used
 * and unused relays. Nothing is looked up or checked here.
 */
package databinding

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.widget.BaseToolbar
import com.belvivia.moss.base.widget.CommonItemView

class RelayManagementBinding(
    private val rootView: ConstraintLayout,
    val headerItem: CommonItemView,
    val usedRelayLayout: LinearLayout,
    val unusedRelayLayout: LinearLayout,
    val toolbar: BaseToolbar
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
