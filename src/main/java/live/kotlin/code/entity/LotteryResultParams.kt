/*
 * Parcelable pair of lottery and nick strings, written by writeToParcel and rebuilt by CREATOR
 * through the Parcel constructor.
 */
package live.kotlin.code.entity

import android.os.Parcel
import android.os.Parcelable

data class LotteryResultParams(
        val lottery: String,
        val nick: String
) : Parcelable {
    /**
     * Reads lottery then nick, matching writeToParcel order; a null string throws at !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lottery)
        parcel.writeString(nick)
    }

    /**
     * Returns 0 because the content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LotteryResultParams> {
        override fun createFromParcel(parcel: Parcel): LotteryResultParams {
            return LotteryResultParams(parcel)
        }

        override fun newArray(size: Int): Array<LotteryResultParams?> {
            return arrayOfNulls(size)
        }
    }

}
