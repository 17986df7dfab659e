/*
 * Models the entries of a wallet screen as one sealed type: third-party wallet balances, the
 * central wallet balance, transfer entries, foldable text entries and tips. Only TriPartyWallet
 * implements Parcelable, with hand-written code in which createFromParcel must read fields in
 * exactly the order writeToParcel writes them. Nullable Booleans go into the parcel as a presence
 * flag followed by the value.
 */
package live.kotlin.code.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, a when over WalletModel can cover all five subclasses without an
 * else branch.
 */
sealed class WalletModel {
    //三方余额
    data class TriPartyWallet(
        var id: Int,
        val status: Int,
        val logo: String,
        val icon: String,
        val name: String,
        val createTime: Long,
        val updateTime: Long,
        val thirdConfig: String,
        val sort: Int,
        val upStatus: Int,
        val downStatus: Int,
        val operator: String,
        val nacosApplicationName: String,
        val type: Int,
        val rate: String,
        val remark: String,
        var resultStatus: Boolean?=null,
        var msg: String?=null,
        var balance: Double,//余额
        var isCheck: Boolean,//选中状态
        var isToThirdParty: Boolean? = null,//是否转到第三方
        var transferAmount: String? = null,//转账金额
    ) : Parcelable, WalletModel() {

        /**
         * The companion object is named CREATOR so that Android finds the static CREATOR field it
         * needs when it recreates a TriPartyWallet from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<TriPartyWallet> {
            override fun createFromParcel(parcel: Parcel): TriPartyWallet {
                // Kotlin evaluates arguments left to right, so each read consumes the next value
                // in write order. A nullable Boolean reads its flag first and reads a value only
                // if the flag is not 0. The non-null strings are asserted with !!.
                return TriPartyWallet(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt()!=0,
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt()!=0,
                    parcel.readString(),
                )
            }

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<TriPartyWallet?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns 0, meaning the contents hold no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Any field added, removed or reordered here must be changed the same way in
         * createFromParcel, or every later read shifts.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(status)
            parcel.writeString(logo)
            parcel.writeString(icon)
            parcel.writeString(name)
            parcel.writeLong(createTime)
            parcel.writeLong(updateTime)
            parcel.writeString(thirdConfig)
            parcel.writeInt(sort)
            parcel.writeInt(upStatus)
            parcel.writeInt(downStatus)
            parcel.writeString(operator)
            parcel.writeString(nacosApplicationName)
            parcel.writeInt(type)
            parcel.writeString(rate)
            parcel.writeString(remark)
            // For example, null writes only 0, and the reader returns null without reading a
            // second int. false writes 1 then 0, which reads back as false.
            if (resultStatus==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(if (resultStatus!!) 1 else 0)
            }
            // writeString accepts null, and readString gives the null back, so msg needs no flag.
            parcel.writeString(msg)
            parcel.writeDouble(balance)
            parcel.writeInt(if (isCheck) 1 else 0)
            // Uses the same flag-then-value scheme as resultStatus.
            if (isToThirdParty==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(if (isToThirdParty!!) 1 else 0)
            }
            parcel.writeString(transferAmount)
        }
    }

    //钱包中心余额
    data class WalletCenter(
        var balance: String
    ) : WalletModel()

    /**
     * Transfer holds a full TriPartyWallet next to its own balance string, but Transfer itself is
     * not Parcelable.
     */
    data class Transfer(
        var balance: String,
        val isNeedClear: Boolean,
        var tripPart: TriPartyWallet,
    ) : WalletModel()

    data class SingleFun(
        var isFold: Boolean,
        val text: String,
    ) : WalletModel()

    data class Tips(
        val text: String
    ) : WalletModel()
}
