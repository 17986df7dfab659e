/*
 * One object implements both the bridge callback and the click listener, and it acts on the
 * activity it was given.
 */
package gameweb;

import android.view.View;

import app.webview.JsBridge;

import com.live.fox.ui.game.GameFullWebViewActivity;

/**
 * The full-screen game's actions: the floating ball's tap leaves the game, and the page's bridge
 * call with code 666 reports that the game has loaded.
 */
public final class GameActionHandler implements JsBridge.JsCallback, View.OnClickListener {
    public final GameFullWebViewActivity activity;

    public GameActionHandler(GameFullWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalled(int code, String msg) {
        // Codes other than 666 are ignored.
        if (code == 666) {
            // View changes must happen on the main thread; runOnUiThread runs at once when already
            // there and posts the work otherwise.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.loading = false;
                    activity.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
