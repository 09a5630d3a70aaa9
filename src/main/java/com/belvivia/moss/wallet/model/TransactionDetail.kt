package com.belvivia.moss.wallet.model

/** A wallet transaction's details. */
class TransactionDetail
