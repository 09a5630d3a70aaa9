package com.belvivia.moss.wallet.model

import com.belvivia.moss.sdk.model.res.RedPacketType

/** Which red packets a history lists. */
enum class RedPacketHistoryType { RECEIVED, SENT }

/** The year a red packet history covers, as a time in milliseconds. */
class RedPacketHistoryYear(val year: Long)

/** The sums of a red packet history: [total] in [symbol], and how many were sent, received and best. */
class RedPacketHistoryTotal(
    val type: RedPacketHistoryType, val symbol: String, val total: String,
    val sent: Int, val received: Int, val bestReceived: Int
)

/**
 * A red packet someone received: in a history ([isHistory]) a row that opens the packet [orderId];
 * in a packet's detail, one receiver. [type] is the raw [RedPacketType] value.
 */
class RedPacketUser(
    val isHistory: Boolean, val orderId: String?, val avatar: String?, val name: String?, val amount: String,
    val time: Long, val claimStatusContent: String?, val isLargestAmount: Boolean, val type: Int?
)

/** Who sent a red packet, and its [remark]. */
class RedPacketDetailSender(
    val historyType: RedPacketHistoryType?, val avatar: String?, val name: String?, val remark: String?, val type: RedPacketType?
)

/** The amount the user got from a red packet. */
class RedPacketDetailReceiveAmount(val amount: String, val symbol: String)

/** The line above a packet's receivers, such as how many claimed it. */
class RedPacketDetailSenderTotal(val content: String)
