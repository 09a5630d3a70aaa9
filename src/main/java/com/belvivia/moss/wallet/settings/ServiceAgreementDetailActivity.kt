/*
 * Shows one agreement as a title and a "Read" button, both built in code, and ends by handing a
 * result to the caller. The button and the back key both go through finishWith, so the result code
 * is RESULT_OK either way. Only the page_finished flag tells a read from a back press.
 */
package com.belvivia.moss.wallet.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.mosavi.android.R

/**
 * Shows the agreement named by the `title` extra. "Read" hands back its `agreementId` with
 * `page_finished`; going back hands it back without.
 */
class ServiceAgreementDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                id = R.id.agreementTitle
                text = intent.getStringExtra("title")
            })
            addView(Button(context).apply {
                id = R.id.agreementRead
                setText(R.string.agreement_read)
                setOnClickListener { finishWith(true) }
            })
        })
    }

    @Deprecated("Handles the back button")
    override fun onBackPressed() = finishWith(false)

    private fun finishWith(pageFinished: Boolean) {
        // agreementId is echoed as it came in, or -1 when the caller put none, so the caller can
        // match the result to the agreement it opened.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("agreementId", intent.getIntExtra("agreementId", -1))
            .putExtra("page_finished", pageFinished))
        finish()
    }
}
