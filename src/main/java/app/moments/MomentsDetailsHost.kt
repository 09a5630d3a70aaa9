package app.moments

import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.ui.moments.details.MomentsPostActivity
import com.belvivia.moss.sdk.model.req.account.User

/** A screen that shows posts and acts on them: a post's details, or the square. */
interface MomentsDetailsHost {
    val activity: MomentsPostActivity

    /** The signed-in user, whose replies get more actions. */
    val userState: User?

    /** Opens the post's images in the preview, at [index]. */
    fun previewMultipleImages(data: MomentsMultipleImagesData, index: Int)
}
