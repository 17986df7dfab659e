/*
 * Wraps a list of filter items so the list can travel through a Parcel. writeToParcel writes the
 * list as a typed list, and the Parcel constructor rebuilds it through FilterItemEntity.CREATOR.
 * The write and the read must therefore stay in the same order.
 */
package com.live.fox.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of one filter panel, handed to the panel as a Parcelable argument.
 */
public class FilterDialogEntity implements Parcelable {

    /**
     * Starts as an empty list, so a new object returns a list rather than null unless
     * setFilterItems is later given null.
     */
    private List<FilterItemEntity> filterItems = new ArrayList<>();

    public FilterDialogEntity() {
    }

    protected FilterDialogEntity(Parcel in) {
        // Reading replaces the initial empty list with the list built from the parcel; a list
        // written as null reads back as null.
        this.filterItems = in.createTypedArrayList(FilterItemEntity.CREATOR);
    }

    public static final Creator<FilterDialogEntity> CREATOR = new Creator<FilterDialogEntity>() {
        @Override
        public FilterDialogEntity createFromParcel(Parcel source) {
            return new FilterDialogEntity(source);
        }

        @Override
        public FilterDialogEntity[] newArray(int size) {
            return new FilterDialogEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.filterItems);
    }

    public List<FilterItemEntity> getFilterItems() {
        return filterItems;
    }

    public void setFilterItems(List<FilterItemEntity> filterItems) {
        this.filterItems = filterItems;
    }
}
