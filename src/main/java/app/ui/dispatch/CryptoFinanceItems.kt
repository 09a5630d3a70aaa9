package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

/** Every wallet service maps to the service row layout. */
class CryptoFinanceItemA(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.item_wallet_crypto_finance
}

/** Every wallet service maps to the service row layout. */
class CryptoFinanceItemB(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.item_wallet_crypto_finance
}
