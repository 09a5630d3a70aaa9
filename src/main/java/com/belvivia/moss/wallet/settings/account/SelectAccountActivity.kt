/*
 * Lists the user's beneficiary accounts in a RecyclerView. The list is filled by one call to the
 * wallet accounts endpoint, started when the screen is created.
 */
package com.belvivia.moss.wallet.settings.account

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.dispatch.AccountListBinder
import base.BaseActivity
import com.belvivia.moss.wallet.model.WalletAccount
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.apiList

/** Picks one of the user's beneficiary accounts and hands it back to the caller. */
class SelectAccountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { id = R.id.accountList }
        setContentView(list)
        val adapter = list.linear().setup(AccountListBinder(true, null, 0))
        lifecycleScope.launch {
            // withContext returns to the lifecycleScope dispatcher, which is the main thread,
            // before the models are set on the adapter.
            adapter.models = withContext(Dispatchers.IO) {
                // Any failure, in the call or in reading a row, leaves the list empty instead of
                // reporting an error.
                runCatching {
                    apiList("/wallet/accounts") { WalletAccount(it.getString("id"), it.optString("name"), it.optString("number")) }
                }.getOrDefault(emptyList())
            }
        }
    }
}
