/*
 * Holds a selected position, an optional list of SelectModel options, and a start and end
 * Calendar, and moves them through a Parcel. writeToParcel writes the position, a null flag, then
 * the count and each item's fields, then both dates. createFromParcel reads them back in exactly
 * that order.
 */
package live.kotlin.code.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class DialogPickEntity(var position:Int=0,var dataList:List<SelectModel>?=null,var startData: Calendar,var endData:Calendar): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        // A 0 marks a null list and a 1 marks a present one. An empty list is written as 1 then
        // size 0, so it comes back empty, not null.
        if( dataList == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(dataList!!.size)
            for( i in dataList!!){
                i.writeToParcel(parcel, flags)
            }
        }
        // Calendar is Serializable, so each date is written whole and cast back to Calendar when
        // read.
        parcel.writeSerializable(startData)
        parcel.writeSerializable(endData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DialogPickEntity> {
        override fun createFromParcel(parcel: Parcel): DialogPickEntity {
            val position = parcel.readInt()
            var dataArr: ArrayList<SelectModel>? = null
            val isNull = parcel.readInt()
            if( isNull != 0 ){
                val number = parcel.readInt()
                val list = ArrayList<SelectModel>(number)
                repeat(number){
                    // Items are written without class info, so their fields are read back in the
                    // order SelectModel's writeToParcel wrote them: text, isSelect, textColor.
                    val data = SelectModel(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt())
                    list.add(data)
                }
                dataArr = list
            }
            val startData = parcel.readSerializable() as Calendar
            val endData = parcel.readSerializable() as Calendar
            return DialogPickEntity(position,dataArr,startData, endData)
        }

        override fun newArray(size: Int): Array<DialogPickEntity?> {
            return arrayOfNulls(size)
        }
    }

}
