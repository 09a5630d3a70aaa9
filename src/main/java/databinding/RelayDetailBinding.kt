/*
 * Holds the relay detail screen's views exactly as they are handed to the constructor, and looks
 * nothing up itself. Most fields come in pairs: a value view and its Title label. Nearly all
 * arguments share the TextView type, so a swapped pair still compiles and only shows up on screen.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.widget.BaseToolbar

/** The text views come in the order of their ids in `activity_relay_detail`. */
class RelayDetailBinding(
    private val rootView: ConstraintLayout,
    val icon: ImageView,
    val toolbar: BaseToolbar,
    val tvAction: TextView,
    val tvAuth: TextView,
    val tvAuthTitle: TextView,
    val tvContact: TextView,
    val tvContactTitle: TextView,
    val tvCountry: TextView,
    val tvCountryTitle: TextView,
    val tvDescription: TextView,
    val tvDescriptionTitle: TextView,
    val tvLanguage: TextView,
    val tvLanguageTitle: TextView,
    val tvName: TextView,
    val tvNameTitle: TextView,
    val tvNips: TextView,
    val tvNipsTitle: TextView,
    val tvPayment: TextView,
    val tvPaymentTitle: TextView,
    val tvPubkey: TextView,
    val tvPubkeyTitle: TextView,
    val tvSoftware: TextView,
    val tvSoftwareTitle: TextView,
    val tvUrl: TextView,
    val tvUrlTitle: TextView,
    val tvVersion: TextView,
    val tvVersionTitle: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
