/*
 * Pulls three typed parcelable arguments out of a Bundle, each under its own fixed key and class.
 * An object stored under another key, or of another class, comes back as null.
 */
package a;

import android.os.Bundle;

import com.live.fox.data.entity.response.LiveGame;

import live.kotlin.code.entity.InputEditConfirm;
import live.kotlin.code.entity.LotteryResultParams;

/**
 * Reads parcelable arguments with the typed getter of API 33 and later.
 */
public final class ParcelHelper {

    /**
     * Only static helpers; no instances.
     */
    private ParcelHelper() {
    }

    /** The LotteryResultParams under "LiveRoomLotteryResult", or null. */
    public static LotteryResultParams getLotteryResultParams(Bundle bundle) {
        // The class argument makes the getter check the stored object's type; this overload exists
        // from API 33.
        return bundle.getParcelable("LiveRoomLotteryResult", LotteryResultParams.class);
    }

    /** The InputEditConfirm under "input edit key", or null. */
    public static InputEditConfirm getInputEditConfirm(Bundle bundle) {
        return bundle.getParcelable("input edit key", InputEditConfirm.class);
    }

    /** The LiveGame under "ThaiLiveRoomDialog", or null. */
    public static LiveGame getGame(Bundle bundle) {
        return bundle.getParcelable("ThaiLiveRoomDialog", LiveGame.class);
    }
}
