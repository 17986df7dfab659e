/*
 * loadKefuList asks the server with empty params, hands a parsed list to the view on code 0 and
 * otherwise shows the server's message as a toast. openUrl and openChat both set
 * AppState.isStartingActivity before leaving the screen.
 */
package app.kefu;

import android.content.Context;
import android.content.Intent;

import com.live.fox.data.entity.Kefu;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.honelive.ChatActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ToastUtils;

import java.util.List;

import app.base.BasePresenter;
import app.base.HttpCallback;
import config.AppState;
import api.ApiConfig;

/**
 * Loads the service contacts from /config-client/base/kefu/list into the view; a contact of
 * type 2 opens its page, any other a private chat with the contact's account.
 */
public class KefuPresenterImpl extends BasePresenter implements KefuPresenter {

    public final KefuView kefuView;

    public KefuPresenterImpl(KefuView view) {
        this.kefuView = view;
        // Stored twice: view for the base presenter, kefuView with its own type for this class's
        // calls.
        this.view = view;
    }

    @Override
    public void loadKefuList() {
        String url = UrlBuilder.build(new StringBuilder(), "/config-client/base/kefu/list");
        ApiConfig.request("", url, ApiConfig.newParams(), new HttpCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 0) {
                    // data is parsed as a JSON array of Kefu; code 0 is the only success.
                    List<Kefu> list = ClickUtils.parseList(Kefu[].class, data);
                    kefuView.showKefuList(list);
                } else {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    @Override
    public void openUrl(String url) {
        AppState.isStartingActivity = true;
        // kefuView is cast to Context, so the view must be an activity or another Context.
        ClickUtils.openUrl((Context) kefuView, url);
    }

    @Override
    public void openChat(Context context, String customId) {
        User other = new User();
        // customId must be a decimal number; anything else makes Long.parseLong throw before the
        // chat opens.
        other.setUid(Long.parseLong(customId));
        AppState.isStartingActivity = true;
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("otherUser", other);
        context.startActivity(intent);
    }
}
