/*
 * Holds one page of transactions plus the query's totals. Each transaction is a nested Parcelable,
 * so it can be put into an Intent and rebuilt on the detail screen. Its six fields are written in
 * a fixed order and read back in the same order by the Parcel constructor, which CREATOR calls.
 */
package com.live.fox.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the user's transactions with the income and expenditure totals of the query.
 */
public class TransactionEntity {

    private double totalIncome;
    private double totalExpenditure;
    /**
     * Null when the reply has no list, since no field is initialised here.
     */
    private List<CenterUserAssetsPlusVOSDTO> centerUserAssetsPlusVOS;

    public double getTotalIncome() {
        return totalIncome;
    }

    public double getTotalExpenditure() {
        return totalExpenditure;
    }

    public List<CenterUserAssetsPlusVOSDTO> getCenterUserAssetsPlusVOS() {
        return centerUserAssetsPlusVOS;
    }

    /**
     * One transaction: its name, amount, order number (trn) and time; a lottery bet also has its
     * issue (expect) and bet amount. Parcelable so the detail screen gets it as an extra.
     */
    public static class CenterUserAssetsPlusVOSDTO implements Parcelable {

        private String name;
        private double goldCoin;
        private String trn;
        private long gmtCreate;
        private String expect;
        private double betAmoney;

        /**
         * Declaring the Parcel constructor removes the default one, so this no-argument
         * constructor has to be written out.
         */
        public CenterUserAssetsPlusVOSDTO() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: name, goldCoin, trn,
         * gmtCreate, expect, betAmoney. Adding or reordering a field in one method without the
         * other shifts every later value.
         */
        protected CenterUserAssetsPlusVOSDTO(Parcel in) {
            this.name = in.readString();
            this.goldCoin = in.readDouble();
            this.trn = in.readString();
            this.gmtCreate = in.readLong();
            this.expect = in.readString();
            this.betAmoney = in.readDouble();
        }

        /**
         * Android looks up this public static CREATOR by name to rebuild instances;
         * createFromParcel hands the parcel to the constructor above.
         */
        public static final Creator<CenterUserAssetsPlusVOSDTO> CREATOR = new Creator<CenterUserAssetsPlusVOSDTO>() {
            @Override
            public CenterUserAssetsPlusVOSDTO createFromParcel(Parcel source) {
                return new CenterUserAssetsPlusVOSDTO(source);
            }

            @Override
            public CenterUserAssetsPlusVOSDTO[] newArray(int size) {
                // Returns an array of nulls of the requested size for Android to fill.
                return new CenterUserAssetsPlusVOSDTO[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same field order as the Parcel constructor; flags is not used.
            dest.writeString(this.name);
            dest.writeDouble(this.goldCoin);
            dest.writeString(this.trn);
            dest.writeLong(this.gmtCreate);
            dest.writeString(this.expect);
            dest.writeDouble(this.betAmoney);
        }

        public String getName() {
            return name;
        }

        public double getGoldCoin() {
            return goldCoin;
        }

        public String getTrn() {
            return trn;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public String getExpect() {
            return expect;
        }

        public double getBetAmoney() {
            return betAmoney;
        }
    }
}
