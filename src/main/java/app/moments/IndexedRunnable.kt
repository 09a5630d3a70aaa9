package app.moments

import app.home.binding2.ImageItemBinding
import com.belvivia.moss.base.util.ImageLoaderUtil
import com.belvivia.moss.home.model.TeamMixedImageData

/** Work a list row defers to its view's queue; [index] 5 loads a team message's image. */
class IndexedRunnable(val index: Int, val binding: ImageItemBinding, val model: TeamMixedImageData) : Runnable {
    override fun run() {
        if (index == 5) ImageLoaderUtil.loadUrl(binding.ivImage, model.imageUrl)
    }
}
