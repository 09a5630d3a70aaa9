/*
 * Registers this class through the component library's service annotation as the
 * ConversationShareService implementation. getFragment builds a new share-send bottom sheet and
 * passes it the shared text, URIs and target rooms as Bundle arguments under fixed string keys.
 */
package com.belvivia.moss.home.spi

import android.net.Uri
import android.os.Bundle

import com.belvivia.moss.home.conversation.ConversationShareSendBottomSheetFragment
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.xiaojinzi.component.anno.ServiceAnno

import java.util.ArrayList

import share.ConversationShareService

@ServiceAnno(ConversationShareService::class)
class ConversationShareServiceImpl : ConversationShareService {
    override fun getFragment(shareText: String?, shareUris: ArrayList<Uri>?, rooms: java.util.ArrayList<SelectConversationRoom>): BottomSheetDialogFragment {
        return ConversationShareSendBottomSheetFragment().apply {
            // The fragment must read these exact keys back, and a null shareText or shareUris is
            // stored in the Bundle as null.
            arguments = Bundle().apply {
                putString("shareText", shareText)
                putParcelableArrayList("shareUris", shareUris)
                putParcelableArrayList("rooms", rooms)
            }
        }
    }
}
