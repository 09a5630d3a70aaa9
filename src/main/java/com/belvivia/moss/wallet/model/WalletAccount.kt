package com.belvivia.moss.wallet.model

import android.os.Parcel
import android.os.Parcelable

/** A beneficiary account: who [name] holds it and its [number]. */
class WalletAccount(val id: String, val name: String, val number: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(number)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WalletAccount> {
        override fun createFromParcel(source: Parcel) =
            WalletAccount(source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<WalletAccount>(size)
    }
}

/** A point the user is told before deleting an account. */
class DeleteWalletAccountAlertInfo(val title: String?, val content: String?)

/** A currency that amounts can be shown in. */
class CurrencyData(val displayName: String)
