/*
 * Holds one boolean, isPassVerify, for a transfer amount check, with value equality from the data
 * class.
 */
package com.belvivia.moss.wallet.model

data class CheckTransferAmountData(
    val isPassVerify: Boolean,
)
