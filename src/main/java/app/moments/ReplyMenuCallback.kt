package app.moments

import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.drake.brv.BindingAdapter

/** "Reply" chosen in a reply's menu ([kind] 0): the comment box opens, answering [reply]. */
class ReplyMenuCallback(
    private val host: MomentsDetailsHost,
    private val holder: BindingAdapter.BindingViewHolder,
    private val reply: MomentsRealReplyData,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) host.activity.showCommentPopup(holder.itemView, reply.postId, reply.authorPubkey, reply.authorName, reply.replyId)
    }
}
