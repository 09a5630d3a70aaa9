package app.moments

import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.sdk.model.req.account.User

/** The screen that shows a post's details. */
interface MomentsDetailsHost {
    val activity: MomentsDetailsActivity

    /** The signed-in user, whose replies get more actions. */
    val userState: User?

    /** Opens the post's images in the preview, at [index]. */
    fun previewMultipleImages(data: MomentsMultipleImagesData, index: Int)
}
