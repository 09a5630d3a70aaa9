/*
 * Lists the wallet's services. A RecyclerView is set up with WalletServiceListBinder, and the list
 * is then fetched from /wallet/services on the IO dispatcher and handed to the adapter back on the
 * main thread.
 */
package com.belvivia.moss.wallet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.dispatch.WalletServiceListBinder
import com.belvivia.moss.wallet.model.CryptoFinanceData
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.apiList

/** The wallet's services, as the wallet API lists them. */
class WalletServiceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { id = R.id.walletServiceList }
        setContentView(list)
        val adapter = list.linear().setup(WalletServiceListBinder(this, 0))
        lifecycleScope.launch {
            // A failed request or parse gives an empty list, so the screen shows no rows instead
            // of crashing.
            adapter.models = withContext(Dispatchers.IO) { runCatching { services() }.getOrDefault(emptyList()) }
        }
    }

    /**
     * discoverId is required, and getString throws when it is missing, which empties the whole
     * list. An empty icon or url becomes null, and method defaults to 1, WEB.
     */
    private fun services(): List<CryptoFinanceData> = apiList("/wallet/services") { item ->
        CryptoFinanceData(item.getString("discoverId"), item.optString("name"), item.optString("icon").ifEmpty { null },
            item.optString("url").ifEmpty { null }, item.optInt("method", 1))
    }
}
