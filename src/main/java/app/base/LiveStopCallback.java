/*
 * Finishes a stop-live request: logs msg, applies an edit to the "liveforanchor" preferences on
 * code 0 with a non-null msg, and then tells MessageManager to stop the live for roomId, whether
 * or not the request succeeded.
 */
package app.base;

import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.SpUtils;

import manager.MessageManager;

public final class LiveStopCallback extends HttpCallback<String> {

    public final String roomId;

    public LiveStopCallback(String str) {
        roomId = str;
    }

    @Override
    public void onResult(int code, String msg, String result) {
        LogUtils.log(UrlBuilder.concat("liveStop result : ", msg));
        if (code == 0 && msg != null) {
            SpUtils.edit("liveforanchor").apply();
        }
        MessageManager.getInstance().stopLive(roomId);
    }
}
