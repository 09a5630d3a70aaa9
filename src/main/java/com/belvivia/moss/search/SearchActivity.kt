/*
 * Opens the search screen and builds the intents that lead to it. newIntent and
 * SearchIntentFactory put different extras: the first puts keyword, pubkey and inConversation,
 * while the factory puts scope, roomId, selectAction and sourceKey. onCreate reads only the first
 * set and shows the keyword and, when searching inside a conversation, the pubkey.
 */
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
            // Null parts drop out, so with no keyword and no conversation the text is empty;
            // keyword "bob", inConversation true and pubkey "abc" show "bob · abc".
            text = listOfNotNull(
                intent.getStringExtra(KEYWORD),
                intent.getStringExtra(PUBKEY)?.takeIf { intent.getBooleanExtra(IN_CONVERSATION, false) }
            ).joinToString(" · ")
        })
    }

    companion object {
        /**
         * These keys have to match between newIntent and onCreate.
         */
        private const val IN_CONVERSATION = "inConversation"
        private const val KEYWORD = "keyword"
        private const val PUBKEY = "pubkey"

        /**
         * The extras of the contact-list searches; scope takes one of the fixed strings the
         * factory methods pass.
         */
        private const val SCOPE = "scope"
        private const val ROOM_ID = "roomId"
        private const val SELECT_ACTION = "selectAction"
        private const val SOURCE_KEY = "sourceKey"

        /** Searches for [keyword], within the conversation [pubkey] when [inConversation]. */
        @JvmStatic
        fun newIntent(context: Context, inConversation: Boolean, keyword: String, pubkey: String?): Intent =
            Intent(context, SearchActivity::class.java)
                .putExtra(IN_CONVERSATION, inConversation)
                .putExtra(KEYWORD, keyword)
                .putExtra(PUBKEY, pubkey)
    }

    /** The searches a contact list opens: [SCOPE] says what is searched, the rest what a pick is for. */
    object SearchIntentFactory {
        /**
         * Every factory method goes through here; a null roomId, selectAction or sourceKey is put
         * as a null extra.
         */
        private fun intent(context: Context, scope: String, roomId: String? = null, selectAction: String? = null, sourceKey: String? = null) =
            Intent(context, SearchActivity::class.java).putExtra(SCOPE, scope).putExtra(ROOM_ID, roomId)
                .putExtra(SELECT_ACTION, selectAction).putExtra(SOURCE_KEY, sourceKey)

        @JvmStatic
        fun createForWallet(context: Context) = intent(context, "wallet_account")

        @JvmStatic
        fun createForRoom(context: Context, roomId: String?, selectAction: String?) = intent(context, "room", roomId, selectAction)

        @JvmStatic
        fun createWithSource(context: Context, sourceKey: String?, roomId: String?, selectAction: String?) =
            intent(context, "contact", roomId, selectAction, sourceKey)

        /**
         * Adds a selectContact extra under a literal key, beside the shared four.
         */
        @JvmStatic
        fun createWithShareKey(context: Context, sourceKey: String?, selectContact: Boolean, selectAction: String, roomId: String?) =
            intent(context, "contact", roomId, selectAction, sourceKey).putExtra("selectContact", selectContact)

        /**
         * The builders here differ only in scope and in which of roomId, selectAction and
         * sourceKey they pass.
         */
        @JvmStatic
        fun createForBlockContact(context: Context) = intent(context, "block")

        @JvmStatic
        fun createGroup(context: Context) = intent(context, "group")

        @JvmStatic
        fun create(context: Context) = intent(context, "all")
    }
}
