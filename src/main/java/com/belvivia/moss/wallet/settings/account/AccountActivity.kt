/*
 * Shows one beneficiary account, taken from the args_account extra, in an AccountView. When the
 * extra is missing the view is shown without an account bound.
 */
package com.belvivia.moss.wallet.settings.account

import android.os.Bundle
import base.BaseActivity
import com.belvivia.moss.wallet.model.WalletAccount
import io.mosavi.android.R
import walletui.AccountView

/** A beneficiary account (`args_account`) in full. */
class AccountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = intent.getParcelableExtra<WalletAccount>("args_account")
        setContentView(AccountView(this).apply {
            id = R.id.accountView
            account?.let { bindAccount(true, it) }
        })
    }
}
