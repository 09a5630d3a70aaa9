/*
 * Inflates the share-send sheet without a parent. It exposes the title, the room list, the message
 * box and the two buttons. A wrong root type or a missing id throws during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

class ConversationShareSendBottomSheetBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * container is the root itself, so it and getRoot return the same LinearLayout.
     */
    val container: LinearLayout = rootView
    val titleText: TextView = rootView.findViewById(R.id.titleText)
    val roomList: RecyclerView = rootView.findViewById(R.id.roomList)
    val messageInput: EditText = rootView.findViewById(R.id.messageInput)
    val sendButton: Button = rootView.findViewById(R.id.sendButton)
    val cancelButton: Button = rootView.findViewById(R.id.cancelButton)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ConversationShareSendBottomSheetBinding(
            inflater.inflate(R.layout.conversation_share_send_bottom_sheet, null, false) as LinearLayout
        )
    }
}
