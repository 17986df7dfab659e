/*
 * Sends noble actions to the server and reports each outcome to a NobleView: saving hide settings,
 * renewing a level, upgrading a level, and reloading the current noble info. The first three build
 * a path with UrlBuilder, fill ApiConfig.newParams(), and call ApiConfig.request with an empty
 * first argument. Each anonymous callback casts the presenter's view to NobleView when the
 * response arrives, so the view given to the constructor must implement it.
 */
package app.base;

import api.ApiConfig;
import com.live.fox.R;
import com.live.fox.data.entity.Noble;
import com.live.fox.data.entity.cp.UrlBuilder;

import app.net.UserApi;
import home.contract.NobleCallback;
import home.contract.NobleView;
import app.user.UserManager;

import java.util.HashMap;

public final class NobleActionPresenter extends NobleCallback {

    public NobleActionPresenter(NobleView view) {
        this.view = view;
    }

    public void onNobleInit() {}

    @Override
    public void onNobleSelected(Noble noble) {
        NobleActionPresenter presenter = this;
        HttpCallback<String> callback = new HttpCallback<String>() {
            @Override
            public void onResult(int code, String msg, String result) {
                // On success the view shows its empty state; on failure msg is shown with false.
                if (code == 0) {
                    ((NobleView) presenter.view).showEmpty();
                } else {
                    ((NobleView) presenter.view).showMessage(msg, false);
                }
            }
        };
        String substr = UrlBuilder.build(new StringBuilder(), "/live-recreation/vip/hide");
        HashMap<String, Object> params = ApiConfig.newParams();
        // Reads the uid from UserManager, so a user must be present; the noble's type, group and
        // its chat, rank and room hide flags are sent with it.
        params.put("uid", UserManager.getInstance().getUser().getUid());
        params.put("type", noble.getType());
        params.put("group", noble.getGroup());
        params.put("chatHide", noble.getChatHide());
        params.put("rankHide", noble.getRankHide());
        params.put("roomHide", noble.getRoomHide());
        ApiConfig.request("", substr, params, callback);
    }

    @Override
    public void onNobleLevel(int level) {
        NobleActionPresenter presenter = this;
        HttpCallback<String> callback = new HttpCallback<String>() {
            @Override
            public void onResult(int code, String msg, String result) {
                // After a renewal the success text is shown with true and then showLoading is
                // called, the reverse order of the upgrade callback below.
                if (code == 0) {
                    NobleView view = (NobleView) presenter.view;
                    int resId = R.string.successFocus;
                    view.showMessage(view.getContext().getString(resId), true);
                    ((NobleView) presenter.view).showLoading();
                } else {
                    ((NobleView) presenter.view).showMessage(msg, false);
                }
            }
        };
        String substr = UrlBuilder.build(new StringBuilder(), "/live-recreation/vip/reNewVip");
        HashMap<String, Object> params = ApiConfig.newParams();
        // levelId is the only parameter added here.
        params.put("levelId", Integer.valueOf(level));
        ApiConfig.request("", substr, params, callback);
    }

    @Override
    public void onNobleTab(int level) {
        NobleActionPresenter presenter = this;
        HttpCallback<String> callback = new HttpCallback<String>() {
            @Override
            public void onResult(int code, String msg, String result) {
                // After an upgrade the loading indicator is hidden first, then the success text is
                // shown with true.
                if (code == 0) {
                    ((NobleView) presenter.view).hideLoading();
                    NobleView view = (NobleView) presenter.view;
                    int resId = R.string.successFocus;
                    view.showMessage(view.getContext().getString(resId), true);
                } else {
                    ((NobleView) presenter.view).showMessage(msg, false);
                }
            }
        };
        String substr = UrlBuilder.build(new StringBuilder(), "/live-recreation/vip/upVip");
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("levelId", Integer.valueOf(level));
        ApiConfig.request("", substr, params, callback);
    }

    @Override
    public void onNobleRefresh() {
        // Fetches the noble info through UserApi and shows it whenever data is non-null, whatever
        // the code; a null result shows nothing.
        UserApi.getVipInfo(new HttpCallback<Noble>() {
            @Override
            public void onResult(int code, String msg, Noble data) {
                if (data != null)
                    ((NobleView) NobleActionPresenter.this.view).showNoble(data);
            }
        });
    }
}
