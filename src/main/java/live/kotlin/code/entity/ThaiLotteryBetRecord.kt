/*
 * Models bet history entries as a sealed set of Parcelable items: a full bet record or an Empty
 * placeholder carrying only a text. Each subclass writes its own fields to a Parcel, and its
 * companion CREATOR reads them back. The read order must match the write order exactly, because a
 * Parcel holds values by position, not by name.
 */
package live.kotlin.code.entity

import android.os.Parcel
import android.os.Parcelable

//投注历史记录
sealed class ThaiLotteryBetRecord : Parcelable {
    /**
     * Holds one bet, with amounts kept as strings except the actual profit, which is a Double;
     * only resultNumber may be null.
     */
    data class BetRecordData(
        val amount: String,                                 // 派奖金额
        val awardStatus: Int,
        val betAmount: String,                              // 下注金额
        val betNumber: String,
        val betStatus: Int,
        val betType: Int,                                   // 游戏类型
        val createTime: Long,                               // 创建时间
        val expect: Int,                                    //期数
        val id: Int,                                        //主键ID
        val method: String,                                 // 投注玩法类型
        val notes: Int,                                     // 注数
        val payMethod: Int,                                 // 支付方式
        val playType: String,                                 // 玩法类型
        val profitAmount: String,                           // 盈利金额
        val updateTime: Long,
        val realProfitAmount: Double,                       // 实际盈亏
        val trn: String,                                    // 注单号
        var resultNumber: String? = null,                   // 开奖号码
        var lotteryType: String                             // 彩种

    ) : ThaiLotteryBetRecord() {

        /**
         * Named CREATOR so the Android Parcelable runtime finds this factory when rebuilding
         * BetRecordData from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<BetRecordData> {
            override fun createFromParcel(parcel: Parcel): BetRecordData {
                // Reads fields in the same order writeToParcel writes them. Each !! throws a
                // NullPointerException if a non-null string field arrives as null.
                return BetRecordData(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                )
            }

            /**
             * Returns an all-null array of the requested size, which the Parcelable runtime fills
             * when unparcelling arrays.
             */
            override fun newArray(size: Int): Array<BetRecordData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Adding, removing or reordering a write here needs the same change in createFromParcel,
         * or later fields are read as the wrong values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(amount)
            parcel.writeInt(awardStatus)
            parcel.writeString(betAmount)
            parcel.writeString(betNumber)
            parcel.writeInt(betStatus)
            parcel.writeInt(betType)
            parcel.writeLong(createTime)
            parcel.writeInt(expect)
            parcel.writeInt(id)
            parcel.writeString(method)
            parcel.writeInt(notes)
            parcel.writeInt(payMethod)
            parcel.writeString(playType)
            parcel.writeString(profitAmount)
            parcel.writeLong(updateTime)
            parcel.writeDouble(realProfitAmount)
            parcel.writeString(trn)
            // resultNumber is the only nullable field, and its null value round-trips through
            // writeString.
            parcel.writeString(resultNumber)
            parcel.writeString(lotteryType)
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Carries only a text to show in place of bet records.
     */
    data class Empty(val text: String) : ThaiLotteryBetRecord() {
        companion object CREATOR : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                // The !! throws a NullPointerException if the stored text was null.
                return Empty(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

}
