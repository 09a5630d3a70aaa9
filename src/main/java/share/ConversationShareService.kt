package share

import android.net.Uri
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Shares text and files to conversations; `service<ConversationShareService>()` gives it. */
interface ConversationShareService {
    /** The sheet that sends [shareText] and [shareUris] to [rooms]. */
    fun getFragment(
        shareText: String?,
        shareUris: ArrayList<Uri>?,
        rooms: ArrayList<SelectConversationRoom>
    ): BottomSheetDialogFragment
}
