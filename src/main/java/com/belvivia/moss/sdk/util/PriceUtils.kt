package com.belvivia.moss.sdk.util

import java.math.BigDecimal

object PriceUtils {
    /** [amount] plus [fee], both decimal strings. */
    @JvmStatic
    fun calcTotalPrice(amount: String, fee: String): String = BigDecimal(amount).add(BigDecimal(fee)).toPlainString()
}
