package app.ui;

import android.view.View;

import app.base.HttpCallback;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.data.entity.User;
import com.live.fox.ui.SearchActivity;
import com.live.fox.utils.LogUtils;

import java.util.List;

public final class SearchResultCallback extends HttpCallback<List<User>> {

    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int retCode, String retMsg, List<User> object) {
        SearchActivity activity = this.activity;
        List data = (List) object;
        if (data != null) {
            LogUtils.log(retCode + "," + retMsg + "," + new Gson().toJson(data));
        }

        activity.hideLoading();
        if (retCode == 0) {
            if (data != null) {
                // The empty view is hidden only when there are results; setNewData replaces the
                // whole list.
                if (data.size() != 0) {
                    View view = activity.emptyView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    activity.adapter.setNewData(data);
                    return;
                }
            }
            activity.showEmpty(activity.getString(R.string.noSuchUser));
        } else {
            // On failure the server message is shown in the empty view.
            activity.showEmpty(retMsg);
        }
    }
}
