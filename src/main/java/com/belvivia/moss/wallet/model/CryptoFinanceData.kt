package com.belvivia.moss.wallet.model

/** How a wallet service opens: in the app's web page, or as a link to whatever handles it. */
enum class CryptoFinanceMethod(val value: Int) {
    WEB(1),
    LINK(2)
}

/** A wallet service: its name and icon, and the address it opens ([method]). */
class CryptoFinanceData(val discoverId: String, val name: String?, val icon: String?, val url: String?, val method: Int)
