package app.moments

import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import com.belvivia.moss.sdk.model.req.account.User

/** What the square's handlers work with: the square screen and the signed-in [user]. */
class MomentsSquareController(val activity: MomentsSquareActivity, val user: User)
