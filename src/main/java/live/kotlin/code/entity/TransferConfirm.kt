/*
 * Carries four transfer-confirmation strings through Android Parcels. writeToParcel and Creator
 * must keep the same field order, and only rightText may be null.
 */
package live.kotlin.code.entity

import android.os.Parcel
import android.os.Parcelable

data class TransferConfirm(
    val leftText: String,
    var rightText: String? = null,
    val amount: String,
    val exchangeRates: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(leftText)
        out.writeString(rightText)
        out.writeString(amount)
        out.writeString(exchangeRates)
    }

    class Creator : Parcelable.Creator<TransferConfirm> {
        /**
         * Reads fields in write order; the three non-null fields throw NullPointerException if the
         * parcel holds null there.
         */
        override fun createFromParcel(parcel: Parcel): TransferConfirm = TransferConfirm(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TransferConfirm?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android finds by that name when it
         * rebuilds Parcelables.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransferConfirm> = Creator()
    }
}
