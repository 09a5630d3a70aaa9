package com.belvivia.moss.wallet.model

/** The rows of the wallet's home list. */
class WalletHomeHeader

class WalletHomeSecurityTip

class WalletAssetHeader

class WalletAsset
