package com.belvivia.moss.wallet.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A wallet service agreement; [confirmedAt] is when the user confirmed it, 0 while unconfirmed. As a
 * service, its [title] and its [bannerFlag] ("new" or "update").
 */
class WalletServiceAgreementData(
    val agreementId: Int, val agreementName: String?, var confirmedAt: Long,
    val title: String? = null, val bannerFlag: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(agreementId)
        dest.writeString(agreementName)
        dest.writeLong(confirmedAt)
        dest.writeString(title)
        dest.writeString(bannerFlag)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WalletServiceAgreementData> {
        override fun createFromParcel(source: Parcel) =
            WalletServiceAgreementData(source.readInt(), source.readString(), source.readLong(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<WalletServiceAgreementData>(size)
    }
}

/** The header row of the agreement list. */
class WalletServiceHeader
