/*
 * Holds one media item picked for a new moment. It can be dragged in a BRV list through ItemDrag
 * and passed between components as a Parcelable. writeToParcel and createFromParcel handle the
 * fields in the same fixed order, so any new field must be added at the same position in both.
 */
package com.belvivia.moss.moments.model

import android.os.Parcel
import android.os.Parcelable

import com.drake.brv.item.ItemDrag
import parcel.ParcelableModel

@ParcelableModel
data class CreateMomentsMedia(
    val url: String,
    val type: Int,
    val width: Int,
    val height: Int,
    val duration: Long,
    val cover: String,
    var showWidth: Int = 0,
    var showHeight: Int = 0,
    override var itemOrientationDrag: Int = 15
) : ItemDrag, Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(type)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeLong(duration)
        dest.writeString(cover)
        dest.writeInt(showWidth)
        dest.writeInt(showHeight)
        dest.writeInt(itemOrientationDrag)
    }

    companion object CREATOR : Parcelable.Creator<CreateMomentsMedia> {
        /**
         * readString()!! throws if url or cover were null, which their non-null types prevent on
         * the writing side.
         */
        override fun createFromParcel(source: Parcel): CreateMomentsMedia {
            return CreateMomentsMedia(
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readLong(),
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreateMomentsMedia?> {
            return arrayOfNulls(size)
        }
    }
}
