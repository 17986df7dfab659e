/*
 * Holds one bet option for a Thai lottery play as a Parcelable: numeric limits, display strings, a
 * bet number, and selection and styling flags that the UI can change after creation. writeToParcel
 * writes the fields in constructor order, and the nested Creator rebuilds the object by reading
 * them back in that same order.
 */
package live.kotlin.code.entity

import android.os.Parcel
import android.os.Parcelable

 data class ThaiLotteryOdds(
    val betType:Int,
    val id: Int,
    var lines: Double,
    val lotteryType: String,
    val method: String,
    val playName: String,
    val playType: String,
    var showName: String,
    var showType: String,
    var minAmount: Double,
    var maxAmount: Double,
    var showTypeName:String,
    var showRule: String,
    val status: Int,
    var betNumber: String,
    var isSelect: Boolean,
    var isSpecial:Boolean = false,
    var specialPosition:Int,
    var notes:Int,
    var isGray:Boolean = false,
    var isRemovePrefix:Boolean = true
) : Parcelable{
    /**
     * Returning 0 means the parcel carries no special objects such as file descriptors; every
     * field here is a primitive or a String.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * If a field is added, removed or moved here, the same change must be made in
     * createFromParcel, or later values land in the wrong slots.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(betType)
        out.writeInt(id)
        out.writeDouble(lines)
        out.writeString(lotteryType)
        out.writeString(method)
        out.writeString(playName)
        out.writeString(playType)
        out.writeString(showName)
        out.writeString(showType)
        out.writeDouble(minAmount)
        out.writeDouble(maxAmount)
        out.writeString(showTypeName)
        out.writeString(showRule)
        out.writeInt(status)
        out.writeString(betNumber)
        // Booleans are written as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        out.writeInt(if(isSelect) 1 else 0)
        out.writeInt(if(isSpecial) 1 else 0)
        out.writeInt(specialPosition)
        out.writeInt(notes)
        out.writeInt(if(isGray) 1 else 0)
        out.writeInt(if (isRemovePrefix) 1 else 0)
    }

    class Creator : Parcelable.Creator<ThaiLotteryOdds> {
        override fun createFromParcel(parcel: Parcel): ThaiLotteryOdds {
            // Arguments are positional and must follow the write order exactly; each !! throws if
            // the parcel yields a null string.
            return ThaiLotteryOdds(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        }

        /**
         * The platform uses this to allocate typed arrays when it reads back lists; every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<ThaiLotteryOdds?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ThaiLotteryOdds> = Creator()
    }
}
