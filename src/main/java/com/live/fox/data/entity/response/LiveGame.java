/*
 * A Parcelable value class with two uses: a game entry passed between screens, and a betting chip.
 * The chips are built lazily by chipsVOS, six of them, into one static list under the class lock.
 * writeToParcel and the Parcel constructor must keep the same field order, which is resId, value,
 * check, name, chinese, icon, playMethod and liveRoomId, or values are read back into the wrong
 * fields. Of the game fields, only liveRoomId has a setter here.
 */
package com.live.fox.data.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.fox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A game of the live room game list: its code name (which picks the bet screen), the shown name
 * (chinese), icon, play rules as HTML (playMethod) and the live room it is played from.
 * <p>
 * The same class holds the betting chips of chipsVOS(): a chip's picture (resId), its amount as
 * text (value) and whether it is the chosen one (check).
 */
public class LiveGame implements Parcelable {

    /**
     * Null until the first chipsVOS call, then shared by every caller.
     */
    private static List<LiveGame> chips;

    public int resId;
    public String value;
    public boolean check;

    private String name;
    private String chinese;
    private String icon;
    private String playMethod;
    private long liveRoomId;

    public LiveGame() {
    }

    /**
     * Used only for chips; the game fields stay null and liveRoomId stays 0.
     */
    private LiveGame(int resId, String value) {
        this.resId = resId;
        this.value = value;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected LiveGame(Parcel in) {
        this.resId = in.readInt();
        this.value = in.readString();
        // check travels as one byte, and any non-zero byte reads as true.
        this.check = in.readByte() != 0;
        this.name = in.readString();
        this.chinese = in.readString();
        this.icon = in.readString();
        this.playMethod = in.readString();
        this.liveRoomId = in.readLong();
    }

    /**
     * Parcelable needs this public static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<LiveGame> CREATOR = new Creator<LiveGame>() {
        @Override
        public LiveGame createFromParcel(Parcel source) {
            return new LiveGame(source);
        }

        @Override
        public LiveGame[] newArray(int size) {
            return new LiveGame[size];
        }
    };

    /**
     * The betting chips, from the smallest amount up. The list is made once and shared, so a
     * custom amount written into the last chip stays for the rest of the session.
     */
    public static synchronized List<LiveGame> chipsVOS() {
        // The method is synchronized on the class, so two threads calling it at once cannot both
        // see null and build two lists.
        if (chips == null) {
            chips = new ArrayList<>();
            chips.add(new LiveGame(R.drawable.chip_10, "10"));
            chips.add(new LiveGame(R.drawable.chip_50, "50"));
            chips.add(new LiveGame(R.drawable.chip_100, "100"));
            chips.add(new LiveGame(R.drawable.chip_500, "500"));
            chips.add(new LiveGame(R.drawable.chip_1000, "1000"));
            // The last chip has the custom picture and starts at 10000.
            chips.add(new LiveGame(R.drawable.chip_custom, "10000"));
        }
        return chips;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resId);
        dest.writeString(this.value);
        // Written as 1 or 0 and read back as non-zero.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.chinese);
        dest.writeString(this.icon);
        dest.writeString(this.playMethod);
        dest.writeLong(this.liveRoomId);
    }

    public String getName() {
        return name;
    }

    public String getChinese() {
        return chinese;
    }

    public String getIcon() {
        return icon;
    }

    public String getPlayMethod() {
        return playMethod;
    }

    public long getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }
}
