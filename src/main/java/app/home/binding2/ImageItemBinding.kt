/*
 * Gives typed access to a team message's image item: bind casts the inflated root, and the frame
 * and image views are looked up once, when the binding is built.
 */
package app.home.binding2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `item_team_mixed_image`: an image item of a team message. */
class ImageItemBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * imageRoot is the root view itself, not a child, so anything set on it also changes what
     * getRoot returns.
     */
    val imageRoot: ConstraintLayout = rootView
    val imageFrame: FrameLayout = rootView.findViewById(R.id.image_frame)
    val ivImage: ImageView = rootView.findViewById(R.id.iv_image)

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * A root that is not a ConstraintLayout makes the cast in bind throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = ImageItemBinding(view as ConstraintLayout)
    }
}
