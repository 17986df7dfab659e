package a;

import android.os.Bundle;

import live.kotlin.code.entity.LotteryResultParams;

/**
 * Reads parcelable arguments with the typed getter of API 33 and later.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    /** The LotteryResultParams under "LiveRoomLotteryResult", or null. */
    public static LotteryResultParams getLotteryResultParams(Bundle bundle) {
        return bundle.getParcelable("LiveRoomLotteryResult", LotteryResultParams.class);
    }
}
