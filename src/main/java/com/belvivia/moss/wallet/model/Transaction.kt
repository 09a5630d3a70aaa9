package com.belvivia.moss.wallet.model

import io.mosavi.android.R

/** The month header of the transaction list, as a time in milliseconds. */
class TransactionDate(val date: Long)

/** A filter the transaction list can be narrowed by. */
class TransactionFilter(val title: String, var isSelect: Boolean)

/** What is left of a red packet that a transaction sent. */
class RedEnvelopeInfo(val remainingAmount: String?)

/** A wallet transaction; [type] and [status] are the raw codes of [TransactionType] and [TransactionStatus]. */
class TransactionItemData(
    val orderId: String?, val symbol: String, val type: Int?, val status: Int?, val amount: String, val fee: String?,
    val createdAt: Long, val redEnvelopeInfo: RedEnvelopeInfo? = null
)

enum class TransactionStatus(val value: Int, val desc: Int) {
    PENDING(0, R.string.crypto_wallet_txs_transfer_status_pending),
    AWAITING(1, R.string.crypto_wallet_txs_transfer_status_awaiting),
    COMPLETED(2, R.string.crypto_wallet_txs_transfer_status_completed),
    CANCELED(3, R.string.wallet_transaction_status_canceled),
    ERROR(4, R.string.wallet_transaction_status_error),
    FAILED(5, R.string.wallet_transaction_status_failed);

    companion object {
        @JvmStatic
        fun valueOfStatus(value: Int?): TransactionStatus? = entries.firstOrNull { it.value == value }
    }
}

enum class TransactionType(val value: Int, val desc: Int) {
    RECEIVE(0, R.string.wallet_transaction_type_receive),
    SEND(1, R.string.wallet_transaction_type_send),
    TRANSFER_RECEIVE(2, R.string.universal_transfer_asset_text),
    TRANSFER_SEND(3, R.string.universal_transfer_asset_text),
    TRANSFER_CANCLE(4, R.string.universal_transfer_asset_text),
    TRANSFER_CLAIM(5, R.string.universal_transfer_asset_text),
    TRANSFER_REFUND(6, R.string.universal_transfer_asset_text),
    RED_PACKET_SEND(7, R.string.wallet_transaction_type_red_packet),
    RED_PACKET_RECEIVED(8, R.string.wallet_transaction_type_red_packet),
    RED_PACKET_REFUND(9, R.string.wallet_transaction_type_red_packet);

    companion object {
        @JvmStatic
        fun valueOfType(value: Int?): TransactionType? = entries.firstOrNull { it.value == value }
    }
}
