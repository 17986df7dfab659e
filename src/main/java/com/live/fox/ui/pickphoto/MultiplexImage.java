/*
 * Parcelable pair of paths, one for an image and one for its thumbnail, so the pair can travel in
 * a Bundle or Intent. CREATOR rebuilds it from a Parcel.
 */
package com.live.fox.ui.pickphoto;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiplexImage implements Parcelable {
    public final String thumbnailPath;
    public final String imagePath;

    public static final Parcelable.Creator<MultiplexImage> CREATOR = new Parcelable.Creator<MultiplexImage>() {
        @Override
        public final MultiplexImage createFromParcel(Parcel source) {
            return new MultiplexImage(source);
        }

        @Override
        public final MultiplexImage[] newArray(int size) {
            return new MultiplexImage[size];
        }
    };

    /**
     * Fields are read in the order writeToParcel writes them, imagePath first and thumbnailPath
     * second. A Parcel carries no field names, so a change to either order would swap the two
     * paths.
     */
    public MultiplexImage(Parcel in) {
        imagePath = in.readString();
        thumbnailPath = in.readString();
    }

    @Override
    public final int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeString(thumbnailPath);
    }
}
