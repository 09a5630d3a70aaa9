package walletui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.belvivia.moss.wallet.model.WalletAccount

/** A beneficiary account: the holder's name and the account number. */
class AccountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val name = TextView(context)
    val number = TextView(context)

    init {
        orientation = VERTICAL
        addView(name)
        addView(number)
    }

    /** Shows [account]; unless [fullNumber], only the last four digits of its number. */
    fun bindAccount(fullNumber: Boolean, account: WalletAccount) {
        name.text = account.name
        number.text = if (fullNumber || account.number.length <= 4) account.number else "**** " + account.number.takeLast(4)
    }
}
