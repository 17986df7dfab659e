/*
 * Handles the reply to starting a game: the loading dialog closes on every reply, then either the
 * forward URL opens in GameFullWebViewActivity or msg is toasted.
 */
package home.ui;

import app.base.HttpCallback;

import com.live.fox.data.entity.NewGamePlatformGameBean;
import com.live.fox.data.entity.NewGameStartBean;
import com.live.fox.ui.game.GameFullWebViewActivity;
import com.live.fox.utils.ToastUtils;

import live.kotlin.code.entity.WebGame;

/**
 * Reply to the start of a game tapped in AdvertFragment's game list: the loading dialog ends and
 * the game's page opens full screen, or the server's message is shown.
 */
public final class GameUrlCallback extends HttpCallback<NewGameStartBean> {
    public final AdvertFragment fragment;
    public final NewGamePlatformGameBean game;

    public GameUrlCallback(AdvertFragment fragment, NewGamePlatformGameBean game) {
        this.fragment = fragment;
        this.game = game;
    }

    @Override
    public void onResult(int code, String msg, NewGameStartBean data) {
        fragment.dismissLoading();
        // requireActivity throws once the fragment is detached, so a late reply only toasts
        // instead of opening the page.
        if (code != 0 || data == null || !fragment.isAdded()) {
            ToastUtils.show(msg);
            return;
        }
        // Type 1 is the game page's default; the orientation comes from the reply.
        GameFullWebViewActivity.launch(fragment.requireActivity(), new WebGame(1, data.getForwardUrl(), data.getGamePlatform()));
    }
}
