/*
 * Parcelable holder for a page number and page size. Both are ints and stay 0 when the no-argument
 * constructor is used.
 */
package com.live.fox.ui.rank;

import android.os.Parcel;
import android.os.Parcelable;

public class RankContentFragment$ParametersEntity implements Parcelable {
    public int pageNum;
    public int pageSize;

    public RankContentFragment$ParametersEntity() {
    }

    /**
     * The read order, pageNum then pageSize, must equal the write order in writeToParcel. The
     * Parcel has no field names, so a mismatch would silently swap the two values.
     */
    public RankContentFragment$ParametersEntity(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
    }

    /**
     * Android looks up a static field named exactly CREATOR to rebuild the object from a Parcel,
     * and newArray sizes typed arrays for that process.
     */
    public static final Parcelable.Creator<RankContentFragment$ParametersEntity> CREATOR = new Parcelable.Creator<RankContentFragment$ParametersEntity>() {
        @Override
        public final RankContentFragment$ParametersEntity createFromParcel(Parcel source) {
            return new RankContentFragment$ParametersEntity(source);
        }

        @Override
        public final RankContentFragment$ParametersEntity[] newArray(int size) {
            return new RankContentFragment$ParametersEntity[size];
        }
    };
}
