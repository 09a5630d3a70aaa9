/*
 * Inflates the service agreement screen without a parent and exposes its toolbar, agreement list
 * and agree button. The root must be a LinearLayout holding all three ids, or inflate throws.
 * Because no parent is given, the root's own layout attributes are dropped and the caller attaches
 * it.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.widget.BaseToolbar
import io.mosavi.android.R

class ServiceAgreementBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val toolbar: BaseToolbar = rootView.findViewById(R.id.toolbar)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    val agreeButton: Button = rootView.findViewById(R.id.agreeButton)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ServiceAgreementBinding(inflater.inflate(R.layout.service_agreement, null, false) as LinearLayout)
    }
}
