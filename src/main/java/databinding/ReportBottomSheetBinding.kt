/*
 * Inflates the report sheet without a parent and exposes its confirm and cancel buttons. The
 * layout root must be a LinearLayout holding both ids, or inflate throws.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

class ReportBottomSheetBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val confirmButton: Button = rootView.findViewById(R.id.confirmButton)
    val cancelButton: Button = rootView.findViewById(R.id.cancelButton)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ReportBottomSheetBinding(inflater.inflate(R.layout.report_bottom_sheet, null, false) as LinearLayout)
    }
}
