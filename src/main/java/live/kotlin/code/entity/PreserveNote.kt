/*
 * Parcelable holder for four strings, content, isShow, service_link and title, flattened by
 * writeToParcel and rebuilt by CREATOR through the Parcel constructor.
 */
package live.kotlin.code.entity

import android.os.Parcel
import android.os.Parcelable

data class PreserveNote(
        val content:String,
        val isShow: String,
        val service_link: String,
        val title:String
): Parcelable {
    /**
     * Four reads in the order writeToParcel writes; reordering either side puts values into the
     * wrong fields, and a null read throws at !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(isShow)
        parcel.writeString(service_link)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named companion CREATOR lets Android rebuild instances; newArray returns an all-null array
     * for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<PreserveNote> {
        override fun createFromParcel(parcel: Parcel): PreserveNote {
            return PreserveNote(parcel)
        }

        override fun newArray(size: Int): Array<PreserveNote?> {
            return arrayOfNulls(size)
        }
    }
}
