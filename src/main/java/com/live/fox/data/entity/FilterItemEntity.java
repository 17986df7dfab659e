/*
 * Parcelable choice row: writeToParcel writes queryType, type, name and select in that order, and
 * the Parcel constructor reads them back in the same order. A new field must be added at the same
 * place in both, or every later value shifts.
 */
package com.live.fox.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of the transaction filters: queryType 1 is an asset type choice, any other value a
 * time range choice; type is the value sent with the query. select marks the chosen row.
 */
public class FilterItemEntity implements Parcelable {

    private int queryType;
    private int type;
    private String name;
    private boolean select;

    public FilterItemEntity() {
    }

    protected FilterItemEntity(Parcel in) {
        this.queryType = in.readInt();
        this.type = in.readInt();
        this.name = in.readString();
        // A boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        this.select = in.readByte() != 0;
    }

    public static final Creator<FilterItemEntity> CREATOR = new Creator<FilterItemEntity>() {
        @Override
        public FilterItemEntity createFromParcel(Parcel source) {
            return new FilterItemEntity(source);
        }

        @Override
        public FilterItemEntity[] newArray(int size) {
            return new FilterItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.queryType);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public int getQueryType() {
        return queryType;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean getSelect() {
        return select;
    }

    /**
     * Only select can change after creation, so a panel can mark or clear rows while queryType,
     * type and name stay fixed.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
