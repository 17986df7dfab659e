/*
 * Dialog title and content passed through a Parcel. Both strings are written and read in the same
 * order, title first.
 */
package live.kotlin.code.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 通用 弹窗 entity
 */
data class ConfirmData(
    val title: String,
    val content: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmData> {
        override fun createFromParcel(parcel: Parcel): ConfirmData {
            // Kotlin evaluates arguments left to right, so the first string read becomes the
            // title, matching the write order.
            return ConfirmData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConfirmData?> {
            return arrayOfNulls(size)
        }
    }
}
