/*
 * One function object serves three callbacks, chosen by the integer kind fixed at construction,
 * and the meaning of target and onBindView changes with that kind. Callers must pass an argument
 * that matches the kind: a call-client listener, a list of events, or a binding view holder, and a
 * mismatch fails with a cast exception. When binding items, onBindView separates two passes. One
 * only sets text or posts work to the image root. The other attaches the text touch listener, or
 * sizes the image frame and starts loading the image.
 */
package app.home.binding

import androidx.constraintlayout.widget.ConstraintLayout
import app.home.binding2.ImageItemBinding
import app.home.binding2.TextItemBinding
import app.moments.IndexedRunnable
import co.daily.CallClientListener
import co.daily.model.ParticipantId
import coil.size.Size
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.ConversationManager
import com.belvivia.moss.base.util.DpUtil
import com.belvivia.moss.base.util.ImageLoaderUtil
import com.belvivia.moss.home.adapter.ImageLoadFailedCallback
import com.belvivia.moss.home.adapter.ImageLoadedCallback
import com.belvivia.moss.home.adapter.TeamMixedBinderConfig
import com.belvivia.moss.home.adapter.TextTouchListener
import com.belvivia.moss.home.model.TeamMixedImageData
import com.belvivia.moss.home.model.TeamMixedTextData
import com.belvivia.moss.sdk.nostr.model.Event
import java.lang.ref.WeakReference

/**
 * Shared callback: [kind] 0 reports a stopped transcription, 1 handles a list of events,
 * any other value binds a team mixed text or image item.
 */
class TeamMixedBinder : (Any?) -> Unit {
    val kind: Int
    val onBindView: Boolean
    /**
     * Untyped payload read according to kind: a participant id, an optional callback, or a binder
     * config.
     */
    val target: Any?

    constructor(callback: (() -> Any?)?, onBindView: Boolean) {
        // This constructor always selects the event-list branch, and the boolean then decides
        // whether the callback runs afterwards.
        kind = 1
        this.onBindView = onBindView
        target = callback
    }

    constructor(onBindView: Boolean, kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
        this.onBindView = onBindView
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?) {
        when (kind) {
            0 -> {
                val id = target as ParticipantId
                val listener = arg1 as CallClientListener
                // In this branch onBindView is passed on as the listener's second argument instead
                // of gating anything.
                listener.onTranscriptionStopped(id, onBindView)
            }
            1 -> {
                val callback = target as (() -> Any?)?
                for (event in arg1 as List<Event>) {
                    // Events are handled one at a time in list order, and an empty list goes
                    // straight to the callback check.
                    ConversationManager.handleEvent(event)
                }
                // The callback runs only after every event has been handled, and only when
                // onBindView is true.
                if (onBindView && callback != null) {
                    callback()
                }
            }
            else -> {
                val config = target as TeamMixedBinderConfig
                val holder = arg1 as BindingAdapter.BindingViewHolder
                val model = holder.getModel<Any?>()
                if (model is TeamMixedTextData) {
                    val binding = holder.getBinding<TextItemBinding>()
                    val textView = binding.tvText
                    textView.text = model.getRichMessage(WeakReference(config.context))
                    textView.movementMethod = config.movementMethod
                    if (!onBindView) {
                        textView.setOnTouchListener(TextTouchListener(config, 2))
                    }
                } else if (model is TeamMixedImageData) {
                    val binding = holder.getBinding<ImageItemBinding>()
                    // Posting to the image root runs the work later on that view's message queue
                    // instead of during this bind call.
                    if (onBindView) {
                        binding.imageRoot.post(IndexedRunnable(5, binding, model))
                    } else {
                        // Scale down to at most 160dp wide, keeping the aspect ratio
                        var width = DpUtil.dp2px(160)
                        val height: Int
                        // For example, if 160dp is 480px, a 960x640 image becomes 480x320
                        // (640*480/960, integer division), while a 300x200 image keeps its own
                        // size. A width of zero never reaches the division because it fails this
                        // comparison.
                        if (model.width > width) {
                            height = model.height * width / model.width
                        } else {
                            width = model.width
                            height = model.height
                        }
                        val frame = binding.imageFrame
                        val layoutParams = frame.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.width = width
                        layoutParams.height = height
                        // Landscape frames get "h,", and square or portrait frames get "w,".
                        layoutParams.dimensionRatio = if (width > height) "h," else "w,"
                        frame.layoutParams = layoutParams
                        // Requests the image at the same computed size that was just given to the
                        // frame.
                        ImageLoaderUtil.loadImage(
                            binding.ivImage, model.imageUrl, Size(width, height),
                            ImageLoadedCallback(binding, model, 0), ImageLoadFailedCallback(model, 0)
                        )
                    }
                }
            }
        }
    }
}
