/*
 * Bundles the self user, the target contact and a TransactionDetail into one data class with
 * read-only properties.
 */
package com.belvivia.moss.wallet.model

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.req.account.User

data class TransferDetailData(
    val selfUser: User,
    val targetUser: ContactItemDto,
    val transfer: TransactionDetail
)
