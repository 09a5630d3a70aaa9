package com.belvivia.moss.wallet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.dispatch.WalletServiceListBinder
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.wallet.model.CryptoFinanceData
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.RetrofitClient
import okhttp3.Request
import org.json.JSONArray

/** The wallet's services, as the wallet API lists them. */
class WalletServiceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { id = R.id.walletServiceList }
        setContentView(list)
        val adapter = list.linear().setup(WalletServiceListBinder(this, 0))
        lifecycleScope.launch {
            adapter.models = withContext(Dispatchers.IO) { runCatching { services() }.getOrDefault(emptyList()) }
        }
    }

    private fun services(): List<CryptoFinanceData> {
        val request = Request.Builder().url(AppContextHolder.baseUrl() + "/wallet/services").build()
        val body = RetrofitClient.http.newCall(request).execute().use { check(it.isSuccessful); it.body!!.string() }
        val json = JSONArray(body)
        return List(json.length()) {
            val item = json.getJSONObject(it)
            CryptoFinanceData(item.getString("discoverId"), item.optString("name"), item.optString("icon").ifEmpty { null },
                item.optString("url").ifEmpty { null }, item.optInt("method", 1))
        }
    }
}
