/*
 * Handles clicks on the discover screen's entries as a two-argument function whose kind, fixed at
 * construction, picks the route: 0 opens the moments square, and any other value opens the
 * office_account route at the base URL plus /official-account/. Both call arguments are ignored.
 */
package app.moments

import com.belvivia.moss.moments.ui.moments.DiscoverFragment
import com.belvivia.moss.sdk.AppContextHolder
import com.xiaojinzi.component.impl.Router

class DiscoverClickHandler(
    val fragment: DiscoverFragment,
    val kind: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> openSquare()
            else -> openOfficeAccount()
        }
    }

    private fun openSquare() {
        Router.with(fragment.requireActivity()).host("moments").path("/square").forward()
    }

    private fun openOfficeAccount() {
        Router.with(fragment.requireActivity()).host("office_account").path("/").putString("url", AppContextHolder.baseUrl() + "/official-account/").forward()
    }
}
