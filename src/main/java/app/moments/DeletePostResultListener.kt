package app.moments

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsPresenter

/** The answer of the delete dialog: when confirmed, the post of [data] is deleted. */
class DeletePostResultListener(private val host: MomentsDetailsHost, private val data: MomentsOptionData) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean("confirmed")) {
            (host.activity.presenter as MomentsDetailsPresenter).deletePost(host.activity, data.postId)
        }
    }
}
