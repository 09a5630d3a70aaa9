package com.belvivia.moss.wallet.model

import android.os.Parcel
import android.os.Parcelable

/** A wallet service agreement; [confirmedAt] is when the user confirmed it, 0 while unconfirmed. */
class WalletServiceAgreementData(val agreementId: Int, val agreementName: String?, var confirmedAt: Long) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(agreementId)
        dest.writeString(agreementName)
        dest.writeLong(confirmedAt)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WalletServiceAgreementData> {
        override fun createFromParcel(source: Parcel) =
            WalletServiceAgreementData(source.readInt(), source.readString(), source.readLong())

        override fun newArray(size: Int) = arrayOfNulls<WalletServiceAgreementData>(size)
    }
}

/** The header row of the agreement list. */
class WalletServiceHeader
