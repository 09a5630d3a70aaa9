package com.belvivia.moss.sdk.model.vo

import android.os.Parcel
import android.os.Parcelable

/** A conversation chosen to send to: its id (a contact's or group's pubkey), name and type. */
class SelectConversationRoom(val id: String, val name: String?, val type: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(type)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SelectConversationRoom> {
        override fun createFromParcel(source: Parcel) =
            SelectConversationRoom(source.readString()!!, source.readString(), source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<SelectConversationRoom>(size)
    }
}
