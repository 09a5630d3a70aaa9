package com.belvivia.moss.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.mosavi.android.R

/** The search screen: shows what it was asked to search. */
class SearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            id = R.id.searchQuery
            text = listOfNotNull(
                intent.getStringExtra(KEYWORD),
                intent.getStringExtra(PUBKEY)?.takeIf { intent.getBooleanExtra(IN_CONVERSATION, false) }
            ).joinToString(" · ")
        })
    }

    companion object {
        private const val IN_CONVERSATION = "inConversation"
        private const val KEYWORD = "keyword"
        private const val PUBKEY = "pubkey"

        /** Searches for [keyword], within the conversation [pubkey] when [inConversation]. */
        @JvmStatic
        fun newIntent(context: Context, inConversation: Boolean, keyword: String, pubkey: String?): Intent =
            Intent(context, SearchActivity::class.java)
                .putExtra(IN_CONVERSATION, inConversation)
                .putExtra(KEYWORD, keyword)
                .putExtra(PUBKEY, pubkey)
    }
}
