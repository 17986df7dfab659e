/*
 * Carries a lottery period number, a lottery type and a list of bets through a Parcel.
 * writeToParcel and CREATOR must keep the same field order.
 */
package live.kotlin.code.entity

import android.os.Parcel
import android.os.Parcelable

data class BetConfirmData(
    val expect: Int,    // 期次
    val lotteryType: String,
    val betList: List<ThaiBetModel>      // 确认信息列表
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(expect)
        parcel.writeString(lotteryType)
        // The count goes before the items so createFromParcel knows how many to read back. For
        // three bets it writes 3, then three entries.
        parcel.writeInt(betList.size)
        for (item in betList) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BetConfirmData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BetConfirmData {
            val expect = parcel.readInt()
            val lotteryType = parcel.readString()!!
            val size = parcel.readInt()
            val betList = ArrayList<ThaiBetModel?>(size)
            repeat(size) {
                // Items are read with this class's class loader.
                betList.add(parcel.readParcelable<ThaiBetModel>(BetConfirmData::class.java.classLoader))
            }
            return BetConfirmData(expect, lotteryType, betList as List<ThaiBetModel>)
        }

        override fun newArray(size: Int): Array<BetConfirmData?> {
            return arrayOfNulls(size)
        }
    }
}
