/*
 * Pauses playback while a phone call rings or is in progress, and resumes it when the line goes
 * idle again. registerListener builds one pauser, stores it in CommonApp.phoneCallPauser and
 * subscribes it to call-state changes. On API 31 and above it subscribes through the
 * CallStateCallback wrapper, and below that through the older listen call. Both routes end in
 * onCallStateChanged, which uses BoolConstants.DEFAULT_TRUE to choose between the ExoPlayer and
 * the live player. registerListener uses the same flag to pick a constructor, so only the matching
 * weak reference is ever set.
 */
package app.playback;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.fragment.app.FragmentActivity;

import app.live.dialog.BoolConstants;

import config.AppState;

import com.google.android.exoplayer2.ExoPlayer;
import com.live.fox.common.CommonApp;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class PhoneCallPauser extends PhoneStateListener {
    public static final int callStateIdle;
    /**
     * The pauser sits in a static field, so the players are held weakly to avoid keeping a
     * released player alive. get() then returns null, and onCallStateChanged checks for that
     * before each call.
     */
    public WeakReference<ExoPlayer> exoPlayer;
    public WeakReference<V2TXLivePlayer> livePlayer;

    static {
        callStateIdle = TelephonyManager.CALL_STATE_IDLE;
    }

    public PhoneCallPauser(ExoPlayer player) {
        this.exoPlayer = new WeakReference<>(player);
    }

    public PhoneCallPauser(V2TXLivePlayerImpl livePlayer) {
        this.livePlayer = new WeakReference<>(livePlayer);
    }

    public static void registerListener(FragmentActivity fa) {
        try {
            // Any exception from here on is caught and printed, so the activity keeps running
            // without call handling if the lookup or the registration fails.
            TelephonyManager tm = (TelephonyManager) fa.getSystemService(Context.TELEPHONY_SERVICE);
            // This test must stay in step with the one in onCallStateChanged, because each
            // constructor sets only one of the two references and the other stays null.
            if (BoolConstants.DEFAULT_TRUE) {
                CommonApp.phoneCallPauser = new PhoneCallPauser(AppState.exoPlayer);
            }else {
                CommonApp.phoneCallPauser = new PhoneCallPauser(AppState.livePlayer);
            }
            // On API 31 and above the call states come through a TelephonyCallback, which hands
            // them to the same pause/resume logic below.
            if (Build.VERSION.SDK_INT >= 31) {
                // The main executor makes call-state events arrive on the main thread.
                Executor mainExecutor = fa.getMainExecutor();
                tm.registerTelephonyCallback(mainExecutor,
                        new CallStateCallback(CommonApp.phoneCallPauser));
            } else {
                tm.listen(CommonApp.phoneCallPauser, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IDLE resumes the player, and OFFHOOK and RINGING pause it; any other state is ignored. For
     * example, a ring, then answering, then hanging up gives pause, pause, play. A player that has
     * already been collected is skipped.
     */
    @Override
    public final void onCallStateChanged(int state, String str) {
        super.onCallStateChanged(state, str);
        if (BoolConstants.DEFAULT_TRUE) {
            final ExoPlayer player = exoPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.play();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.pause();
                    }
                    break;
            }
        }else {
            final V2TXLivePlayer player = livePlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.resumeAudio();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.pauseAudio();
                    }
                    break;
            }
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override // android.telephony.PhoneStateListener
    public final void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
    }

    /** Hands the call states of API 31 and above to the pauser's onCallStateChanged. */
    public static final class CallStateCallback extends TelephonyCallback
            implements TelephonyCallback.CallStateListener {
        /**
         * Every event this callback receives is forwarded to this pauser.
         */
        public final PhoneCallPauser pauser;

        public CallStateCallback(PhoneCallPauser pauser) {
            this.pauser = pauser;
        }

        /**
         * The API 31 callback supplies no phone number, so null is passed in its place.
         */
        @Override
        public void onCallStateChanged(int state) {
            pauser.onCallStateChanged(state, null);
        }
    }
}
