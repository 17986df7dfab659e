/*
 * Carries a title, a hint and two numeric bounds (less, max) between Android components as a
 * Parcelable, rebuilt by CREATOR through the Parcel constructor.
 */
package live.kotlin.code.entity

import android.os.Parcel
import android.os.Parcelable

data class InputEditConfirm(
        val title: String,
        var hint: String,
        val less: Double,
        val max: Double
): Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, so both must change together; a null
     * string fails at !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble()
    )

    /**
     * Write order is title, hint, less, max, matching the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(hint)
        parcel.writeDouble(less)
        parcel.writeDouble(max)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InputEditConfirm> {
        override fun createFromParcel(parcel: Parcel): InputEditConfirm {
            return InputEditConfirm(parcel)
        }

        override fun newArray(size: Int): Array<InputEditConfirm?> {
            return arrayOfNulls(size)
        }
    }

}
