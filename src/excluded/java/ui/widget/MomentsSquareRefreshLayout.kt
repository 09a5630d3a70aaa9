/*
 * Refresh header that passes pull events on to its host when the view's context is a
 * MomentsSquareActivity; under any other context only the base RefreshComponentBase behaviour
 * runs. Dragging past the full header height, or the start of the refresh animation, posts work
 * onto the activity's profile navigator view. A collapse to zero or the end of a refresh calls
 * resetHeader on the activity.
 */
package ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.camera.core.impl.utils.s_2
import com.belvivia.moss.home.adapter.HomeAdapterCallback
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import refreshapi.RefreshHeader
import refreshapi.RefreshLayout
import refreshui.RefreshComponentBase

class MomentsSquareRefreshLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RefreshComponentBase(context, attrs, defStyleAttr), RefreshHeader {
    override fun onHeaderMoving(
        isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int
    ) {
        super.onHeaderMoving(isDragging, percent, offset, headerHeight, maxDragHeight)
        // The context is copied into a local val because a View property getter cannot be
        // smart-cast by the is check below.
        val ctx = context
        // Dragged beyond the full header height
        if (isDragging && percent > 1.0f && ctx is MomentsSquareActivity) {
            val navigator = ctx.profileNavigator
            if (navigator != null) {
                navigator.view.post(s_2(29, HomeAdapterCallback(8), navigator))
            }
        }

        // This runs whether or not the user is still dragging, so dragging the header back to
        // percent 0 also resets it.
        if (percent <= 0.0f && ctx is MomentsSquareActivity) {
            ctx.resetHeader()
        }
    }

    override fun onHeaderStartAnimator(
        header: RefreshLayout,
        headerHeight: Int,
        extendHeight: Int
    ) {
        super.onHeaderStartAnimator(header, headerHeight, extendHeight)
        val ctx = context
        if (ctx is MomentsSquareActivity) {
            val navigator = ctx.profileNavigator
            if (navigator != null) {
                navigator.view.post(s_2(29, HomeAdapterCallback(7), navigator))
            }
        }
    }


    override fun onHeaderFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        val context = context
        if (context is MomentsSquareActivity) context.resetHeader();
        return super.onHeaderFinish(refreshLayout, success)
    }
}
