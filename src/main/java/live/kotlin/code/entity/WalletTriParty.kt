/*
 * Holds one wallet option (logo, icon, optional name and a checked flag) so Android can pass it
 * between components as a Parcelable.
 */
package live.kotlin.code.entity

import android.os.Parcel
import android.os.Parcelable

data class WalletTriParty(
    var logo: String,
    var icon: String,
    var name: String? = null,
    var isCheck: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logo)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the fields in the order writeToParcel writes them. A null logo or
     * icon makes the !! throw, and isCheck travels as 1 or 0.
     */
    companion object CREATOR : Parcelable.Creator<WalletTriParty> {
        override fun createFromParcel(parcel: Parcel): WalletTriParty {
            return WalletTriParty(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WalletTriParty?> {
            return arrayOfNulls(size)
        }
    }
}
