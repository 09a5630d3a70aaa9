/*
 * Inflates the conversation profile layout detached from any parent and looks up its fourteen
 * views once, each typed as the screen uses it. Since no parent is given, the root's own layout
 * attributes are dropped and the caller attaches the root itself. Any id absent from the layout,
 * or a root that is not a LinearLayout, throws during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.widget.BaseToolbar
import com.belvivia.moss.base.widget.CommonItemView
import io.mosavi.android.R

class ConversationProfileBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val topSpacer: View = rootView.findViewById(R.id.topSpacer)
    val toolbar: BaseToolbar = rootView.findViewById(R.id.toolbar)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    val searchLayout: LinearLayout = rootView.findViewById(R.id.searchLayout)
    val firstActionItem: CommonItemView = rootView.findViewById(R.id.firstActionItem)
    val pinLayout: LinearLayout = rootView.findViewById(R.id.pinLayout)
    val muteLayout: LinearLayout = rootView.findViewById(R.id.muteLayout)
    val blockLayout: LinearLayout = rootView.findViewById(R.id.blockLayout)
    /**
     * A SwitchCompat, so callers read and set its checked state directly.
     */
    val notificationSwitch: SwitchCompat = rootView.findViewById(R.id.notificationSwitch)
    val clearItem: TextView = rootView.findViewById(R.id.clearItem)
    val secondActionItem: CommonItemView = rootView.findViewById(R.id.secondActionItem)
    val thirdActionItem: CommonItemView = rootView.findViewById(R.id.thirdActionItem)
    val footerLayout: LinearLayout = rootView.findViewById(R.id.footerLayout)
    val bottomSpacer: View = rootView.findViewById(R.id.bottomSpacer)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ConversationProfileBinding(inflater.inflate(R.layout.conversation_profile, null, false) as LinearLayout)
    }
}
