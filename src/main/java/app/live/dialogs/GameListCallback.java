/*
 * Receives the game list response and fills the grid adapter of the owning dialog with it.
 */
package app.live.dialogs;

import app.base.HttpCallback;
import com.google.gson.Gson;
import com.live.fox.data.entity.Game;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

import java.util.List;

public final class GameListCallback extends HttpCallback<List<Game>> {

    public final GameListDialog dialog;

    public GameListCallback(GameListDialog _d) {
        dialog = _d;
    }

    @Override
    public void onResult(int code, String msg, List<Game> data) {
        List games = (List) data;
        // Data that is not null is logged as JSON, together with the code and the message.
        if (games != null) {
            LogUtils.log(code + "," + msg + "," + new Gson().toJson(games));
        }

        // On code 0 the adapter's data is replaced, even when the data is null. Any other code
        // shows only the server message and leaves the grid as it was.
        if (code == 0) {
            dialog.adapter.setNewData(games);
        } else {
            ToastUtils.show(msg);
        }
    }
}
