/*
 * Bundles the settings of one lottery bet (repeat count, live id, entry form, a LiveGame, a
 * three-minute flag and the bet amount) so they can be passed between Android components inside a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * times, liveId, enterForm, chips, the flag as one byte, then betAmount. CREATOR rebuilds
 * instances through that constructor.
 */
package com.live.fox.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.fox.data.entity.response.LiveGame;

public class LotteryBetEntity implements Parcelable {

    private int times;
    private long liveId;
    private int enterForm;
    private LiveGame chips;
    private boolean isThreeMinute;
    /**
     * 投注额
     */
    private double betAmount;

    public LotteryBetEntity() {
    }

    @Override
    public int describeContents() {
        // Zero means the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.times);
        dest.writeLong(this.liveId);
        dest.writeInt(this.enterForm);
        // writeParcelable also accepts a null chips, and the matching readParcelable then returns
        // null.
        dest.writeParcelable(this.chips, flags);
        // Parcel has no boolean slot here, so the flag goes out as 1 or 0; the constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.isThreeMinute ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.betAmount);
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it; swapping any two reads or
     * writes shifts every later field and corrupts the rebuilt object.
     */
    public LotteryBetEntity(Parcel in) {
        this.times = in.readInt();
        this.liveId = in.readLong();
        this.enterForm = in.readInt();
        // LiveGame's class loader is passed so readParcelable can locate LiveGame's creator when
        // unpacking.
        this.chips = in.readParcelable(LiveGame.class.getClassLoader());
        this.isThreeMinute = in.readByte() != 0;
        this.betAmount = in.readDouble();
    }

    public static final Parcelable.Creator<LotteryBetEntity> CREATOR = new Parcelable.Creator<LotteryBetEntity>() {
        @Override
        public LotteryBetEntity createFromParcel(Parcel source) {
            return new LotteryBetEntity(source);
        }

        @Override
        public LotteryBetEntity[] newArray(int size) {
            // Returns an array of nulls; the Parcel framework fills it.
            return new LotteryBetEntity[size];
        }
    };

    public double getBetAmount() {
        return betAmount;
    }

    public LiveGame getChips() {
        return chips;
    }

    public int getEnterForm() {
        return enterForm;
    }

    public long getLiveId() {
        return liveId;
    }

    public int getTimes() {
        return times;
    }

    public boolean isThreeMinute() {
        return isThreeMinute;
    }

    public void setBetAmount(double betAmount) {
        this.betAmount = betAmount;
    }

    public void setChips(LiveGame chips) {
        this.chips = chips;
    }

    public void setEnterForm(int enterForm) {
        this.enterForm = enterForm;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setThreeMinute(boolean threeMinute) {
        isThreeMinute = threeMinute;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
