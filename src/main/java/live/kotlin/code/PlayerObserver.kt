/*
 * Base observer for the live player SDK. It passes most callbacks to the superclass and ignores
 * snapshot completion and resolution changes. Of the callbacks overridden here, subclasses can
 * change only onError and onVideoPlaying. All the others are final.
 */
package live.kotlin.code

import android.graphics.Bitmap
import android.os.Bundle
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver

open class PlayerObserver : V2TXLivePlayerObserver() {

    final override fun onConnected(player: V2TXLivePlayer?, bundle: Bundle?) {
        super.onConnected(player, bundle)
    }

    override fun onError(player: V2TXLivePlayer?, code: Int, message: String?, extraInfo: Bundle?) {
        super.onError(player, code, message, extraInfo)
    }

    final override fun onRenderVideoFrame(player: V2TXLivePlayer, v2TXLiveVideoFrame: V2TXLiveDef.V2TXLiveVideoFrame) {
        super.onRenderVideoFrame(player, v2TXLiveVideoFrame)
    }

    /**
     * The empty body skips superclass handling, and because the method is final, subclasses never
     * see snapshots.
     */
    final override fun onSnapshotComplete(player: V2TXLivePlayer?, bitmap: Bitmap?) {
    }

    final override fun onVideoLoading(player: V2TXLivePlayer?, bundle: Bundle?) {
        super.onVideoLoading(player, bundle)
    }

    override fun onVideoPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
        super.onVideoPlaying(player, firstPlay, extraInfo)
    }

    /**
     * This method is empty and final, so resolution changes are dropped for every subclass.
     */
    final override fun onVideoResolutionChanged(player: V2TXLivePlayer, width: Int, height: Int) {
    }

    final override fun onWarning(player: V2TXLivePlayer?, code: Int, message: String?, extraInfo: Bundle?) {
        super.onWarning(player, code, message, extraInfo)
    }

}
