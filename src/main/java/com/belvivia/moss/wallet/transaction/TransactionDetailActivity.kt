/*
 * Shows a transaction's orderId as plain text.
 */
package com.belvivia.moss.wallet.transaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import base.BaseActivity
import io.mosavi.android.R

/** The transaction with the given `orderId`. */
class TransactionDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            id = R.id.transactionOrderId
            text = intent.getStringExtra("orderId")
        })
    }

    /**
     * start only builds the Intent, with orderId and type as extras. The caller must launch it,
     * and onCreate reads only orderId back.
     */
    companion object {
        /** Opens [orderId]; [type] tells which screen it came from. */
        @JvmStatic
        fun start(context: Context, orderId: String, type: String): Intent =
            Intent(context, TransactionDetailActivity::class.java).putExtra("orderId", orderId).putExtra("type", type)
    }
}
